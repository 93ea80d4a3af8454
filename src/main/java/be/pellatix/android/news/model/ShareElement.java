package be.pellatix.android.news.model;

public interface ShareElement {

	public String getTitle();

	public String getShareHashTag();

	public String getShareUri();

}
