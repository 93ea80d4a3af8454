package be.pellatix.android.news.model.articlecomponent;

import be.pellatix.android.news.model.football.LiveFootballEvent;

public class FootballComponent extends ArticleComponent {

	private LiveFootballEvent liveFootballEvent;

	/**
	 * The type is passed in because one class serves more than one football component type.
	 */
	public FootballComponent(LiveFootballEvent liveFootballEvent, ArticleComponentType type) {
		this.liveFootballEvent = liveFootballEvent;
		setComponentType(type);
	}

	public LiveFootballEvent getLiveFootballEvent() {
		return liveFootballEvent;
	}

}
