package mobi.zennotix.android.common.framework.content;

import android.annotation.SuppressLint;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * ITPContentObserver
 */
public class ITPContentObserver extends ContentObserver {

    // ITPLoader
    private ITPLoader loader;

    /**
     * Passing a null handler makes the framework deliver onChange on an arbitrary binder thread
     * rather than on a looper.
     */
    public ITPContentObserver(ITPLoader loader) {
        this(loader, null);
    }

    public ITPContentObserver(ITPLoader loader, Handler handler) {
        super(handler);

        // set the loader
        this.loader = loader;
    }

    /* (non-Javadoc)
     * @see android.database.ContentObserver#onChange(boolean)
	 */
    @Override
    public void onChange(boolean selfChange) {
        // Funnel the old single-argument callback into the Uri variant so both framework versions
        // reach the loader through one path.
        this.onChange(selfChange, null);
    }

    /* (non-Javadoc)
     * @see android.database.ContentObserver#onChange(boolean, android.net.Uri)
	 */
    @SuppressLint("NewApi")
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // The loader may be null here, so a change notification with no loader is silently
        // dropped.
        if (this.loader != null) {
            this.loader.onContentChanged();
        }
    }
}
