package be.pellatix.android.news.view.cell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.ImageProvider;
import be.pellatix.android.news.model.article.BaseArticle;
import be.pellatix.android.news.util.BitmapUtil;
import be.pellatix.android.news.util.DateUtil;
import be.pellatix.android.news.util.DimensionUtil;
import be.pellatix.android.news.util.StringUtils;
import be.pellatix.android.news.util.TextAppearanceUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ArticleListCell extends LinearLayout {

    private static final int CELL_WIDTH = 125;

    public final static int PADDING = 10;
    private final static int IMAGEPADDING = 10;
    private static final int MINIMUM_CELL_HEIGHT = 80;

    private final DisplayImageOptions options;

    private ImageView imageView;
    private TextView titleView;
    private TextView timeStampView;
    private CategoryWithNrOfCommentsView categoryWithNrOfCommentsView;

    private static Bitmap noPhoto;

    public ArticleListCell(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(PADDING, PADDING, PADDING, PADDING);
        addComponents();

        // Cached on disk and in memory so rows scrolled back into view can be served from the
        // memory cache lookup in updateThumbnail.
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();
    }

    private void addComponents() {
        setBackgroundResource(R.drawable.news_24_list_item_background);
        setOrientation(LinearLayout.HORIZONTAL);

        final RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setPadding(0, 0, IMAGEPADDING, 0);
        addView(relativeLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        this.addImageView(relativeLayout);

        this.addCategoryWithNrOfCommentsView(relativeLayout);

        this.addTitleAndTimestampView();

        // Keeps short rows at least 80 dp tall even when the title is one line and no image has
        // loaded.
        setMinimumHeight(DimensionUtil.dpToPixels(getContext(), MINIMUM_CELL_HEIGHT));
    }

    private void addCategoryWithNrOfCommentsView(ViewManager viewManager) {
        categoryWithNrOfCommentsView = new CategoryWithNrOfCommentsView(getContext(), CELL_WIDTH);

        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Relies on the image view already having its id, so addImageView must run before this
        // method; otherwise the rule points at no view and the label is not pinned to the image
        // bottom.
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());

        viewManager.addView(categoryWithNrOfCommentsView, layoutParams);
    }

    private void addTitleAndTimestampView() {
        final LinearLayout titleLinearLayout =  new LinearLayout(getContext());
        titleLinearLayout.setOrientation(VERTICAL);

        titleView = new TextView(getContext());
        TextAppearanceUtil.applyAppearance(titleView, R.style.news24Title);
        titleView.setMaxLines(3);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setBackgroundResource(R.color.news24ListItemTextViewBackground);
        titleLinearLayout.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        timeStampView = new TextView(getContext());
        timeStampView.setGravity(Gravity.CENTER_VERTICAL);
        TextAppearanceUtil.applyAppearance(timeStampView, R.style.news24TimeStamp);
        timeStampView.setBackgroundResource(R.color.news24ListItemTextViewBackground);
        titleLinearLayout.addView(timeStampView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        addView(titleLinearLayout);
    }

    private void addImageView(ViewManager viewManager) {
        imageView = new ImageView(getContext());
        imageView.setId(R.id.RelatedArticleImageId);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        imageView.setAdjustViewBounds(true);
        imageView.setMinimumWidth(DimensionUtil.dpToPixels(getContext(), CELL_WIDTH));
        // The image column has a fixed width of CELL_WIDTH dp and its height follows the bitmap
        // aspect ratio through adjustViewBounds.
        viewManager.addView(imageView, new LinearLayout.LayoutParams(DimensionUtil.dpToPixels(getContext(), CELL_WIDTH), LayoutParams.WRAP_CONTENT));
    }

    /**
     * Refreshes every part of a reused cell for one article, then invalidates and relayouts since
     * text and image sizes may have changed.
     */
    public void update(Context context, BaseArticle article) {
        updateThumbnail(article.getPhotoUrl());
        updateTitle(article.getTitle(), article.getLabel());
        updateLabel(article.getCategory(), article.getNrOfComments());
        final String timeStamp = DateUtil.getDateAsString(article.getPublicationDate(), context);
        updateTimeStamp(timeStamp);
        applyUpdates();
    }

    private void updateThumbnail(String photoUrl) {
        final ImageLoader imageLoader = BitmapUtil.getImageLoader(getContext());
        // A recycled cell may still have a load running for the previous article; cancelling first
        // stops that bitmap from landing on this article's image.
        imageLoader.cancelDisplayTask(imageView);
        if(photoUrl == null) {
            imageView.setImageBitmap(getNoPhoto());
        } else {
            final String photoURL = ImageProvider.getPhotoURL(photoUrl, getContext());
            // Only a bitmap already in the loader's memory cache is shown at once, without a
            // placeholder flash; the key is the resolved URL plus "_", so a change to that cache
            // key format makes every lookup miss and each cell falls back to the placeholder and a
            // reload.
            final Bitmap inMemCache = imageLoader.getMemoryCache().get(photoURL + "_");
            if(inMemCache == null) {
                // The placeholder is set before the async load so a recycled cell never shows the
                // old article's image while the new one downloads.
                imageView.setImageBitmap(getNoPhoto());
                imageLoader.displayImage(photoURL, imageView, options);
            } else {
                imageView.setImageBitmap(inMemCache);
            }
        }
    }

    private Bitmap getNoPhoto() {
        // The placeholder bitmap is decoded once and shared by all cells through a static field;
        // it is created lazily on first use.
        if(noPhoto == null) {
            noPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.nophoto);
        }
        return noPhoto;
    }

    private void updateTitle(CharSequence title, String label) {
        if(StringUtils.isNotBlank(label)) {
            // The label is shown in upper case ahead of the title inside one text, so it wraps and
            // ellipsizes together with the title within the three-line limit.
            Spannable s = new SpannableString(" " + label.toUpperCase() + "  " + title);
            // Covers the leading space plus the label, e.g. label "LIVE" gives 4 + 1 + 1 = 6, so
            // spans cover " LIVE" and one of the two following spaces, leaving the gap before the
            // title unstyled.
            final int endIndex = label.length() + 1 + 1;
            s.setSpan(new RelativeSizeSpan(0.80f), 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            s.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getContext(), R.color.categoryListBackgroundColor)), 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.categoryListTextColor)), 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(s);
        } else {
            titleView.setText(title);
        }
    }

    private void updateLabel(String category, String nrOfComments) {
        categoryWithNrOfCommentsView.updateLabel(category, nrOfComments);
    }

    private void updateTimeStamp(CharSequence timeStamp) {
        timeStampView.setText(timeStamp);
    }

    private void applyUpdates() {
        invalidate();
        requestLayout();
    }
}
