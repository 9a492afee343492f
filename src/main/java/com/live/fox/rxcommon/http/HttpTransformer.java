/*
 * Chooses at apply time which lifecycle a request is bound to, based on whichever owner field the
 * constructor filled. Every branch wraps the source in the same sequence: subscribeOn IO, a
 * cut-off at DESTROY, unsubscribeOn IO, then observeOn the main thread. Owners are tested in a
 * fixed order: activity, baseFragment, baseLazyLoadFragment, baseLazyLoadDialogFragment,
 * rxFragment, and last the generic lifecycleProvider, which is further split by runtime type.
 * apply only reads the fields, so one instance can be applied to many observables of the same
 * owner.
 */
package com.live.fox.rxcommon.http;

import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.base.base.BaseFragment;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Moves a request off the caller's thread, ends it when the owning screen is destroyed, and
 * delivers results on AndroidSchedulers.mainThread(). Each constructor sets
 * exactly one owner field.
 */
public class HttpTransformer<T> implements ObservableTransformer<T, T>  {

    /**
     * Set only by HttpTransformer(BaseActivity) and bound with ActivityEvent.DESTROY; the four
     * fields below are bound with FragmentEvent.DESTROY.
     */
    private BaseActivity activity;
    private BaseFragment baseFragment;
    private ActionBarFragment baseLazyLoadDialogFragment;
    private LoadingActionBarFragment baseLazyLoadFragment;
    private com.trello.rxlifecycle3.components.RxFragment rxFragment;
    private LifecycleProvider lifecycleProvider;

    public HttpTransformer(BaseActivity activity) {
        this.activity = activity;
    }

    public HttpTransformer(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public HttpTransformer(ActionBarFragment baseLazyLoadDialogFragment) {
        this.baseLazyLoadDialogFragment = baseLazyLoadDialogFragment;
    }

    public HttpTransformer(LoadingActionBarFragment baseLazyLoadFragment) {
        this.baseLazyLoadFragment = baseLazyLoadFragment;
    }

    /**
     * apply binds BaseFragment, LoadingActionBarFragment and BaseActivity providers directly. Any
     * other provider type is ended at its first DESTROY lifecycle event.
     */
    public HttpTransformer(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    public HttpTransformer(com.trello.rxlifecycle3.components.RxFragment rxFragment) {
        this.rxFragment = rxFragment;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> tObservable) {
        // subscribeOn makes the subscription, and so the HTTP call, start on an IO thread.
        // bindUntilEvent completes the stream at DESTROY, and unsubscribeOn moves the resulting
        // upstream cancellation to IO. observeOn comes last so that onNext, onError and onComplete
        // all arrive on the main thread. The other branches keep this order.
        if (activity != null) {
            return tObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        } else if (baseFragment != null) {
            return tObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .compose(baseFragment.bindUntilEvent(FragmentEvent.DESTROY))
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        } else if (baseLazyLoadFragment != null) {
            // Checked before baseLazyLoadDialogFragment, which is the reverse of the constructor
            // order; because only one field is set, the order of these checks has no effect.
            return tObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .compose(baseLazyLoadFragment.bindUntilEvent(FragmentEvent.DESTROY))
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        } else if (baseLazyLoadDialogFragment != null) {
            return tObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .compose(baseLazyLoadDialogFragment.bindUntilEvent(FragmentEvent.DESTROY))
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        } else if (rxFragment != null) {
            return tObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .compose(rxFragment.bindUntilEvent(FragmentEvent.DESTROY))
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        } else if (lifecycleProvider != null) {

            // Providers passed to the generic constructor are matched to the same chains as the
            // dedicated constructors, so a BaseFragment given here behaves just as one given to
            // HttpTransformer(BaseFragment).
            if (lifecycleProvider instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment)lifecycleProvider;
                return  tObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .compose(baseFragment.bindUntilEvent(FragmentEvent.DESTROY))
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            } else if (lifecycleProvider instanceof LoadingActionBarFragment) {
                // This local is named baseFragment but holds a LoadingActionBarFragment; it
                // shadows the field, which is null on this path.
                LoadingActionBarFragment baseFragment = (LoadingActionBarFragment)lifecycleProvider;
                return  tObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .compose(baseFragment.bindUntilEvent(FragmentEvent.DESTROY))
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            } else if (lifecycleProvider instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity)lifecycleProvider;
                return  tObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            } else {
                // For any other provider, takeUntil watches the raw lifecycle stream and completes
                // the request at the first event the predicate accepts; earlier events such as
                // PAUSE or STOP have no effect.
                return  tObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .takeUntil(lifecycleProvider.lifecycle().filter(new io.reactivex.functions.Predicate<Object>() {
                            @Override
                            public boolean test(Object event) {
                                // Enum constants compare exactly by identity, so an owner that
                                // emits either ActivityEvent or FragmentEvent stops at its
                                // DESTROY, and a provider that emits neither kind never stops the
                                // request here.
                                return event == ActivityEvent.DESTROY || event == FragmentEvent.DESTROY;
                            }
                        }))
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }

        }
        // Reached only if the constructor argument was null, which leaves every owner field null.
        return null;

    }
}
