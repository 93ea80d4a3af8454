package be.pellatix.android.news.view.articlecomponent;

import android.content.Context;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.articlecomponent.ArticleComponentType;
import be.pellatix.android.news.model.articlecomponent.SimpleTextComponent;
import be.pellatix.android.news.model.articlecomponent.TopNewsBadgeComponent;
import be.pellatix.android.news.util.DimensionUtil;
import be.pellatix.android.news.view.textview.TextViewLinkDetector;

import com.squareup.picasso.Picasso;

import mobi.zennotix.android.common.views.utils.HtmlListTagHandler;

/**
 * Renders a text component as HTML, styled by its component type, with an optional top-news badge
 * placed before it.
 */
public class SimpleTextView extends BaseArticleComponentView<SimpleTextComponent> {

	private final ImageView topNewsBadge;
	private final LinearLayout articleTextContainer;

	private TextView textView;

	public SimpleTextView(Context context) {
		super(context, R.layout.article_component_text);
		topNewsBadge = this.findViewById(R.id.articleTopNewsBadge);
		articleTextContainer = this.findViewById(R.id.articleTextContainer);
	}

	private static int getStyle(ArticleComponentType articleType) {

		int style;

		switch (articleType) {
			case TITLE:
				style = R.style.Article_Title;
				break;
			case SUPER_TITLE:
				style = R.style.Article_SuperTitle;
				break;
			case INTRO:
				style = R.style.Article_Intro;
				break;
			case CREDIT:
				style = R.style.Article_Credit;
				break;
			default:
				style = R.style.Article;
				break;
		}

		return style;
	}

	@Override
	public void bindComponent(SimpleTextComponent component) {
		TopNewsBadgeComponent badgeComponent = component.getTopBadge();

		if (badgeComponent == null) {
			topNewsBadge.setVisibility(GONE);
		} else {
			topNewsBadge.setVisibility(VISIBLE);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(calculateSize(badgeComponent.getWidth()), calculateSize(badgeComponent.getHeight()));
			params.setMargins(0, 0, (int) getResources().getDimension(R.dimen.article_detail_horizontal_margin), 0);
			topNewsBadge.setLayoutParams(params);

			Picasso.with(getContext()).load(BackendV2Settings.getIconUrl(badgeComponent.getTopNewsBadge(), getContext())).into(topNewsBadge);
		}

		// The text view is rebuilt on each bind because the style comes from a ContextThemeWrapper
		// at construction; the old one is removed first so rebinding does not stack views.
		articleTextContainer.removeView(textView);
		textView = new TextView(new ContextThemeWrapper(getContext(), getStyle(component.getComponentType())));

		CharSequence text = component.getText();
		// A null text becomes empty; otherwise the HTML is parsed with list tag support.
		if (text == null) {
			text = "";
		} else {
			text = Html.fromHtml(component.getText(), null, new HtmlListTagHandler());
		}
		textView.setText(text);
		textView.setMovementMethod(new TextViewLinkDetector(getContext()));
		articleTextContainer.addView(textView);
	}

	/**
	 * Drops the last two characters as a unit suffix and treats the rest as dp; e.g. "24px"
	 * becomes 24 dp. Input without an integer prefix throws NumberFormatException.
	 */
	private int calculateSize(final String size) {
		return DimensionUtil.dpToPixels(getContext(), Integer.parseInt(size.substring(0, size.length()-2)));
	}
}
