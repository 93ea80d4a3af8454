package be.pellatix.android.news.model;

public interface ModelWithType {

	/**
	 * @return the type of the object
	 */
	String getType();
}
