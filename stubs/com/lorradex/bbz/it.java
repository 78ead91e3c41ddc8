// Stand-in for the ad SDK's reward verification (the Pangle/GroMore SDK is not rebuilt): c_2 hears
// its answer, an error (code, message) or the server's result (tj.f_2).
package com.lorradex.bbz;

public final class it {
    public interface c_2 {
        void v(int code, String message);

        void v(tj.f_2 result);
    }
}
