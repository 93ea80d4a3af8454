package be.pellatix.android.news.model.article;

import android.text.TextUtils;

import be.pellatix.android.news.model.LiveSportEvent;
import be.pellatix.android.news.model.ShareElement;
import be.pellatix.android.news.model.articlecomponent.ArticleComponent;
import be.pellatix.android.news.model.articlecomponent.ArticleComponentType;
import be.pellatix.android.news.model.articlecomponent.PhotoComponent;
import be.pellatix.android.news.model.articlecomponent.SimpleTextComponent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Detail article parsed by Gson. The navigation properties have no SerializedName and are set by
 * callers after parsing.
 */
public class DetailArticle extends BaseArticle implements ShareElement {

	// region navigation properties
	private String siteName;
	private List<Long> articleIdList = new ArrayList<Long>();
	private TopType topType;
	// endregion
	@SerializedName("pagetype")
	private String pageType;
	@SerializedName("region_code")
	private String regionCode;
	@SerializedName("city_name")
	private String cityName;

	@SerializedName("inread")
	private boolean inread;

	@SerializedName("comptype")
	private String compType;
	private List<ArticleComponent> components = new ArrayList<ArticleComponent>();

	@SerializedName("category_id")
	private Long categoryId;
	@SerializedName("navPathKeys")
	private List<String> navPathKeys;
	@SerializedName("share_uri")
	private String shareUri;
	@SerializedName("share_hashtag")
	private String shareHashTag;
	@SerializedName("regional")
	private boolean isRegional;
	@SerializedName("related_articles")
	private List<DetailArticle> relatedArticles = new ArrayList<DetailArticle>();

	private List<PhotoComponent> photos = new ArrayList<PhotoComponent>();

	@SerializedName("nodes")
	private List<Node> nodesList;

	private List<LiveSportEvent> events = new ArrayList<LiveSportEvent>();

	public List<ArticleComponent> getComponents() {
		// The view wraps the current list. setComponents can make this null and then this call
		// throws, while getCredit checks for null.
		return Collections.unmodifiableList(components);
	}

	public void setComponents(List<ArticleComponent> components) {
		this.components = components;
	}

	/**
	 * Add a component to the article
	 *
	 * @param component
	 */
	public void addComponent(ArticleComponent component) {
		// Adds to the backing list directly. If setComponents stored an unmodifiable list, this
		// throws.
		components.add(component);
	}

	/**
	 * @return the nav paths for this article
	 */
	public List<String> getNavPathKeys() {
		return navPathKeys;
	}

	/**
	 * @return the categoryId
	 */
	public Long getCategoryId() {
		return categoryId;
	}

	/**
	 * @return the uri used when sharing this article
	 */
	@Override
	public String getShareUri() {
		return shareUri;
	}

	/**
	 * @return the hashtag used when sharing this article
	 */
	@Override
	public String getShareHashTag() {
		return shareHashTag;
	}

	/**
	 *
	 * @return the related articles for this article
	 */
	public List<DetailArticle> getRelatedArticles() {
		return Collections.unmodifiableList(relatedArticles);
	}

	/**
	 *
	 * @param newRelatedArticles
	 *            Set the related articles for this article
	 */
	public void setRelatedArticles(List<DetailArticle> newRelatedArticles) {
		relatedArticles = newRelatedArticles;
	}

	/**
	 * @return The list of PhotoComponents that are part of the referenced album
	 */
	public List<PhotoComponent> getPhotos() {
		return Collections.unmodifiableList(photos);
	}

	/**
	 * @param photos
	 *            The list of PhotoComponents that are part of the referenced
	 *            album
	 */
	public void setPhotos(List<PhotoComponent> photos) {
		this.photos = photos;
	}

	/**
	 * @return The events related to this article
	 */
	public List<LiveSportEvent> getEvents() {
		return Collections.unmodifiableList(events);
	}

	/**
	 * @param events
	 *            The events related to this article
	 */
	public void setEvents(List<LiveSportEvent> events) {
		this.events = events;
	}

	public TopType getTopType() {
		return topType;
	}

