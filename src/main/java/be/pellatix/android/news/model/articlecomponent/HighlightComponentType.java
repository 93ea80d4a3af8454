package be.pellatix.android.news.model.articlecomponent;

/**
 * Kinds of highlight, returned by subclasses of HighlightComponent.
 */
public enum HighlightComponentType {

	FOOTBALL, CYCLING

}
