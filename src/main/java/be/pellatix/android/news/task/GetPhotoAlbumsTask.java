package be.pellatix.android.news.task;

import android.content.Context;

import be.pellatix.android.news.model.PhotoAlbums;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

import java.io.Reader;

/**
 * Downloads photo albums from a URI, then parses the result
 * into a PhotoAlbums object.
 */
public class GetPhotoAlbumsTask extends DownloadJSONTask<PhotoAlbums> {

	private final String url;

	public GetPhotoAlbumsTask(DataDownloadedReceiver receiver, Context context,
			String url) {
		// No dialog content is passed, so this task shows no progress view.
		super(receiver, context, null);
		this.url = url;
	}

	@Override
	String getJsonURL(Context context) {
		return url;
	}

	@Override
	PhotoAlbums parse(Reader reader) {
		return new JsonUtil<PhotoAlbums>().parseJson(reader, PhotoAlbums.class); 
	}


}
