package mobi.zennotix.android.common.utils.os;

import java.lang.ref.WeakReference;

public class Handler<T> extends android.os.Handler {

    private WeakReference<T> ref;

    public Handler(T ref) {
        super();
        // Only a weak reference is kept, so a queued message does not keep the referent alive.
        this.ref = new WeakReference<>(ref);
    }

    protected boolean hasRef() {
        return this.ref != null && this.ref.get() != null;
    }

    /**
     * Returns null once the referent has been collected; callers should check for it.
     */
    protected T getRef() {
        return this.ref != null ? this.ref.get() : null;
    }

}
