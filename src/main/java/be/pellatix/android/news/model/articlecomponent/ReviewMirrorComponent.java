package be.pellatix.android.news.model.articlecomponent;

import android.content.Context;

public class ReviewMirrorComponent extends FreeHtmlComponent {

	/**
	 * Static cache shared by all instances; the asset is loaded once, or the placeholder fallback
	 * is cached after a failure.
	 */
	private static String templateContent;

	public String getHtml(Context context) {
		templateContent = getHtmlTemplate(context, templateContent, "review_mirror_template");
		// A null html makes replace throw NullPointerException.
		return templateContent.replace(TEMPLATE_PLACEHOLDER, html);
	}

}
