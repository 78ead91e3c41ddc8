/*
 * Runnable that starts a reward ad load with the stored params. It then records this class's name
 * through TaskRunner.saveSampledKey, using the application context.
 */
package app.ads;

import android.content.Context;

import request.AdRequestParams;

public final class LoadCompletionTask implements Runnable {
    public final RewardAdLoader state;
    public final AdRequestParams params;
    public final Context ctx;

    // 初始化状态管理器与加载参数
    public LoadCompletionTask(RewardAdLoader state, AdRequestParams params, Context ctx) {
        this.state = state;
        this.params = params;
        this.ctx = ctx;
    }

    @Override
    public void run() {
        // 启动广告加载流程
        this.state.load(this.params);
        String key = LoadCompletionTask.class.getName();
        // The key is saved after load returns, and ctx must be non-null by the time run executes.
        TaskRunner.saveSampledKey(this.ctx.getApplicationContext(), key);
    }
}
