package be.pellatix.android.news.model.articlecomponent;

import android.content.Context;

public class SnippetComponent extends FreeHtmlComponent {

	/**
	 * Cached template shared by all snippets; html must not be null for replace.
	 */
	private static String templateContent;

	public String getHtml(Context context) {
		templateContent = getHtmlTemplate(context, templateContent, "snippet_template");
		return templateContent.replace(TEMPLATE_PLACEHOLDER, html);
	}

}
