package mobi.zennotix.android.common.rxjava.observers;

import rx.Observer;

/**
 * Observer that does nothing by default; subclasses override the callbacks they need.
 */
public class RxObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
