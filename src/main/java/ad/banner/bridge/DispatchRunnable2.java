package ad.banner.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StrictMode;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.qq.e.ads.LiteAbstractAD;

import java.util.Objects;

import connection.ConnectionOutcome;
import connection.PlayServicesAvailability;
import connection.UpdateChecks;
import resolution.DismissAction;
import resolution.PackageAddedReceiver;
import resolution.ResolutionManager;
import resolution.ResolveRequest;
import resolution.ResultHost;
import result.ResultHolder;
import result.ResultValue;
import result.SuccessCallback;
import thread.PriorityThreadFactory;
import util.Checks;
import util.ErrorStrings;

/**
 * One Runnable carrying one of several jobs picked by kind. target and payload are cast to the
 * types that kind needs, so a mismatched pair fails with ClassCastException only when run()
 * executes.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                ResultHolder resultHolder = (ResultHolder) this.target;
                // The callback is read and invoked under the holder's lock, so it cannot change
                // between the null check and the call. The callback itself runs while that lock is
                // held.
                synchronized (resultHolder.lock) {
                    SuccessCallback callback = resultHolder.callback;
                    if (callback != null) {
                        callback.onSuccess(((ResultValue) this.payload).getValue());
                    }
                }
                return;
            }
            case 2: {
                ResolutionManager resolutionManager = (ResolutionManager) this.target;
                // Once the manager is no longer started, a queued request is dropped without any
                // callback.
                if (resolutionManager.started) {
                    ResolveRequest resolveRequest = (ResolveRequest) this.payload;
                    ConnectionOutcome connectionOutcome = resolveRequest.outcome;
                    // A nonzero error that carries a pending intent is resolved through
                    // GoogleApiActivity with request code 1. The failing client id travels in the
                    // intent so the result can be matched back.
                    if (connectionOutcome.errorCode != 0 && connectionOutcome.pendingIntent != null) {
                        Object resultHost = resolutionManager.host;
                        Activity activity = resolutionManager.getActivity();
                        PendingIntent pendingIntent = connectionOutcome.pendingIntent;
                        Checks.checkNotNull(pendingIntent);
                        int clientId = resolveRequest.clientId;
                        int n = GoogleApiActivity.c;
                        Intent intent = new Intent(activity, GoogleApiActivity.class);
                        intent.putExtra("pending_intent", pendingIntent);
                        intent.putExtra("failing_client_id", clientId);
                        intent.putExtra("notify_manager", false);
                        ((ResultHost) resultHost).startActivityForResult(intent, 1);
                    } else {
                        Activity activity = resolutionManager.getActivity();
                        int errorCode = connectionOutcome.errorCode;
                        PlayServicesAvailability availability = resolutionManager.availability;
                        // An error with a resolution gets the standard error dialog. Code 18 gets
                        // a progress dialog. Any other error is reported as a failure.
                        if (availability.getErrorResolution(activity, errorCode, null) != null) {
                            availability.showErrorDialog(resolutionManager.getActivity(), (ResultHost) resolutionManager.host, connectionOutcome.errorCode, resolutionManager);
                        } else if (connectionOutcome.errorCode == 18) {
                            Activity updatingActivity = resolutionManager.getActivity();
                            ProgressBar progressBar = new ProgressBar(updatingActivity, null, android.R.attr.progressBarStyleLarge);
                            progressBar.setIndeterminate(true);
                            progressBar.setVisibility(0);
                            AlertDialog.Builder builder = new AlertDialog.Builder(updatingActivity);
                            builder.setView(progressBar);
                            builder.setMessage(ErrorStrings.getErrorString(updatingActivity, 18));
                            builder.setPositiveButton("", null);
                            AlertDialog dialog = builder.create();
                            PlayServicesAvailability.showDialog(updatingActivity, dialog, "GooglePlayServicesUpdatingDialog", resolutionManager);
                            // The receiver is registered on the application context rather than
                            // the activity, and it is handed the dialog's dismiss action.
                            Context applicationContext = resolutionManager.getActivity().getApplicationContext();
                            DismissAction dismissAction = new DismissAction(this, dialog);
                            IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                            intentFilter.addDataScheme("package");
                            PackageAddedReceiver packageAddedReceiver = new PackageAddedReceiver(dismissAction);
                            ContextCompat.registerReceiver(applicationContext, packageAddedReceiver, intentFilter, 2);
                            // context is stored only after registering. The cleanup below
                            // unregisters from it and then nulls it.
                            packageAddedReceiver.context = applicationContext;
                            // no update in progress: close the dialog and drop the receiver again
                            if (!UpdateChecks.isUpdating(applicationContext)) {
                                dismissAction.dismiss();
                                // The lock is the receiver itself, and context is nulled after
                                // use, so this path unregisters at most once.
                                synchronized (packageAddedReceiver) {
                                    Context context = packageAddedReceiver.context;
                                    if (context != null) {
                                        context.unregisterReceiver(packageAddedReceiver);
                                    }
                                    packageAddedReceiver.context = null;
                                }
                            }
                        } else {
                            int clientId = resolveRequest.clientId;
                            // idle is cleared before the callbacks hear of the failure.
                            resolutionManager.idle.set(null);
                            resolutionManager.callbacks.onResolutionFailed(connectionOutcome, clientId);
                        }
                    }
                }
                return;
            }
            case 0: {
                InterstitialAdWrapper interstitialAdWrapper = (InterstitialAdWrapper) this.target;
                Context context = (Context) this.payload;
                interstitialAdWrapper.loadAD(context);
                // finish is called only after loadAD returns normally, tagged with this class's
                // name.
                TaskRunner.finish(context, DispatchRunnable2.class.getName());
                return;
            }
            case 1: {
                PriorityThreadFactory priorityThreadFactory = (PriorityThreadFactory) this.target;
                // Daemon threads get a policy that kills the process on network access from this
                // thread. It is set before the payload runs so the payload is covered.
                if (priorityThreadFactory.daemon) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Any Throwable from the payload is caught here and not rethrown.
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable throwable) {
                    priorityThreadFactory.priority.getClass();
                    Log.isLoggable("GlideExecutor", 6);
                }
                return;
            }
            default: {
                // Every kind other than 0 to 3 lands here. Nothing is shown when no ad is loaded.
                Activity activity = (Activity) this.payload;
                UnifiedAdHolder unifiedAdHolder = (UnifiedAdHolder) this.target;
                if (unifiedAdHolder.ad != null) {
                    // A skippable loader sets the ad's own eCPM as its bid eCPM before the ad is
                    // shown.
                    if (unifiedAdHolder.loader.isSkippable()) {
                        LiteAbstractAD ad = unifiedAdHolder.ad;
                        ad.setBidECPM(ad.getECPM());
                    }
                    unifiedAdHolder.ad.showAD(activity);
                }
                return;
            }
        }
    }

    /**
     * Kind 3 delivers the value to the holder's callback. resultHolder must be non-null.
     */
    public DispatchRunnable2(ResultHolder resultHolder, ResultValue resultValue) {
        this.kind = 3;
        this.payload = resultValue;
        Objects.requireNonNull(resultHolder);
        this.target = resultHolder;
    }

    /**
     * Kind 2. The manager must be non-null, and run() reads the request's outcome, so the request
     * must be non-null too.
     */
    public DispatchRunnable2(ResolutionManager resolutionManager, ResolveRequest resolveRequest) {
        this.kind = 2;
        Objects.requireNonNull(resolutionManager);
        this.target = resolutionManager;
        this.payload = resolveRequest;
    }

    /**
     * kind must match the types run() casts to: 0 takes an InterstitialAdWrapper and a Context, 1
     * a PriorityThreadFactory and a Runnable, other values a UnifiedAdHolder and an Activity.
     */
    public DispatchRunnable2(Object object, Object object2, int n) {
        this.kind = n;
        this.target = object;
        this.payload = object2;
    }
}
