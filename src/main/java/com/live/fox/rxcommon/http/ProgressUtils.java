/*
 * Shows a DialogUtils progress dialog as soon as applyProgressBar is called, before any
 * subscription, and returns a transformer that hides it when the stream terminates or is disposed.
 */
package com.live.fox.rxcommon.http;

import android.app.Activity;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.lang.ref.WeakReference;

public class ProgressUtils {

    public static <T> ObservableTransformer<T, T> applyProgressBar(final Activity activity) {
       // An empty message selects DialogUtils' default showProgress(activity) overload below.
       return applyProgressBar(activity,"");
    }

    public static <T> ObservableTransformer<T, T> applyProgressBar(final Activity activity, String message) {
        // The dismiss actions capture only this weak reference, so the transformer does not hold
        // the activity itself, while dialogUtils is captured strongly.
        final WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        final  DialogUtils dialogUtils = new DialogUtils();
        // TextUtils.isEmpty is also true for null, so a null message takes the default overload
        // too.
        if (TextUtils.isEmpty(message)) {
            dialogUtils.showProgress(activity);
        } else {
            dialogUtils.showProgress(activity, message);
        }

        return new ObservableTransformer<T, T>(){
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The dialog is already visible by now, so nothing needs to happen on subscribe,
                // and a transformer that is never applied does not dismiss it.
                return upstream.doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        // nothing to do on subscribe
                    }
                }).doOnTerminate(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        Activity activity1 = activityWeakReference.get();
                        // Dismissal runs only while the activity is still reachable and not
                        // finishing; otherwise the dialog is left untouched.
                        if (activity1 != null && !activity1.isFinishing()) {
                            dialogUtils.dismissProgress();

                        }

                    }
                }).doOnDispose(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // A dispose() call arrives here rather than at doOnTerminate, so both
                        // exits perform the same guarded dismiss.
                        Activity activity1 = activityWeakReference.get();
                        if (activity1 != null && !activity1.isFinishing()) {
                            dialogUtils.dismissProgress();


                        }
                    }
                });
            }
        };

    }

}
