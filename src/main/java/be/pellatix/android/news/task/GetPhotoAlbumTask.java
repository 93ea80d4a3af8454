package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.PhotoAlbumDetail;
import be.pellatix.android.news.model.articlecomponent.PhotoComponent;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

import java.io.Reader;

/**
 * Retrieves and parses a PhotoAlbumDetail for the photo album id passed in
 * the constructor.
 */
public class GetPhotoAlbumTask extends DownloadJSONTask<PhotoAlbumDetail> {

	private final String photoAlbumId;

	public GetPhotoAlbumTask(DataDownloadedReceiver receiver, Context context,
			View dialogContent, String photoAlbumId) {
		super(receiver, context, dialogContent);
		this.photoAlbumId = photoAlbumId;
	}

	@Override
	String getJsonURL(Context context) {
		return BackendV2Settings.getPhotoAlbumUrl(photoAlbumId, context);
	}

	@Override
	PhotoAlbumDetail parse(Reader reader) {
		// May be null when parsing yields nothing; translatePhotoUri tolerates that.
		PhotoAlbumDetail photoAlbumDetail = new JsonUtil<PhotoAlbumDetail>()
				.parseJson(reader, PhotoAlbumDetail.class);
		// Done before returning, so consumers read the generic uri field instead of the
		// album-specific one.
		translatePhotoUri(photoAlbumDetail);
		return photoAlbumDetail;
	}

	/**
	 * Copies the photo album URI of every photo onto the generic
	 * URI attribute of the PhotoComponent.
	 * 
	 * @param photoAlbumDetail
	 */
	private void translatePhotoUri(PhotoAlbumDetail photoAlbumDetail) {
		// Null albums and null photo entries are skipped silently.
		if (photoAlbumDetail != null) {
			for (PhotoComponent photoComponent : photoAlbumDetail.getPhotos()) {
				if (photoComponent != null) {
					photoComponent.setUri(photoComponent.getPhotoAlbumUri());
				}
			}
		}
	}

}
