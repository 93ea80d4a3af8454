package be.pellatix.android.news.model.article;

import be.pellatix.android.news.model.regio.DPPSite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Contains info relevant for fetching the data for an {@link DetailArticle} from the API
 */
public class ArticleFetchInfo implements Serializable {

	/**
	 * Serializable bundle of what is needed to fetch a detail article. Only dppSite and the id
	 * list can be null.
	 */
	private List<Long> articleIdList = new ArrayList<Long>();
	private final DetailArticle.TopType topType;
	private final String siteName;
	private final boolean showAds;
	private final boolean isRegional;
	private DPPSite dppSite;

	/**
	 * @param articleIdList list of article id's
	 * @param topType the type of the top list
	 * @param siteName the name of the site
	 * @param showAds whether or not ads should be shown for this article
	 * @param isRegional whether or not this article is a regional article
	 * @param dppSite the regional site linked to this article (or null)
	 */
	public ArticleFetchInfo(List<Long> articleIdList, DetailArticle.TopType topType, String siteName, boolean showAds,
			boolean isRegional, DPPSite dppSite) {
		// The caller's list is stored, not copied, so later changes by the caller show up here.
		this.articleIdList = articleIdList;
		this.topType = topType;
		this.siteName = siteName;
		this.showAds = showAds;
		this.isRegional = isRegional;
		this.dppSite = dppSite;
	}

	public List<Long> getArticleIdList() {
		return articleIdList;
	}

	public DetailArticle.TopType getTopType() {
		return topType;
	}

	public String getSiteName() {
		return siteName;
	}

	/**
	 * Answers whether or not ads should be shown.
	 *
	 * @return whether or not ads should be shown.
	 */
	public boolean showAds() {
		return showAds;
	}

	public boolean isRegional() {
		return isRegional;
	}

	public DPPSite getDppSite() {
		return dppSite;
	}

}
