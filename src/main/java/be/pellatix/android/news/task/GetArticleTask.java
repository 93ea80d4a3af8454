package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.interfaces.ArticleDownloadListener;
import be.pellatix.android.news.model.LiveSportEvent;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.model.articlecomponent.ArticleComponent;
import be.pellatix.android.news.model.articlecomponent.ArticleComponentType;
import be.pellatix.android.news.model.articlecomponent.PhotoComponent;
import be.pellatix.android.news.model.articlecomponent.SimpleTextComponent;
import be.pellatix.android.news.model.articlecomponent.TopNewsBadgeComponent;
import be.pellatix.android.news.model.serialize.ArticleComponentDeserializer;
import be.pellatix.android.news.util.JsonUtil;

import com.google.gson.Gson;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Retrieve an Article, parse the result and notify of success/failure via callback interface.
 */
public class GetArticleTask extends DownloadJSONTask<DetailArticle> {

	/**
	 * Sent as the top-news index when no top type is set, so the detail URL is built without a
	 * position.
	 */
	public static final long NO_TOPNEWS_INDEX = -1;
	private final ArticleDownloadListener articleDownloadListener;
	/**
	 * Starts empty so indexOf in getJsonURL finds nothing rather than failing when no list was
	 * supplied.
	 */
	private List<Long> articleIdList = new ArrayList<Long>();
	private final Long articleID;
	private DetailArticle.TopType topType;
	private String siteName;

	public GetArticleTask(ArticleDownloadListener receiver, Context context,
			View dialogContent, Long articleID) {
		super(receiver, context, dialogContent);
		this.articleDownloadListener = receiver;
		this.articleID = articleID;
	}

	/**
	 * Collects only PHOTO components in their original order; null entries are skipped.
	 */
	protected static List<PhotoComponent> listPhotos(DetailArticle article) {
		List<PhotoComponent> photos = new ArrayList<PhotoComponent>();
		for (ArticleComponent component : article.getComponents()) {
			if (component != null) {
				if (ArticleComponentType.PHOTO == component.getComponentType()) {
					photos.add((PhotoComponent) component);
				}
			}
		}
		return photos;
	}
	
	/**
	 * Get all the ids of the related articles.
	 * 
	 * @param article
	 *            article to derive list of related articles from
	 * @return list of article ids.
	 */
	protected static List<Long> listRelatedArticleIds(DetailArticle article) {
		List<Long> result = new ArrayList<Long>();
		for (DetailArticle relatedArticle : article.getRelatedArticles()) {
			result.add(relatedArticle.getId());
		}
		return result;
	}

	/**
	 * Strips START_EMBED/END_EMBED markers and flags every component between a pair as embedded. A
	 * START without a matching END marks everything after it; an END without a START has no
	 * effect.
	 */
	protected static void handleEmbeds(DetailArticle article) {
		boolean insideEmbedSection = false;
		List<ArticleComponent> componentsWithoutEmbededMarkers = new ArrayList<ArticleComponent>();
		for (ArticleComponent articleComponent : article.getComponents()) {
			if (articleComponent != null) {
				if (articleComponent.getComponentType() == ArticleComponentType.START_EMBED) {
					insideEmbedSection = true;
				} else if (articleComponent.getComponentType() == ArticleComponentType.END_EMBED) {
					insideEmbedSection = false;
				} else {
					articleComponent.setEmbed(insideEmbedSection);
					componentsWithoutEmbededMarkers.add(articleComponent);
				}
			}
		}
		// replace list of components, removing START_EMBED END_EMBED components
		// and adding embed flags to relevant components.
		article.setComponents(componentsWithoutEmbededMarkers);
	}

	/**
	 * Parse a DetailArticle from the JSON returned by the backend.
	 */
	@Override
	DetailArticle parse(Reader reader) {
		return parseArticle(reader, topType, siteName, articleIdList);
	}
	
	/**
	 * Order matters: the top badge is taken off index 0 before photos are listed and embeds are
	 * handled. Returns null when the JSON gives no article.
	 */
	protected DetailArticle parseArticle(Reader entityContent, DetailArticle.TopType topType, final String siteName, List<Long> articleIdList) {
		Gson gson = JsonUtil.getGsonBuilder()
				.registerTypeAdapter(LiveSportEvent.class, new LiveSportEvent())
				.registerTypeAdapter(ArticleComponent.class, new ArticleComponentDeserializer())
				.create();
		DetailArticle detailArticle = new JsonUtil<DetailArticle>().parseJson(entityContent, DetailArticle.class, gson);
		if(detailArticle==null){
			return null;
		}else{
			checkIfTopBadgeAvailable(detailArticle);
			detailArticle.setPhotos(listPhotos(detailArticle));
			detailArticle.setTopType(topType);
			detailArticle.setSiteName(siteName);
			detailArticle.setArticleIdList(articleIdList);
			// Runs after the badge is removed, so the badge never takes part in the embed pass.
			handleEmbeds(detailArticle);
			// set the list of articleIds on every related article
			List<Long> relatedArticleIds = listRelatedArticleIds(detailArticle);
			for (DetailArticle relatedArticle : detailArticle.getRelatedArticles()) {
				relatedArticle.setArticleIdList(relatedArticleIds);
			}
			return detailArticle;
		}
	}

