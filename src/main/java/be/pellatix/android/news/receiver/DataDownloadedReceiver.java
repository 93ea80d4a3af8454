package be.pellatix.android.news.receiver;

import android.view.View;

public interface DataDownloadedReceiver<S> {

    /**
     * Called when the data download is done.
     */
    void dataDownloaded(final S result, final View snackBarView);
}
