package be.pellatix.android.news.view.startpage;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.article.StartPageArticle;
import be.pellatix.android.news.util.TextAppearanceUtil;
import be.pellatix.android.news.view.cell.CategoryWithNrOfCommentsView;

/**
 * Column article tile: title on top, image below it, and category with comment count over the
 * image's bottom-left corner.
 */
class StartpageBigColumnArticleView extends StartPagePhotoView {

    /**
     * These paddings are raw pixels, not dp, so they do not scale with screen density.
     */
    private static final int PADDING_BETWEEN_TEXT_AND_PHOTO = 10;
    private static final int CATEGORY_WIDTH = 140;
    private static final int TOP_PADDING = 20;
    private static final int BOTTOM_PADDING = 30;
    private static final int LINE_COLOR = 0xFFE6E6E6;

    private final TextView mTitleView;
    private final CategoryWithNrOfCommentsView mCategoryWithNrOfCommentsView;

    protected StartpageBigColumnArticleView(Context context) {
        super(context, null);
        setLoadingResource(R.drawable.nophoto_200x113);

        mTitleView = addTitleView(context, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The bottom padding leaves room for the category overlay, which is aligned to the image's
        // bottom and has the same bottom padding.
        mImageView.setPadding(defaultViewPadding, 0, defaultViewPadding, BOTTOM_PADDING);
        mImageView.setAdjustViewBounds(true);
        ((RelativeLayout.LayoutParams) mImageView.getLayoutParams()).addRule(BELOW, mTitleView.getId());

        mCategoryWithNrOfCommentsView = addCategoryWithNrOfCommentsView();
    }

    @Override
    protected int getBackgroundResourceForView() {
        return R.drawable.startpage_big_column_article_background;
    }

    @Override
    protected int getBackgroundColorForView() {
        return ContextCompat.getColor(getContext(), R.color.startPageBigColumnBackgroundColor);
    }

    private CategoryWithNrOfCommentsView addCategoryWithNrOfCommentsView() {
        CategoryWithNrOfCommentsView categoryWithNrOfCommentsView = new CategoryWithNrOfCommentsView(getContext(), CATEGORY_WIDTH);
        categoryWithNrOfCommentsView.setPadding(defaultViewPadding, 0, 0, BOTTOM_PADDING);

        RelativeLayout.LayoutParams categoryViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // FIT_XY stretches the image to fill the size set by the aspect-ratio measuring in the
        // base class.
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        categoryViewParams.addRule(ALIGN_BOTTOM, mImageView.getId());
        categoryViewParams.addRule(ALIGN_LEFT, mImageView.getId());
        addView(categoryWithNrOfCommentsView, categoryViewParams);
        return categoryWithNrOfCommentsView;
    }

    private TextView addTitleView(Context context, RelativeLayout.LayoutParams params) {
        TextView view = new TextView(context);
        view.setId(R.id.StartPageImageTitleId);
        view.setPadding(defaultViewPadding, TOP_PADDING, defaultViewPadding, PADDING_BETWEEN_TEXT_AND_PHOTO);
        view.setGravity(Gravity.LEFT);
        TextAppearanceUtil.applyAppearance(view, R.style.bigColumnTitle);

        addView(view, params);
        return view;
    }

    /**
     * Called each time a pooled view is reused, so every shown field must be set here to avoid
     * stale content.
     */
    public void reset(StartPageArticle article) {
        loadImageFromUrl(article.getPhotoUrl());
        mTitleView.setText(article.getTitle());
        mCategoryWithNrOfCommentsView.updateLabel(article.getCategory(), article.getNrOfComments());
    }

    @Override
    public int getLineColor() {
        return LINE_COLOR;
    }
}
