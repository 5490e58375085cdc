/*
 * Connects an Observable to an ObserverCallback. Work is subscribed on the io scheduler, results
 * are observed on the main thread, and the callback hears of start, items, end and errors in a
 * fixed order. interval goes through subscribe, so its ticks are dispatched the same way and only
 * the returned Disposable stops them.
 */
package com.fentaren.common.rxjava;

import com.fentaren.common.http.exception.HttpException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxUtils {

    /**
     * Counts 0, 1, 2 ... every period, the first after one period, to the callback on the main
     * thread until the returned Disposable is disposed.
     */
    public static Disposable interval(long period, TimeUnit unit, final ObserverCallback<Long> callback) {
        return subscribe(Observable.interval(period, unit), callback);
    }

    /**
     * Runs the observable on the io scheduler and reports to the callback on the main thread; the
     * callback's onFinish runs before an error or the completion is handed on, or on dispose.
     */
    public static <T> Disposable subscribe(Observable<T> observable, final ObserverCallback<T> callback) {
        // Runs on the caller's thread before anything is subscribed, so a ProgressSubscriber's
        // dialog appears at once; callers therefore start from the main thread.
        callback.onStart();
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() {
                        callback.onFinish();
                    }
                })
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) {
                        callback.onNext(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // onFinish comes first, so a dialog is closed before onHttpError runs; the
                        // throwable is converted, so callbacks only ever see HttpException.
                        callback.onFinish();
                        callback.onHttpError(HttpException.from(throwable));
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        callback.onFinish();
                        callback.onComplete();
                    }
                });
    }
}
