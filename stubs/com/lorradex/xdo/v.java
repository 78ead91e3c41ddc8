// Stand-in for the ad SDK's landing-page listener type (the Pangle/GroMore SDK is not rebuilt): the
// page tells it of a view (v(View)) or of an event by its code (v(int)).
package com.lorradex.xdo;

import android.view.View;

public interface v {
    void v(View view);

    void v(int code);
}
