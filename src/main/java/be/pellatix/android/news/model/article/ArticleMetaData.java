package be.pellatix.android.news.model.article;

/**
 * Values computed by DetailArticle.getMetaData: text length, joined video source names and a
 * region label.
 */
public class ArticleMetaData {

	/**
	 * Total character count of title, intro and paragraph text, not a duration.
	 */
	private int length;
	private String movieSource;
	private String region;

	public ArticleMetaData(int length, String movieSource, String region) {
		super();
		this.length = length;
		this.movieSource = movieSource;
		this.region = region;
	}

	/**
	 * @return the length
	 */
	public int getLength() {
		return length;
	}

	/**
	 * @return the movieSource
	 */
	public String getMovieSource() {
		return movieSource;
	}

	/**
	 * @return the region
	 */
	public String getRegion() {
		return region;
	}

}
