package nl.pellatix.edition.generated.callback;

import android.view.View;

/**
 * Bridges a view click to a shared listener, tagging it with a fixed source id so one listener can
 * tell many views apart.
 */
public final class OnClickListener implements android.view.View.OnClickListener{
    public final Listener mListener;
    public final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The listener must be non-null here, or every click throws a NullPointerException.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
    public static interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
