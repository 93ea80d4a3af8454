package be.pellatix.android.news.model.articlecomponent;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class TwitterTimelineComponent extends FreeHtmlComponent {

	/* HTML placeholders */
	private static final String WIDGET_ID_HOLDER = "{{{widget_id}}}";
	private static final String USERNAME_HOLDER = "{{{username}}}";

	/* Reuse same template for all components of the same type */
	private static String templateContent;

	private String username;

	@SerializedName("widget_id")
	private String widgetId;

	public String getUsername() {
		return username;
	}

	public String getWidgetId() {
		return widgetId;
	}

	@Override
	public String getHtml(Context context) {
		templateContent = getHtmlTemplate(context, templateContent, "twitter_timeline_template");

		// Both values must be non-null, or replace throws NullPointerException.
		String html = templateContent.replace(USERNAME_HOLDER, username);
		html = html.replace(WIDGET_ID_HOLDER, widgetId);

		return html;
	}

}
