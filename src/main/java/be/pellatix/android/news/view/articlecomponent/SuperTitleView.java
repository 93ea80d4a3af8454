package be.pellatix.android.news.view.articlecomponent;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.articlecomponent.SimpleTextComponent;
import be.pellatix.android.news.view.textview.TextViewLinkDetector;

/**
 * Shows a super title as HTML with clickable links.
 */
public class SuperTitleView extends BaseArticleComponentView<SimpleTextComponent> {

	public SuperTitleView(Context context) {
		super(context, R.layout.article_component_super_title);
	}

	@Override
	protected void bindComponent(SimpleTextComponent component) {
		// Looked up on every bind since the view holds no reference to it.
		TextView superTitleTextView = findViewById(R.id.articleSuperTitleText);
		superTitleTextView.setText(Html.fromHtml(component.getText()));
		superTitleTextView.setMovementMethod(new TextViewLinkDetector(getContext()));
	}
}
