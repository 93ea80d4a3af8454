package be.pellatix.android.news.model.articlecomponent;

public class HighlightCyclingComponent extends HighlightComponent {

	/**
	 * No own fields; only reports CYCLING.
	 */
	public HighlightCyclingComponent() {
		super();
	}

	@Override
	public HighlightComponentType getHighlightComponentType() {
		return HighlightComponentType.CYCLING;
	}

}
