/*
 * Offers an RxJava 1 transformer that subscribes on the io scheduler and delivers on the Android
 * main thread, through a scheduler built on a main-looper Handler.
 */
package mobi.zennotix.android.common.rxjava.transformer;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class Transformers {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Each task is posted to the main looper's queue, so it runs later even when scheduled from
     * the main thread.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN_HANDLER.post(command);
        }
    });

    private Transformers() {
    }

    /**
     * Subscribes on the io scheduler and delivers the results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
            }
        };
    }
}
