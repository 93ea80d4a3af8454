package be.pellatix.android.news.view.cell;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.util.StringUtils;
import be.pellatix.android.news.util.TextAppearanceUtil;

public class CommentListCell extends LinearLayout {

    private static final float TOP_PADDING = 5;
    private static final float BOTTOM_PADDING = 10;
    private TextView authorView;
    private TextView commentView;
    private TextView timeStampView;

    public CommentListCell(Context context) {
        super(context);

        setBackgroundResource(R.color.commentsCellBackgroundColor);
        // Horizontal padding is the default view margin minus the list item padding, so the cell
        // text lines up with the margin once the item padding is added.
        final int padding = context.getResources().getDimensionPixelSize(R.dimen.defaultViewMargin) - context.getResources().getDimensionPixelSize(R.dimen.comments_list_item_padding);

        setOrientation(VERTICAL);

        // TOP_PADDING and BOTTOM_PADDING are dp values scaled by screen density and truncated to
        // whole pixels, e.g. density 2.0 gives 10 px top and 20 px bottom.
        setPadding(padding, (int) (AppConfig.getScreenDensity() * TOP_PADDING), padding, (int) (AppConfig.getScreenDensity() * BOTTOM_PADDING));

        addAuthorView(context);
        addCommentView(context);
        addTimeStampView(context);
    }

    private void addAuthorView(Context context) {
        authorView = new TextView(context);
        TextAppearanceUtil.applyAppearance(authorView, R.style.commentsAuthor);
        addView(authorView);
    }

    private void addCommentView(Context context) {
        commentView = new TextView(context);
        TextAppearanceUtil.applyAppearance(commentView, R.style.commentsComment);
        addView(commentView);
    }

    private void addTimeStampView(Context context) {
        timeStampView = new TextView(context);
        TextAppearanceUtil.applyAppearance(timeStampView, R.style.commentsTimeStamp);
        addView(timeStampView);
    }

    /**
     * Call after updating the views so the cell is redrawn and measured again for the new text
     * lengths.
     */
    public void applyUpdates() {
        invalidate();
        requestLayout();
    }

    public void updateAuthorView(CharSequence author) {
        authorView.setText(author);
    }

    public void updateCommentView(CharSequence comment) {
        commentView.setText(comment);
    }

    /**
     * An empty timestamp hides the view so it takes no space, and any non-empty value makes it
     * visible again on a recycled cell.
     */
    public void updateTimeStampView(String timestamp) {
        if (StringUtils.isEmpty(timestamp)) {
            timeStampView.setVisibility(View.GONE);
        } else {
            timeStampView.setVisibility(View.VISIBLE);
            timeStampView.setText(timestamp);
        }
    }

}
