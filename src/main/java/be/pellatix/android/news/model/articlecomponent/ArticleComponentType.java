package be.pellatix.android.news.model.articlecomponent;

import be.pellatix.android.news.model.football.LiveFootballEvent;

/** Enumeration containing all the component types */
public enum ArticleComponentType {

	// SUPER TITLE
	SUPER_TITLE(SimpleTextComponent.class),

	// TITLE
	TITLE(SimpleTextComponent.class),

	// INTRO
	INTRO(SimpleTextComponent.class),

	// PARAGRAPH
	PARAGRAPH(SimpleTextComponent.class),

	// VIDEOS
	YOUTUBE(YouTubeComponent.class),
	/**
	 * All these providers share one class; HtmlVideoComponent picks its HTML per constant, so a
	 * new provider here also needs a case there or it renders null.
	 */
	VIMEO(HtmlVideoComponent.class),
	DAILY_MOTION(HtmlVideoComponent.class),
	LIVE_LEAK(HtmlVideoComponent.class),
	NOS(HtmlVideoComponent.class),
	BLIP_TV(HtmlVideoComponent.class),
	WAT_TV(HtmlVideoComponent.class),
	CNN(HtmlVideoComponent.class),
	VMMA(HtmlVideoComponent.class),
	VIDEOSTRIP_MY_CONTENT(HtmlVideoComponent.class),
	VIDEOSTRIP_OTHER_CONTENT(HtmlVideoComponent.class),
	MUZU(HtmlVideoComponent.class),
	COLLEGE_HUMOR(HtmlVideoComponent.class),
	VIER(HtmlVideoComponent.class),

	// PHOTO
	PHOTO(PhotoComponent.class),

	// SPOTIFY
	SPOTIFY(SpotifyComponent.class),

	// TWITTER TIME LINE
	TWITTER_TIMELINE(TwitterTimelineComponent.class),

	// TWEET
	TWITTER_TWEET(TwitterComponent.class),

	// QUOTE
	QUOTE(QuoteComponent.class),

	// SNIPPET
	SNIPPET(SnippetComponent.class),

	// REVIEWMIRROR
	REVIEW_MIRROR(ReviewMirrorComponent.class),

	// URL
	URL(SimpleTextComponent.class),

	// FOOTBALL HIGHLIGHT
	HIGHLIGHT_FOOTBALL(HighlightFootballComponent.class),

	// CYCLING HIGHLIGHT
	HIGHLIGHT_CYCLING(HighlightCyclingComponent.class),

	// GENERAL HIGHLIGHT
	HIGHLIGHT_GENERAL(SimpleTextComponent.class),

	// CREDIT
	CREDIT(SimpleTextComponent.class),

	// TOP NEWS BADGE
	TOP_NEWS_BADGE(TopNewsBadgeComponent.class),

	// NAPOLEON GAMES
	NAPOLEON_GAMES(NapoleonGamesComponent.class),

	// EMBED MARKERS
	START_EMBED(FreeHtmlComponent.class),
	/**
	 * Both embed markers parse as FreeHtmlComponent, whose base getHtml returns the raw html
	 * field.
	 */
	END_EMBED(FreeHtmlComponent.class),

	// FOOTBALL
	FOOTBALL_TOP(FootballTopComponent.class),
	/**
	 * These two map to LiveFootballEvent, so that class must extend ArticleComponent for the bound
	 * to compile.
	 */
	FOOTBALL_LINE_UP(LiveFootballEvent.class),
	FOOTBALL_STATS(LiveFootballEvent.class),

	// Ad to show
	AD(AdComponent.class),

	// Data class with related articles
	RELATED(RelatedArticlesComponent.class);

	/**
	 * Class each type is parsed into; several constants share one class and tell themselves apart
	 * by component type.
	 */
	private final Class<? extends ArticleComponent> jsonParseClass;

	ArticleComponentType(Class<? extends ArticleComponent> jsonParseClass) {
		this.jsonParseClass = jsonParseClass;
	}

	public final Class<? extends ArticleComponent> getJsonParseClass() {
		return jsonParseClass;
	}

}
