/*
 * Turns an AlertDialog into an RxJava Observable<Void> that ends with the user's choice. The
 * shorter overloads fill in button labels and flags, then fall through to the full yesNoAlert. On
 * each subscription, the full yesNoAlert posts dialog creation to the main thread. The positive
 * button emits one null item and completes; the negative button, a cancel or any dismissal ends
 * the stream with DialogCanceledException. A per-dialog AtomicBoolean lets only the first of these
 * paths signal the subscriber.
 */
package li.vin.my;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;

public final class ViewUtil {

    /**
     * Generic exception to indicate that a UI was canceled by user.
     */
    public static class DialogCanceledException extends RuntimeException {
        /**
         * Package-private, so only code in li.vin.my creates it; callers elsewhere can still catch
         * it or test with instanceof to tell a user cancel from other errors.
         */
        DialogCanceledException(){
            super("dialog canceled.");
        }
    }

    /**
     * Static helpers only; the private constructor blocks instances.
     */
    private ViewUtil(){}

    /**
     * Produces a simple OK/Cancel dialog with the given theme.
     */
    public static Observable<Void> okCancelAlert(@NonNull final Context context, int viewThemeResId,
                                                     String title, String message){
        // Uses the platform's own OK and Cancel strings, so labels follow the device language;
        // outside touches and back press both cancel.
        return yesNoAlert(context, viewThemeResId, title, message, context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel), true, true);
    }

    /**
     * Produces a simple Yes/No dialog with the given theme.
     */
    public static Observable<Void> yesNoAlert(@NonNull final Context context, int viewThemeResId,
                                                  String title, String message){
        return yesNoAlert(context, viewThemeResId, title, message, context.getString(android.R.string.yes),
                context.getString(android.R.string.no), true, true);
    }

    /**
     * Same as the full overload with cancelable fixed to true, so the caller chooses only the
     * outside-touch behaviour.
     */
    public static Observable<Void> yesNoAlert(@NonNull final Context context, int viewThemeResId,
                                                  String title, String message, String yesText, String noText,
                                                  boolean canceledOnTouchOutside){
        return yesNoAlert(context, viewThemeResId, title, message, yesText,
                noText, canceledOnTouchOutside, true);
    }

    /**
     * Produces a simple Yes/No dialog with a dynamic theme. If {yesText} or {noText} are null then the respective
     * button is not shown. The positive button emits and completes; any other way of closing the dialog emits
     * a {@link DialogCanceledException}.
     */
    public static Observable<Void> yesNoAlert(@NonNull final Context context, final int viewThemeResId, final String title,
                                              final String message, final String yesText, final String noText,
                                              boolean canceledOnTouchOutside, boolean cancelable){
        // Held weakly so a stored, not yet subscribed Observable does not keep the context alive;
        // if it has been collected by the time the dialog would show, the subscriber gets an error
        // instead.
        final WeakReference<Context> handle = new WeakReference<>(context);
        // Nothing is shown until subscription, and each subscriber gets its own dialog and its own
        // result flag.
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                // Dialogs must be built and shown on the UI thread, so the work is posted to the
                // main looper even when subscribe already runs there; the dialog then appears on a
                // later pass of the message loop.
                final Handler handler = new Handler(Looper.getMainLooper());
                if (!subscriber.isUnsubscribed()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the subscriber may unsubscribe between the
                            // post and the run; in that case no dialog is created.
                            if (!subscriber.isUnsubscribed()) {
                                Context context = handle.get();
                                if (context == null) {
                                    subscriber.onError(new Exception("Context ref went null."));
                                } else {
                                    // Guards against a second terminal event: after a positive
                                    // click sets it to true and completes, the dismissal that
                                    // follows calls onDismiss, whose compareAndSet fails, so no
                                    // onError follows onCompleted.
                                    final AtomicBoolean result = new AtomicBoolean();
                                    // The wrapper applies viewThemeResId to the dialog's views
                                    // without changing the caller's context.
                                    AlertDialog.Builder bld = new AlertDialog.Builder(new ContextThemeWrapper(context, viewThemeResId));
                                    bld.setTitle(title)
                                            .setMessage(message);
                                    // A null label leaves that button out; with both null, only a
                                    // cancel or a dismissal can end the stream.
                                    if (yesText != null) {
                                        bld.setPositiveButton(yesText, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (result.compareAndSet(false, true)) {
                                                    if (!subscriber.isUnsubscribed()){
                                                        subscriber.onNext(null);
                                                        subscriber.onCompleted();
                                                    }
                                                }
                                                // Closing here triggers the dismiss listener, which
                                                // finds the flag already set.
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                    if (noText != null) {
                                        bld.setNegativeButton(noText, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (result.compareAndSet(false, true)) {
                                                    if (!subscriber.isUnsubscribed()) {
                                                        subscriber.onError(new DialogCanceledException());
                                                    }
                                                }
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                    AlertDialog dialog = bld.create();
                                    // Catches closings that go through neither button, such as a
                                    // dismissal made elsewhere in code, and reports them as a
                                    // cancel.
                                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            if (result.compareAndSet(false, true)) {
                                                if (!subscriber.isUnsubscribed()){
                                                    subscriber.onError(new DialogCanceledException());
                                                }
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    // Fires on back press or, when allowed, an outside touch; a
                                    // cancel is followed by a dismissal, and the shared flag keeps
                                    // the two from both calling onError.
                                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            if (result.compareAndSet(false, true)) {
                                                if (!subscriber.isUnsubscribed()){
                                                    subscriber.onError(new DialogCanceledException());
                                                }
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                                    // With cancelable false, back press no longer cancels the
                                    // dialog, so the buttons or a dismissal from code are left to
                                    // end the stream.
                                    dialog.setCancelable(cancelable);
                                    dialog.show();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

}
