/*
 * Lays out one highlight row from left to right: the moment, an optional icon, then the text. The
 * text takes the remaining width. Each bind refills the three views and stores the highlight's url
 * for the click handler. The list sets the row's background colour by its position through
 * setViewPosition, and cleanup releases the icon's image.
 */
package be.pellatix.android.news.view.articlecomponent;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.interfaces.ArticleClickListener;
import be.pellatix.android.news.model.articlecomponent.HighlightComponent;
import be.pellatix.android.news.util.FontUtil;
import be.pellatix.android.news.util.StringUtils;

import com.squareup.picasso.Picasso;

/**
 * A highlight of a live match or race: its moment, its icon and its text. Rows alternate their
 * background; a highlight with a link opens it when tapped.
 */
public class HighlightView extends BaseArticleComponentView<HighlightComponent> implements View.OnClickListener {

    /**
     * Both colours are opaque ARGB values: white for even rows and a light grey for odd rows.
     */
    private static final int EVEN_BACKGROUND = 0xFFFFFFFF;
    private static final int ODD_BACKGROUND = 0xFFF2F2F2;
    private static final String VAR_URL = "url";

    private final ArticleClickListener articleClickListener;
    private final TextView momentView;
    private final ImageView imageView;
    private final TextView textView;
    private String url;

    public HighlightView(Context context, ArticleClickListener articleClickListener) {
        super(context, -1);
        this.articleClickListener = articleClickListener;
        setOrientation(HORIZONTAL);
        momentView = new TextView(context);
        momentView.setTypeface(FontUtil.getBebasNeueFont(context), Typeface.NORMAL);
        addView(momentView);
        imageView = new ImageView(context);
        addView(imageView);
        textView = new TextView(context);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setOnClickListener(this);
    }

    public void setViewPosition(int position) {
        // For example, position 3 gives 3 % 2 = 1, so the row gets ODD_BACKGROUND; position 0 gets
        // EVEN_BACKGROUND.
        setBackgroundColor(position % 2 == 0 ? EVEN_BACKGROUND : ODD_BACKGROUND);
    }

    @Override
    protected void bindComponent(HighlightComponent component) {
        // A null unit becomes an empty string. For example, a moment of 45 with unit "min" shows
        // "45min". A null moment leaves the view empty, whatever the unit is.
        String unit = component.getUnit() == null ? "" : component.getUnit();
        momentView.setText(component.getMoment() == null ? "" : component.getMoment() + unit);
        textView.setText(component.getText());
        // Stored for onClick; on a rebind it is replaced, so a tap always follows the highlight
        // shown now.
        url = component.getVar(VAR_URL);
        if (StringUtils.isNotEmpty(component.getHighlightImage())) {
            imageView.setVisibility(VISIBLE);
            Picasso.with(getContext()).load(BackendV2Settings.getIconUrl(component.getHighlightImage(), getContext())).into(imageView);
        } else {
            // GONE, not INVISIBLE, gives the icon's width back to the text view, which has a
            // weight of 1.
            imageView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // A tap does nothing when the url is null or empty, or when no listener was given.
        if (StringUtils.isNotEmpty(url) && articleClickListener != null) {
            articleClickListener.onHighlightClick(url);
        }
    }

    @Override
    public void cleanupView() {
        cleanupImageviews(imageView);
        super.cleanupView();
    }
}
