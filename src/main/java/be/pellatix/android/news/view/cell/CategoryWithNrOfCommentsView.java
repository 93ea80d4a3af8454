package be.pellatix.android.news.view.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.util.DimensionUtil;
import be.pellatix.android.news.util.StringUtils;

@SuppressLint("ViewConstructor")
public class CategoryWithNrOfCommentsView extends LinearLayout {

    private static final String COMMENTS_DISABLED = "-1";
    private static final int ICON_PADDING = 7;
    private static final int PADDING = 5;
    private static final int FONT_SIZE = 8;

    private final int maxWidth;
    private final TextView mCategoryView;
    private final ImageView mCommentImageView;
    private final TextView mNrOfCommentsView;


    /**
     * maxWidth is in dp and is the total width the category, icon and count must fit in together.
     */
    public CategoryWithNrOfCommentsView(Context context, int maxWidth) {
        super(context);
        this.maxWidth = maxWidth;
        setOrientation(HORIZONTAL);
        mCategoryView = addCategoryView();
        mCommentImageView = addCommentImageView();
        mNrOfCommentsView = addNrOfCommentsView();
    }

    private TextView addCategoryView() {
        TextView tv = new TextView(getContext());
        tv.setVisibility(View.GONE);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.categoryListTextColor));
        tv.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.categoryListBackgroundColor));
        // FONT_SIZE and the count's FONT_SIZE + 2 are in scaled pixels, the default unit of
        // setTextSize.
        tv.setTextSize(FONT_SIZE);
        tv.setPadding(PADDING, PADDING, PADDING, PADDING);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTypeface(null, Typeface.BOLD);
        addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private ImageView addCommentImageView() {
        ImageView icon = new ImageView(getContext());
        icon.setPadding(PADDING, ICON_PADDING, PADDING, ICON_PADDING);
        icon.setImageResource(R.drawable.comments_bubble);
        icon.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(icon, layoutParams);
        return icon;
    }

    private TextView addNrOfCommentsView() {
        TextView nrOfComments = new TextView(getContext());
        nrOfComments.setPadding(0, 0, PADDING, 0);
        nrOfComments.setTypeface(null, Typeface.BOLD);
        nrOfComments.setTextSize(FONT_SIZE + 2);
        nrOfComments.setBackgroundColor(Color.WHITE);
        nrOfComments.setGravity(Gravity.CENTER_VERTICAL);
        addView(nrOfComments, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return nrOfComments;
    }

    public void updateLabel(String category, String nrOfComments) {
        // A blank count or "-1" hides both the bubble icon and the count, so no empty bubble is
        // shown for articles without comments.
        if(StringUtils.isBlank(nrOfComments) || COMMENTS_DISABLED.equals(nrOfComments)) {
            mNrOfCommentsView.setText("");
            mNrOfCommentsView.setVisibility(View.GONE);
            mCommentImageView.setVisibility(View.GONE);
        } else {
            mNrOfCommentsView.setText(nrOfComments);
            mNrOfCommentsView.setVisibility(View.VISIBLE);
            mCommentImageView.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotBlank(category)) {
            mCategoryView.setText(category.toUpperCase());
            mCategoryView.setVisibility(View.VISIBLE);
            setMaxWidthOnCategoryView();

        } else {
            mCategoryView.setVisibility(View.GONE);
        }

    }

    /**
     * Widths of the count and icon are known only after layout, so the category's max width is set
     * from the layout callback: maxWidth dp in pixels minus both widths, e.g. 250 px - 40 - 30
     * leaves 180 px for the category.
     */
    private void setMaxWidthOnCategoryView() {
        // The listener removes itself once it has set the width: setMaxWidth asks for a new layout,
        // which would call it again without end.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mCategoryView.setMaxWidth(DimensionUtil.dpToPixels(getContext(), maxWidth) - mNrOfCommentsView.getWidth() - mCommentImageView.getWidth());
            }
        });
    }

}
