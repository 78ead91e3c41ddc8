// Stand-in for libpag's PAGView (the PAG renderer is not rebuilt): a view that keeps its playback
// state and draws nothing.
package org.libpag;

import android.content.Context;
import android.view.View;

public class PAGView extends View {
    private PAGComposition composition;
    private double progress;
    private int repeatCount = 1;
    private int scaleMode = 2;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
        progress = 0;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(1, progress));
    }

    public int repeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int scaleMode() {
        return scaleMode;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Only sets a flag here, and progress never advances, unlike libpag's PAGView, which plays the
     * animation.
     */
    public void play() {
        playing = composition != null;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        progress = 0;
    }
}
