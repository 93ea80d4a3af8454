package be.pellatix.android.news.interfaces;

import be.pellatix.android.news.receiver.DataDownloadedReceiver;

/**
 * Adds a failure callback to the success path inherited from DataDownloadedReceiver.
 */
public interface ArticleDownloadListener<S> extends DataDownloadedReceiver<S> {

	public void onDownloadFailed();
}
