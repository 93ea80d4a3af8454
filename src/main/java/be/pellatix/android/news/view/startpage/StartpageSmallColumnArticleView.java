package be.pellatix.android.news.view.startpage;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.article.StartPageArticle;
import be.pellatix.android.news.util.DimensionUtil;
import be.pellatix.android.news.util.TextAppearanceUtil;

/**
 * Compact column tile: padded photo, centred title below it and a photo-album badge drawn over the
 * photo's bottom-left corner.
 */
public class StartpageSmallColumnArticleView extends StartPagePhotoView {

    private static final int PHOTO_ICON_DP  = 35;
    private static final int TOP_PADDING = 10;
    private static final int BOTTOM_PADDING = 12;
    private static final int PADDING_BETWEEN_TEXT_AND_PHOTO = 5;

    private final TextView mTitleView;
    private final ImageView mPhotoAlbumIcon;

    public StartpageSmallColumnArticleView(Context context) {
        // No start page is passed, so anything in the base class that relies on it sees null for
        // this view.
        super(context, null);

        setLoadingResource(R.drawable.nophoto_100x100);

        // Spacing constants are in dp and converted here so they scale with screen density.
        int topPadding = DimensionUtil.dpToPixels(context, TOP_PADDING);
        int bottomPadding = DimensionUtil.dpToPixels(context, BOTTOM_PADDING);
        int photoMarginTextPadding = DimensionUtil.dpToPixels(context, PADDING_BETWEEN_TEXT_AND_PHOTO);
        int photoAlbumIconSizePx = DimensionUtil.dpToPixels(context, PHOTO_ICON_DP);

        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.BELOW, getImageViewId());

        mImageView.setPadding(defaultViewPadding, topPadding, defaultViewPadding, photoMarginTextPadding);

        mTitleView = new TextView(context);
        mTitleView.setPadding(defaultViewPadding, 0, defaultViewPadding, bottomPadding);
        mTitleView.setGravity(Gravity.CENTER_HORIZONTAL);

        TextAppearanceUtil.applyAppearance(mTitleView, R.style.smallColumnTitle);
        addView(mTitleView, titleLayoutParams);

        // photo album icon
        mPhotoAlbumIcon = new ImageView(context);
        mPhotoAlbumIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_photo));
        // The badge uses the same padding as the photo so it sits inside the photo's padded area
        // rather than on its outer edge.
        mPhotoAlbumIcon.setPadding(defaultViewPadding, topPadding, defaultViewPadding, photoMarginTextPadding);

        // Square badge of 35 dp; ALIGN_BOTTOM and ALIGN_LEFT pin it to the image's bottom-left
        // corner.
        RelativeLayout.LayoutParams photoAlbumLabelLayoutParams = new RelativeLayout.LayoutParams(photoAlbumIconSizePx, photoAlbumIconSizePx);
        photoAlbumLabelLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, getImageViewId());
        photoAlbumLabelLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, getImageViewId());
        mPhotoAlbumIcon.setAdjustViewBounds(true);
        addView(mPhotoAlbumIcon, photoAlbumLabelLayoutParams);
    }

    @Override
    protected int getBackgroundResourceForView() {
        return R.drawable.startpage_small_column_article_background;
    }

    @Override
    protected int getBackgroundColorForView() {
        return ContextCompat.getColor(getContext(), R.color.startPageSmallColumnBackgroundColor);
    }

    /**
     * Rebinds a reused tile; every field is set on each call so nothing from the previous article
     * remains.
     */
    public void reset(StartPageArticle article) {
        loadImageFromUrl(article.getPhotoUrl());
        mTitleView.setText(article.getTitle());
        // Only the exact type "PHOTOALBUM" shows the badge; a null type hides it.
        if ("PHOTOALBUM".equals(article.getType())) {
            mPhotoAlbumIcon.setVisibility(View.VISIBLE);
        } else {
            mPhotoAlbumIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLineColor() {
        return Color.WHITE;
    }

}
