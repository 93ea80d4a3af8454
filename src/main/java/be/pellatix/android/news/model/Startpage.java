package be.pellatix.android.news.model;

import be.pellatix.android.news.model.article.BaseArticle;
import be.pellatix.android.news.model.article.StartPageArticle;
import be.pellatix.android.news.model.cycling.LiveCyclingEvent;
import be.pellatix.android.news.model.football.LiveFootballEvent;
import be.pellatix.android.news.util.CollectionUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Start page model filled by Gson from the API. Every list starts empty, so readers can iterate
 * without null checks unless a setter passes null.
 */
public class Startpage implements Serializable {

	@SerializedName("navigation_id")
	private Long navigationId;

	private Weather weather;

	private String category;

	private String subtype;

	/**
	 * Final and never reassigned, so the caller of getCarouselArticles holds the live list and can
	 * change it.
	 */
	@SerializedName("carousel_articles")
	private final List<StartPageArticle> carouselArticles = new ArrayList<StartPageArticle>(0);

	private final List<Button> buttons = new ArrayList<Button>(0);

	@SerializedName("render_type")
	private RenderType renderType;

	private final List<Model> items = new ArrayList<Model>(0);

	private List<Poll> polls = new ArrayList<Poll>(0);

	private List<StartPageArticle> teasers = new ArrayList<StartPageArticle>(0);

	@SerializedName("photo_teasers")
	private List<PhotoTeaser> photoTeasers = new ArrayList<PhotoTeaser>(0);

	private List<Category> categories = new ArrayList<Category>(0);

	/**
	 * Only setLiveSportEvents replaces this list, so passing null there makes the event getters
	 * and hasContent throw.
	 */
	private List<LiveSportEvent> liveSportEvents = new ArrayList<LiveSportEvent>(0);

	/**
	 * Read from the "events_present" flag as sent, not derived from liveSportEvents, so the two
	 * can disagree.
	 */
	@SerializedName("events_present")
	private boolean hasLiveEvents;

	@SerializedName("breaking_news")
	private final List<BreakingNews> breakingNews = new ArrayList<BreakingNews>(0);

	/**
	 * @return the navigationId
	 */
	public Long getNavigationId() {
		return navigationId;
	}

	/**
	 * @param navigationId
	 *            the navigationId to set
	 */
	public void setNavigationId(Long navigationId) {
		this.navigationId = navigationId;
	}

	/**
	 * @return the weather
	 */
	public Weather getWeather() {
		return weather;
	}

	/**
	 * @return the category
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * @param category
	 *            the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * @return the subtype
	 */
	public String getSubtype() {
		return subtype;
	}

	/**
	 * @param subtype
	 *            the subtype to set
	 */
	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	/**
	 * @return the carouselArticles
	 */
	public List<StartPageArticle> getCarouselArticles() {
		return carouselArticles;
	}

	/**
	 * @return the buttons
	 */
	public List<Button> getButtons() {
		// Read-only view: callers cannot add buttons, but they see later changes to the list.
		return Collections.unmodifiableList(buttons);
	}

	/**
	 * Answers whether or not this {@link Startpage} contains buttons.
	 *
	 * @return true if this {@link Startpage} contains buttons, else false
	 */
	public boolean hasButtons() {
		return !CollectionUtil.isEmpty(buttons);
	}

	/**
	 * @return the items
	 */
	public List<Model> getItems() {
		// Returns the live list, so changes made through it show up in hasContent.
		return items;
	}

	/**
	 * Adds an item to this {@link Startpage}
	 *
	 * @param model
	 *            model to add to this {@link Startpage}
	 */
	public void addItem(final Model model) {
		items.add(model);
	}

	public void setLiveSportEvents(List<LiveSportEvent> liveSportEvents) {
		this.liveSportEvents = liveSportEvents;
	}

	/**
	 * @return the renderType
	 */
	public RenderType getRenderType() {
		return renderType;
	}

	public enum RenderType {
		NORMAL,
		POPULAR;
	}

	/**
	 * Answer whether or not the first live sport event is a football event
	 *
	 */
	public boolean firstEventIsFootball() {
		// The emptiness check comes first so get(0) is never called on an empty or null list.
		return CollectionUtil.isNotEmpty(liveSportEvents) && liveSportEvents.get(0).isFootballEvent();
	}

	/**
	 *
	 * @return the list of football events
	 */
	public List<LiveFootballEvent> getLiveFootballEvents() {
		// Filters by the event's own flag and casts. An event that claims to be football but is
		// another subclass throws ClassCastException.
		List<LiveFootballEvent> result = new ArrayList<LiveFootballEvent>();
		for (LiveSportEvent event : liveSportEvents) {
			if (event.isFootballEvent()) {
				result.add((LiveFootballEvent) event);
			}
		}
		return result;
	}

	/**
	 *
	 * @return the list of cycling events
	 */
	public List<LiveCyclingEvent> getLiveCyclingEvents() {
		// Same filter for cycling. An event flagged as both football and cycling would appear in
		// both lists.
		List<LiveCyclingEvent> result = new ArrayList<LiveCyclingEvent>();
		for (LiveSportEvent event : liveSportEvents) {
			if (event.isCyclingEvent()) {
				result.add((LiveCyclingEvent) event);
			}
		}
		return result;
	}

	public boolean hasLiveEvents() {
		return this.hasLiveEvents;
	}

	/**
	 * @return the breakingNews
	 */
	public List<BreakingNews> getBreakingNews() {
		return Collections.unmodifiableList(breakingNews);
	}

	/**
	 * Answers whether or not this {@link Startpage} contains breaking news.
	 *
	 * @return true if this {@link Startpage} contains breaking news, else false
	 */
	public boolean hasBreakingNews() {
		return !CollectionUtil.isEmpty(breakingNews);
	}

	/**
	 * Answers whether or not this {@link Startpage} contains content (articles
	 * or live events).
	 *
	 * @return true if this {@link Startpage} contains content, else false
	 */
	public boolean hasContent() {
		// Any BaseArticle in items counts, as do carousel articles, breaking news and live events.
		// Polls, teasers, photo teasers and buttons do not.
		boolean hasArticles = false;

		// The loop keeps going after the first match; the result is the same either way.
		for (Model model : items) {
			if (model instanceof BaseArticle) {
				hasArticles = true;
			}
		}
		hasArticles = hasArticles || (!carouselArticles.isEmpty() || !breakingNews.isEmpty());
		return hasArticles || !liveSportEvents.isEmpty();
	}

	public boolean hasLiveSportEvents() {
		return !CollectionUtil.isEmpty(liveSportEvents);
	}

	public List<Poll> getPolls() {
		return polls;
	}

	public void setPolls(List<Poll> polls) {
		this.polls = polls;
	}

	public List<StartPageArticle> getTeasers() {
		return teasers;
	}

	public void setTeasers(List<StartPageArticle> teasers) {
		this.teasers = teasers;
	}

	public List<PhotoTeaser> getPhotoTeasers() {
		return photoTeasers;
	}

	public void setPhotoTeasers(List<PhotoTeaser> photoTeasers) {
		this.photoTeasers = photoTeasers;
	}

	public List<Category> getCategories() {
		return categories;
	}

	public void setCategories(List<Category> categories) {
		this.categories = categories;
	}
}
