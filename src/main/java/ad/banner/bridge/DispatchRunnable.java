package ad.banner.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import java.util.Objects;

import apimanager.ClientConnection;
import apimanager.SignInCoordinator;
import connection.ConnectionOutcome;
import executor.ExecutorHolder;
import internal.AccountAccessor;
import internal.AccountAccessorProxy;
import internal.AccountAccessorStub;
import internal.AccountResolution;
import internal.BaseClient;
import internal.Checks;
import job.CallbackEntry;
import job.CallbackException;
import job.LoadJob;
import request.ResourceRequest;
import signin.SignInResult;
import tasks.FailureCompletion;
import tasks.FailureListener;
import tasks.PendingTask;

/**
 * Runs one of several tasks, chosen by kind. 0 loads a full-screen ad, 1 delivers a loaded
 * resource, 2 handles a sign-in result, 3 reports a task failure, and any other value shows an
 * interstitial.
 */
public final class DispatchRunnable implements Runnable {
    // selects which task run() performs
    public final int kind;
    public final Object arg;
    public final Object target;

    /**
     * In this constructor the first argument becomes target and the second becomes arg.
     */
    public DispatchRunnable(Object arg, Object obj, int i) {
        this.kind = i;
        this.target = arg;
        this.arg = obj;
    }

    public DispatchRunnable(SignInCoordinator onSignInCompleteCallback, SignInResult signInResponse) {
        this.kind = 2;
        this.arg = signInResponse;
        Objects.requireNonNull(onSignInCompleteCallback);
        this.target = onSignInCompleteCallback;
    }

    public DispatchRunnable(FailureCompletion completion, PendingTask task) {
        this.kind = 3;
        this.arg = task;
        Objects.requireNonNull(completion);
        this.target = completion;
    }


    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                InterstitialAdHolder holder = (InterstitialAdHolder) target;
                Context context = (Context) arg;
                holder.loadFullScreenAd(context);
                // The task is tracked only after the load call has returned.
                ThreadHelper.trackTask(context, DispatchRunnable.class.getName());
                return;
            case 1:
                ResourceRequest resourceRequest = (ResourceRequest) this.arg;
                resourceRequest.verifier.check();
                // The locks are taken in a fixed order, the request's lock first and then the
                // job's monitor.
                synchronized (resourceRequest.lock) {
                    LoadJob loadJob = (LoadJob) this.target;
                    synchronized (loadJob) {
                        // Delivers only while this request is still registered with the job, so a
                        // request removed before this runs gets nothing. The pending count is
                        // decremented either way.
                        if (loadJob.callbacks.entries.contains(new CallbackEntry((ResourceRequest) this.arg, ExecutorHolder.direct))) {
                            // The resource is acquired before it is handed to the request.
                            loadJob.resource.acquire();
                            try {
                                ((ResourceRequest) this.arg).deliver(loadJob.resource, loadJob.dataSource, loadJob.fromCache);
                            } catch (Throwable e) {
                                // Any throw from the request's own deliver is wrapped, so it can
                                // be told apart from failures in the job.
                                throw new CallbackException(e);
                            }
                            loadJob.removeCallback((ResourceRequest) this.arg);
                        }
                        loadJob.decrementPending();
                    }
                }
                return;
            case 2:
                SignInCoordinator coordinator = (SignInCoordinator) this.target;
                // getClass() throws NullPointerException when the coordinator is null.
                coordinator.getClass();
                SignInResult response = (SignInResult) this.arg;
                ConnectionOutcome outcome = response.outcome;
                if (outcome.isSuccess()) {
                    AccountResolution resolution = response.resolution;
                    Checks.notNull(resolution);
                    ConnectionOutcome resolveOutcome = resolution.outcome;
                    // Sign-in itself succeeded but resolving the account did not. That failure is
                    // reported and the client disconnected.
                    if (!resolveOutcome.isSuccess()) {
                        String valueOf = String.valueOf(resolveOutcome);
                        StringBuilder sb = new StringBuilder(valueOf.length() + 48);
                        sb.append("Sign-in succeeded with resolve account failure: ");
                        sb.append(valueOf);
                        Log.wtf("SignInCoordinator", sb.toString(), new Exception());
                        coordinator.callbacks.onFailed(resolveOutcome);
                        ((BaseClient) coordinator.client).disconnect();
                        return;
                    }
                    ClientConnection clientConnection = coordinator.callbacks;
                    IBinder iBinder = resolution.binder;
                    AccountAccessor accessor = null;
                    if (iBinder != null) {
                        int stubMarker = AccountAccessorStub.marker;
                        // A binder from the same process yields its local object. Otherwise calls
                        // go through a proxy.
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (queryLocalInterface instanceof AccountAccessor) {
                            accessor = (AccountAccessor) queryLocalInterface;
                        } else {
                            accessor = new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                        }
                    }
                    clientConnection.getClass();
                    // A missing accessor or missing scopes is reported as a failure with outcome
                    // code 4.
                    if (accessor == null || coordinator.scopes == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        clientConnection.onFailed(new ConnectionOutcome(4));
                    } else {
                        clientConnection.accountAccessor = accessor;
                        clientConnection.scopes = coordinator.scopes;
                        // The service is requested now only if already connected. Otherwise the
                        // stored accessor and scopes wait for the connection.
                        if (clientConnection.connected) {
                            clientConnection.apiClient.requestService(accessor, coordinator.scopes);
                        }
                    }
                } else {
                    coordinator.callbacks.onFailed(outcome);
                }
                ((BaseClient) coordinator.client).disconnect();
                return;
            case 3:
                FailureCompletion task = (FailureCompletion) target;
                PendingTask task_arg = (PendingTask) arg;
                // The listener is read and called under the task's lock, so it is never called
                // after another holder of that lock has cleared it.
                synchronized (task.lock) {
                    FailureListener task_onFailureListener = task.listener;
                    if (task_onFailureListener != null) {
                        Exception integrationSDKVersion = task_arg.getError();
                        // A failure must carry a non-null error.
                        Checks.notNull(integrationSDKVersion);
                        task_onFailureListener.onFailure(integrationSDKVersion);
                    }
                }
                return;
            default:
                Activity activity = (Activity) arg;
                InterstitialAdWrapper adWrapper = (InterstitialAdWrapper) target;
                // Shows only when an ad is held and the activity is not finishing.
                if (adWrapper.interstitialAD != null && !activity.isFinishing()) {
                    adWrapper.interstitialAD.show(activity);
                }
        }
    }

}
