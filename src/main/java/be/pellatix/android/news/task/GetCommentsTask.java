package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.model.Comments;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

import java.io.Reader;

/**
 * Downloads and parses the comments found at a URL given by the caller.
 */
public class GetCommentsTask extends DownloadJSONTask<Comments> {

	private final String url;

	public GetCommentsTask(DataDownloadedReceiver receiver, Context context,
			View dialogContent, String url) {
		super(receiver, context, dialogContent);
		this.url = url;
	}

	@Override
	String getJsonURL(Context context) {
		// The URL is used exactly as passed in the constructor; nothing is added to it.
		return url;
	}

	@Override
	Comments parse(Reader reader) {
		return new JsonUtil<Comments>().parseJson(reader, Comments.class);
	}
}