	public void setTopType(TopType topType) {
		this.topType = topType;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public List<Long> getArticleIdList() {
		return Collections.unmodifiableList(articleIdList);
	}

	public void setArticleIdList(List<Long> articleIdList) {
		this.articleIdList = articleIdList;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCompType() {
		return compType;
	}

	public String getPageType() {
		return pageType;
	}

	public boolean getInread() {
		return inread;
	}

	/**
	 * @return the credit of the first credit component, or an empty string
	 */
	public String getCredit() {
		// Returns on the first CREDIT component, assuming every CREDIT component is a
		// SimpleTextComponent; any other class throws ClassCastException.
		String credit = "";
		SimpleTextComponent creditComponent;
		if (components != null) {
			for (ArticleComponent component : components) {
				if (component.getComponentType() == ArticleComponentType.CREDIT) {
					creditComponent = (SimpleTextComponent) component;
					return creditComponent.getCredit();
				}
			}
		}
		return credit;
	}

	public ArticleMetaData getMetaData() {
		// Text length counts only TITLE, INTRO and PARAGRAPH components that are
		// SimpleTextComponents with non-null text.
		int length = 0;
		StringBuilder movieSrc = new StringBuilder();
		String region;

		// equals on getComponentType throws if a component returns a null type.
		for (ArticleComponent component : this.getComponents()) {
			if (component.getComponentType().equals(ArticleComponentType.TITLE)
					|| component.getComponentType().equals(ArticleComponentType.INTRO)
					|| component.getComponentType().equals(ArticleComponentType.PARAGRAPH)) {
				if (component instanceof SimpleTextComponent) {
					if (((SimpleTextComponent) component).getText() != null) {
						length += ((SimpleTextComponent) component).getText().length();
					}
				}
			}
			else if (component.getComponentType().equals(ArticleComponentType.VIDEOSTRIP_MY_CONTENT)) {
				// Each video component adds its type name plus "|", in component order, with
				// repeats kept. Two YouTube parts and one Vimeo part give "YOUTUBE|YOUTUBE|VIMEO".
				movieSrc.append("VIDEOSTRIP_MY_CONTENT");
				movieSrc.append("|");
			}
			else if (component.getComponentType().equals(ArticleComponentType.VIDEOSTRIP_OTHER_CONTENT)) {
				movieSrc.append("VIDEOSTRIP_OTHER_CONTENT");
				movieSrc.append("|");
			}
			else if (component.getComponentType().equals(ArticleComponentType.BLIP_TV)) {
				movieSrc.append("BLIP_TV");
				movieSrc.append("|");
			}
			else if (component.getComponentType().equals(ArticleComponentType.CNN)) {
				movieSrc.append("CNN");
				movieSrc.append("|");
			}
			else if (component.getComponentType().equals(ArticleComponentType.COLLEGE_HUMOR)) {
				movieSrc.append("COLLEGE_HUMOR");
				movieSrc.append("|");
			}
			else if (component.getComponentType().equals(ArticleComponentType.DAILY_MOTION)) {
				movieSrc.append("DAILY_MOTION");
				movieSrc.append("|");
			}
			else if (component.getComponentType().equals(ArticleComponentType.LIVE_LEAK)) {
				movieSrc.append("LIVE_LEAK");
				movieSrc.append("|");
			}
			else if (component.getComponentType().equals(ArticleComponentType.MUZU)) {
				movieSrc.append("MUZU");
				movieSrc.append("|");
			}
			else if (component.getComponentType().equals(ArticleComponentType.NOS)) {
				movieSrc.append("NOS");
				movieSrc.append("|");
			}
			else if (component.getComponentType().equals(ArticleComponentType.VIER)) {
				movieSrc.append("VIER");
				movieSrc.append("|");
			}
			else if (component.getComponentType().equals(ArticleComponentType.VIMEO)) {
				movieSrc.append("VIMEO");
				movieSrc.append("|");
			}
			else if (component.getComponentType().equals(ArticleComponentType.VMMA)) {
				movieSrc.append("VMMA");
				movieSrc.append("|");
			}
			else if (component.getComponentType().equals(ArticleComponentType.WAT_TV)) {
				movieSrc.append("WAT_TV");
				movieSrc.append("|");
			}
			else if (component.getComponentType().equals(ArticleComponentType.YOUTUBE)) {
				movieSrc.append("YOUTUBE");
				movieSrc.append("|");
			}
		}
		// Remove last |
		if (movieSrc.length() > 0) {
			// Strips only the final separator; with no video components the source stays the empty
			// string.
			movieSrc.deleteCharAt(movieSrc.length() - 1);
		}
		// An empty or null site name gives the fixed label "Nationaal"; otherwise the site name is
		// used as is.
		region = !TextUtils.isEmpty(this.getSiteName()) ? this.getSiteName() : "Nationaal";
		return new ArticleMetaData(length, movieSrc.toString(), region);
	}

	/**
	 * @return the regional
	 */
	public boolean isRegional() {
		return isRegional;
	}

	/**
	 * @return the nodesList
	 */
	public List<Node> getNodesList() {
		return nodesList;
	}

	/**
	 * Top list kinds, each with a fixed navigation root and cimSub path.
	 */
	public enum TopType implements Serializable {
		TOP_10_MOST_READ("top10meestgelezen", "meestgelezen/detail"),
		TOP_10_EDITORS("top10vanderedactie", "redactie/detail");

		private final String navigationRoot;
		private final String cimSub;
		/**
		 * This mutable field lives on a shared enum constant, so setContent changes it for every
		 * user in the process. Serializing the enum does not carry it along.
		 */
		private String content;

		private TopType(String navigationRoot, String cimSub) {
			this.navigationRoot = navigationRoot;
			this.cimSub = cimSub;
		}

		public final String getNavigationRoot() {
			return navigationRoot;
		}

		public final String getCimSub() {
			return cimSub;
		}

		public final void setContent(String value) {
			content = value;
		}

		public final String getContent() {
			return this.content;
		}

	}

}
