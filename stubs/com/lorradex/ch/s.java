// Stand-in for the ad SDK's download dialog (the Pangle/GroMore SDK is not rebuilt), which a
// landing page can be opened in place of: v(replaced) hides it while the page stands in its place
// and shows it again after; v(app, replaced) also titles it with the app's name.
package com.lorradex.ch;

import android.app.Dialog;
import android.content.Context;

public class s extends Dialog {
    public s(Context context) {
        super(context);
    }

    public void v(boolean replaced) {
        if (replaced) {
            hide();
        } else {
            show();
        }
    }

    public void v(String app, boolean replaced) {
        setTitle(app);
        v(replaced);
    }
}