	/**
	 * Moves a leading TOP_NEWS_BADGE component onto the title component, or onto the first
	 * remaining component, and drops it from the list.
	 */
	private void checkIfTopBadgeAvailable(DetailArticle detailArticle) {
		List<ArticleComponent> articleComponents = detailArticle.getComponents();
		if (isTopBadgeAvailable(articleComponents)) {
			TopNewsBadgeComponent badge = (TopNewsBadgeComponent) articleComponents.get(0);
			// The list is copied before removal, so the list returned by getComponents is not
			// changed in place.
			List<ArticleComponent> articleComponentswithoutBadge = new ArrayList<ArticleComponent>(articleComponents);
			articleComponentswithoutBadge.remove(0);
			// Uses the components still held by the article, so with no TITLE the fallback is the
			// badge itself at index 0.
			ArticleComponent component = getComponentWithTitle(detailArticle);
			component.setTopBadge(badge);
			detailArticle.setComponents(articleComponentswithoutBadge);
		}
	}

	/**
	 * Only index 0 is checked. An empty component list throws here.
	 */
	private boolean isTopBadgeAvailable(List<ArticleComponent> articleComponents) {
		return articleComponents.get(0).getComponentType()==ArticleComponentType.TOP_NEWS_BADGE;
	}

	private ArticleComponent getComponentWithTitle(DetailArticle detailArticle) {
		ArticleComponent component;
		List<ArticleComponent> articleComponents = detailArticle.getComponents();
		for(ArticleComponent articleComponent:articleComponents){
			if(articleComponent.getComponentType().equals(ArticleComponentType.TITLE)){
				component= articleComponent;
				return component;
			}
		}
		// With no TITLE component, the first component is used.
		component = articleComponents.get(0);
		return component;
	}

	@Override
	String getJsonURL(Context context) {
		// The index is 1-based: for ids [7, 9, 12] and articleID 9 it is 2. An id missing from the
		// list gives 0, not -1.
		long topNewsIndex = NO_TOPNEWS_INDEX;
		if (topType != null) {
			topNewsIndex = this.articleIdList.indexOf(this.articleID) + 1;
		}
		return BackendV2Settings.getArticleDetailUrl(getContext(), this.articleID, topNewsIndex);
	}

	/**
	 * Notify the listener on the results.
	 */
	@Override
	protected void onPostExecute(Object result) {
		// On failure, a pushed article still gets a placeholder so the screen can open;
		// onDownloadFailed is only called when there is none.
		if (articleDownloadListener != null) {
			if(result instanceof DetailArticle){
				articleDownloadListener.dataDownloaded((DetailArticle) result, null);
			}else{
				DetailArticle createdArticle = createDefaultResultOnDownloadFailed();
				if(createdArticle != null){
					articleDownloadListener.dataDownloaded(createdArticle, null);
				}else{
					articleDownloadListener.onDownloadFailed();
				}
			}
		}
	}
	
	/**
	 * Returns null unless this article is the one recorded as pushed. The pushed entry is cleared
	 * so the placeholder is built only once.
	 */
	protected DetailArticle createDefaultResultOnDownloadFailed() {
		DetailArticle resultArticle = null;
		if(isPushedArticleInAppConfig()){
			resultArticle = getDummyArticle(articleID,articleIdList,AppConfig.getPushedArticleTitle());
			clearPushedArticleInAppConfig();
		}
		return resultArticle;
	}

	private void clearPushedArticleInAppConfig() {
		AppConfig.setPushedArticleId(null);
		AppConfig.setPushedArticleTitle(null);
	}

	private boolean isPushedArticleInAppConfig() {
		return articleID.equals(AppConfig.getPushedArticleId());
	}

	private DetailArticle getDummyArticle(Long articleId, List<Long> idList, String articleTitle) {
		DetailArticle mainArticle = new DetailArticle();
		mainArticle.setId(articleId);
		mainArticle.setArticleIdList(idList);
		mainArticle.setTitle(articleTitle);
		mainArticle.addComponent(getTempTitle(articleTitle));
		mainArticle.addComponent(getTempParagraph());
		// "-1" is passed as the comment count of the placeholder.
		mainArticle.setNrOfComments("-1");
		return mainArticle;
	}

	private ArticleComponent getTempTitle(String title) {
		SimpleTextComponent simpleTitle = new SimpleTextComponent(
				ArticleComponentType.TITLE);
		simpleTitle.setTitle(title);
		return simpleTitle;
	}

	private ArticleComponent getTempParagraph() {
		SimpleTextComponent tempParagraph = new SimpleTextComponent(
				ArticleComponentType.PARAGRAPH);
		Context context = getContext();
		// Placeholder body text taken from resources; this needs a non-null context.
		tempParagraph.setText(context.getString(R.string.dadelijk_meer));
		return tempParagraph;
	}

	public void setArticleIdList(List<Long> articleIdList) {
		this.articleIdList = articleIdList;
	}

	public void setTopType(DetailArticle.TopType topType) {
		this.topType = topType;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
}
