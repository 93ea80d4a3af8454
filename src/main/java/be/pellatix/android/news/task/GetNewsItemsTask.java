package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.model.News24;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

import java.io.Reader;

/**
 * Fetches a News24 feed from a URL given by the caller.
 */
public class GetNewsItemsTask extends DownloadJSONTask<News24> {

	private final String url;

	public GetNewsItemsTask(DataDownloadedReceiver receiver, Context context,
			View dialogContent, String url) {
		super(receiver, context, dialogContent);
		this.url = url;
	}

	@Override
	String getJsonURL(Context context) {
		// The URL is returned unchanged, so the caller must supply a complete address.
		return url;
	}

	@Override
	News24 parse(Reader reader) {
		return new JsonUtil<News24>().parseJson(reader, News24.class);
	}

}
