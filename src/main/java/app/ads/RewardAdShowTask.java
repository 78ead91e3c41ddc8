/*
 * Runnable that defers RewardAdSession.show, using the Activity captured at construction; show
 * runs only when run is invoked.
 */
package app.ads;

import android.app.Activity;

public final class RewardAdShowTask implements Runnable {
    public final RewardAdLoader.RewardAdSession state;
    public final Activity activity;

    // 初始化状态管理器与宿主环境
    public RewardAdShowTask(RewardAdLoader.RewardAdSession state, Activity activity) {
        this.state = state;
        this.activity = activity;
    }

    @Override
    public void run() {
        // 触发广告渲染
        this.state.show(this.activity);
    }
}
