package mobi.zennotix.android.common.rxjava.observers;

import rx.Observable;

/**
 * Blocks the calling thread until the first item arrives, so it must not be used on the main
 * thread.
 */
public class BlockingObservable {
    public static <T> T getResult(Observable<T> observable)
    {
        // A null observable yields null; an observable that completes without emitting makes
        // first() throw.
        return observable != null ? observable.toBlocking().first() : null;
    }
}
