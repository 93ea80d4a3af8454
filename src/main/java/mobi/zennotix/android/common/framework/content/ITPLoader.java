package mobi.zennotix.android.common.framework.content;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 *         The base loader inheriting from Android's {@link AsyncTaskLoader} for the Loader-framework.
 *         It allows to keep track of changes on a content uri or through local
 *         broadcasts and make sure the content/view that is using this loader
 *         is updated accordingly.
 *         <p>
 *         Subclass this loader in order to create loaders that watch for changes
 *         on your content.
 */
public abstract class ITPLoader<T> extends AsyncTaskLoader<T> {

    // marker interface for loader results
    public interface ITPLoaderResult {
    }

    // maintain results and provider
    private T lastResult;
    /**
     * Only set by the Uri constructor and cleared on reset together with the observer.
     */
    private Uri uri;

    // observer
    private ITPContentObserver contentObserver;

    // monitoring local broadcasts
    private ITPIntentMonitor intentMonitor;

    public ITPLoader(Context context) {
        super(context);
    }

    public ITPLoader(Context context, Uri uri) {
        super(context);

        // set the uri
        this.uri = uri;

        // register for changes; changes are delivered on the main thread, where the loader's state lives
        this.contentObserver = new ITPContentObserver(this, new Handler(Looper.getMainLooper()));
        // Registered with notifyForDescendants false, so changes to child Uris of this one do not
        // trigger a reload.
        this.getContext().getContentResolver().registerContentObserver(this.uri, false, this.contentObserver);
    }

    /**
     * Monitor local broadcasts using the given filters.
     * 
     * @param context
     * @param filters
     */
    public ITPLoader(Context context, IntentFilter[] filters) {
        super(context);

        // create monitor
        this.intentMonitor = new ITPIntentMonitor(this, filters);
    }

    /* (non-Javadoc)
     * @see androidx.loader.content.Loader#deliverResult(java.lang.Object)
     */
    @Override
    public void deliverResult(T results) {
        // A result arriving after reset is released at once, but it still replaces lastResult
        // below, so a reset loader can end up holding a released result.
        if (isReset()) {
            if (results != null) {
                this.onReleaseResources(results);
            }
        }

        // Swap before delivering so the old result stays valid until the new one has been handed
        // to the client.
        T oldResult = this.lastResult;
        this.lastResult = results;

        if (isStarted()) {
            super.deliverResult(results);
        }

        // Release the previous result after delivery; when the same object is redelivered from
        // onStartLoading, oldResult equals results and is kept since it is still in use.
        if (oldResult != null && oldResult != results) {
            this.onReleaseResources(oldResult);
        }
    }

    /* (non-Javadoc)
     * @see androidx.loader.content.Loader#onStartLoading()
     */
    @Override
    protected void onStartLoading() {
        // Hand back the cached result first so the client sees data immediately, then decide
        // whether a fresh load is needed.
        if (this.lastResult != null) {
            this.deliverResult(this.lastResult);
        }

        /**
         * If we have not loaded data yet or if our
         * data set has changed (checked by takeContentChanged), then we need
         * to start a new load.
         * Otherwise, the cached data will be delivered instead.
         */
        if (this.takeContentChanged() || this.lastResult == null) {
            // takeContentChanged also clears the pending-change flag, so it must be evaluated on
            // every start, not short-circuited by the null check.
            this.forceLoad();
        }
    }

    /* (non-Javadoc)
     * @see androidx.loader.content.Loader#onStopLoading()
     */
    @Override
    protected void onStopLoading() {
        // Stopping cancels an in-flight load; a cancelled result is then released through
        // onCanceled.
        this.cancelLoad();
    }

    /* (non-Javadoc)
     * @see androidx.loader.content.Loader#onReset()
     */
    @Override
    protected void onReset() {
        // Stop first so no load can deliver a result after the cached one has been released below.
        super.onReset();

        // Ensure the loader is stopped
        this.onStopLoading();

        if (this.lastResult != null) {
            this.onReleaseResources(this.lastResult);
            this.lastResult = null;
        }

        if (this.intentMonitor != null) {
            // Unregister from the same LocalBroadcastManager the monitor registered with, or the
            // receiver keeps the loader reachable.
            LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(this.intentMonitor);
            this.intentMonitor = null;
        }

        if (this.contentObserver != null) {
            this.getContext().getContentResolver().unregisterContentObserver(this.contentObserver);
            // The Uri is only meaningful while the observer is registered, so both are cleared
            // together.
            this.uri = null;
            this.contentObserver = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCanceled(T data) {
        super.onCanceled(data);

        // Cancelled results are never delivered, so the loader releases them itself.
        this.onReleaseResources(data);
    }

    /**
     * Helper function to take care of releasing resources associated with an
     * actively loaded data set.
     */
    protected void onReleaseResources(T t) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract T loadInBackground();
}
