package listener;

import com.bytedance.sdk.openadsdk.c0;

/** The app's express render listener: the render's result, and the ad's clicks and shows. */
public interface RenderCallback extends c0 {
    void onRenderFail(int code, String message);

    void onRenderSuccess(float width, float height);
}
