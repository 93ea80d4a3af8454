package be.pellatix.android.news.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoTeasers extends Model {

	private final List<PhotoTeaser> photoTeasers = new ArrayList<PhotoTeaser>(0);

	@Override
	public ModelType getModelType() {
		return ModelType.PHOTO_TEASERS;
	}

	public void addPhotoTeaser(final PhotoTeaser photoTeaser) {
		photoTeasers.add(photoTeaser);
	}

	public List<PhotoTeaser> getPhotoTeasers() {
		return Collections.unmodifiableList(photoTeasers);
	}
}
