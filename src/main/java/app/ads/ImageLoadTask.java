package app.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** Loads an image from its URL on the task thread and shows it on the main thread; a URL that fails leaves the view as it is. */
public final class ImageLoadTask {
    public final ImageView view;

    public ImageLoadTask(ImageView view) {
        this.view = view;
    }

    public void execute(String url) {
        TaskRunner.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    TaskRunner.runOnMain(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                e.getMessage();
            }
        });
    }
}
