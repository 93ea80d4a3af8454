package be.pellatix.android.news.model.articlecomponent;

import be.pellatix.android.news.model.LiveSportEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FootballTopComponent extends ArticleComponent {

	private List<LiveSportEvent> liveSportEvents = new ArrayList<>();

	/**
	 * The list is kept by reference, not copied; later changes by the caller show through the
	 * getter.
	 */
	public FootballTopComponent(List<LiveSportEvent> liveSportEvents) {
		this.liveSportEvents = liveSportEvents;
		setComponentType(ArticleComponentType.FOOTBALL_TOP);
	}

	public List<LiveSportEvent> getLiveSportEvents() {
		return Collections.unmodifiableList(liveSportEvents);
	}

	/**
	 * Tab view only for exactly one event that is a football event; an empty list gives false, a
	 * null list throws.
	 */
	public boolean showTabview() {
		return liveSportEvents.size() == 1 && liveSportEvents.get(0).isFootballEvent();
	}

}
