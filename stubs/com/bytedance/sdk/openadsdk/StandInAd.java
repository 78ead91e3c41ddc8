// Stand-in for one loaded ad of the ad SDK (the Pangle/GroMore SDK is not rebuilt): its values come
// from the request (slot id, size, reward) and its number in the load. It answers the app's ad
// bridges in the message protocol (-99999987 the call, -99999985 the wanted class, 0.. the
// arguments) and reports to the listeners that the app hands in the same way. Its view is a title
// (a click on it is the ad's click) and a close button that opens the dislike dialog; it is shown
// the first time it is attached to a window. An express ad renders at the asked size and fails
// without a width. A video ad shows in a dialog; dismissing it ends the video, and it can be shown
// again.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;
import java.util.function.Function;

final class StandInAd implements Function<SparseArray<Object>, Object> {
    /** Interaction type of an ad that downloads an app. */
    private static final int DOWNLOAD = 4;
    /** Error code of an express render that has no width to render at. */
    private static final int ERROR_RENDER = 40004;
    private static final String[] DISLIKE_REASONS = {"Not interested", "Seen too often", "Poor quality"};

    private final AdSlot slot;
    private final int number;
    private final boolean express;
    private final FrameLayout view;
    private Function<SparseArray<Object>, Object> expressListener;
    private Function<SparseArray<Object>, Object> interactionListener;
    private Function<SparseArray<Object>, Object> dislikeCallback;
    private Function<SparseArray<Object>, Object> downloadListener;
    private Function<SparseArray<Object>, Object> videoListener;
    private Function<SparseArray<Object>, Object> rewardListener;
    private Dialog dislikeDialog;
    private boolean shown;

    StandInAd(Context context, AdSlot slot, int number) {
        this.slot = slot;
        this.number = number;
        express = slot.isExpressAd();
        view = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setText(title());
        title.setOnClickListener(v -> send(expressListener, 141101));
        view.addView(title);
        Button close = new Button(context);
        close.setText("×");
        close.setOnClickListener(v -> showDislikeDialog(v.getContext()));
        view.addView(close, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    send(expressListener, 141102);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private String title() {
        return "Ad " + (number + 1) + " of slot " + slot.getCodeId();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(SparseArray<Object> message) {
        switch ((Integer) message.get(-99999987)) {
            case -99999986:
                return values();
            case 140101:
                return (Function<SparseArray<Object>, Object>) this::dislikeDialog;
            case 140104:
                register((View) message.get(0), (List<View>) message.get(1), (List<View>) message.get(2), listener(message.get(3)));
                return null;
            case 140108:
                downloadListener = listener(message.get(0));
                return null;
            case 140110:
                if (express) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (slot.getExpressViewAcceptedWidth() > 0) {
                            send(expressListener, 141104, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
                        } else {
                            send(expressListener, 141103, ERROR_RENDER, "no width to render the express ad at");
                        }
                    });
                }
                return null;
            case 140111:
                expressListener = listener(message.get(0));
                return null;
            case 140112:
                dislikeCallback = listener(message.get(1));
                return null;
            case 140115:
                showVideo((Activity) message.get(0));
                return null;
            case 140116:
                // The manager is a dispatcher, handed out only to a caller that asks for one.
                return message.get(-99999985) == Function.class
                        ? (Function<SparseArray<Object>, Object>) m -> (Integer) m.get(-99999987) == 270101 ? express : null
                        : null;
            case 160101:
                videoListener = listener(message.get(0));
                return null;
            case 160102:
                rewardListener = listener(message.get(0));
                return null;
            default:
                return null;
        }
    }

    private SparseArray<Object> values() {
        SparseArray<Object> values = new SparseArray<>();
        values.put(140003, title());
        values.put(140004, express ? "Express ad, " + (int) slot.getExpressViewAcceptedWidth() + "x"
                + (int) slot.getExpressViewAcceptedHeight() : "Native ad");
        values.put(140008, "slot " + slot.getCodeId());
        values.put(140011, DOWNLOAD);
        values.put(140018, "Download");
        values.put(140016, view);
        values.put(160003, (int) slot.getExpressViewAcceptedWidth());
        values.put(160004, (int) slot.getExpressViewAcceptedHeight());
        return values;
    }

    /** A native ad's views: clicks on them are the ad's clicks; a creative click downloads the app. */
    private void register(View container, List<View> clickViews, List<View> creativeViews, Function<SparseArray<Object>, Object> listener) {
        interactionListener = listener;
        for (View v : clickViews) {
            v.setOnClickListener(clicked -> send(interactionListener, 142101, clicked, this));
        }
        for (View v : creativeViews) {
            v.setOnClickListener(clicked -> {
                send(interactionListener, 142102, clicked, this);
                send(downloadListener, 140203);
            });
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                send(interactionListener, 142103, StandInAd.this);
            }
        });
    }

    /** The dislike dialog's dispatcher: 240101 shows it, 240102 sets its callback, 240105 asks if it shows. */
    private Object dislikeDialog(SparseArray<Object> message) {
        switch ((Integer) message.get(-99999987)) {
            case 240101:
                showDislikeDialog(view.getContext());
                return null;
            case 240102:
                dislikeCallback = listener(message.get(0));
                return null;
            case 240105:
                return dislikeDialog != null && dislikeDialog.isShowing();
            default:
                return null;
        }
    }

    private void showDislikeDialog(Context context) {
        dislikeDialog = new AlertDialog.Builder(context)
                .setItems(DISLIKE_REASONS, (d, which) -> send(dislikeCallback, 240201, DISLIKE_REASONS[which]))
                .setOnCancelListener(d -> send(dislikeCallback, 240202))
                .create();
        dislikeDialog.show();
        send(dislikeCallback, 240203);
    }

    /** Plays a video ad in a dialog: shown, a click on it, and at its end the reward and the close. */
    private void showVideo(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> send(videoListener, 161101));
        dialog.setOnDismissListener(d -> {
            send(videoListener, 161103);
            send(rewardListener, 162101, true, slot.getRewardAmount(), slot.getRewardName());
            send(videoListener, 161104);
        });
        view.getChildAt(0).setOnClickListener(v -> send(videoListener, 161102));
        dialog.show();
    }

    @SuppressWarnings("unchecked")
    private static Function<SparseArray<Object>, Object> listener(Object value) {
        return value instanceof Function ? (Function<SparseArray<Object>, Object>) value : null;
    }

    private static void send(Function<SparseArray<Object>, Object> to, int id, Object... args) {
        if (to != null) {
            to.apply(message(id, args));
        }
    }

    static SparseArray<Object> message(int id, Object... args) {
        SparseArray<Object> message = new SparseArray<>();
        message.put(-99999987, id);
        message.put(-99999985, Void.class);
        for (int i = 0; i < args.length; i++) {
            message.put(i, args[i]);
        }
        return message;
    }
}
