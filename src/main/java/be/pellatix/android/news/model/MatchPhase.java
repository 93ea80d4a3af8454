package be.pellatix.android.news.model;

/**
 * Each phase carries the match minute reached by its end, for example HALF_TIME stays at 45 and
 * PENALTIES at 120.
 */
public enum MatchPhase {

	NOT_YET_STARTED(0),
	FIRST_HALF(45),
	HALF_TIME(45),
	SECOND_HALF(90),
	FULL_TIME(90),
	FIRST_PROLONGATION(105),
	SECOND_PROLONGATION(120),
	PENALTIES(120),
	FINISHED(120);

	private final int minutes;

	private MatchPhase(final int minutes) {
		this.minutes = minutes;
	}

	public final int getMinutes() {
		return minutes;
	}
}
