package be.pellatix.android.news.model.articlecomponent;

import android.content.Context;

import be.pellatix.android.news.util.IOUtil;

import java.io.IOException;

import mobi.zennotix.android.common.utils.Log;

public class FreeHtmlComponent extends ArticleComponent {

	/**
	 * Used as the fallback template when the asset cannot be read, so the result is then just the
	 * html itself.
	 */
	protected static final String TEMPLATE_PLACEHOLDER = "{{{html}}}";

	protected String html;


	public String getHtml(Context context) {
		return html;
	}

	/**
	 * A non-null templateContent is returned unchanged, letting subclasses cache the template in a
	 * static field after the first load.
	 */
	public static String getHtmlTemplate(Context context, String templateContent, String assetName) {
		if (templateContent == null) {
			try {
				String template = assetName + ".html";
				templateContent = IOUtil.getAssetAsString(template, context);
			} catch (IOException e) {
				Log.e("FreeHtmlComponent", "Couldn't load template: " + e.getMessage());
				templateContent = TEMPLATE_PLACEHOLDER;
			}
		}

		return templateContent;
	}

}
