package be.pellatix.android.news.view.startpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.NonNull;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Block;
import be.pellatix.android.news.model.Column;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.model.article.StartPageArticle;
import be.pellatix.android.news.util.ViewUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Lays out a block's columns side by side in one RelativeLayout, each column's articles stacked,
 * and paints each column's background behind them.
 */
@SuppressLint("ViewConstructor")
public class StartPageColumnView extends StartpageBaseView<Block> {

    private static final float SMALL_COLUMN_BOTTOM_BORDER = 1.0f;
    /**
     * Last item in a column gets no bottom line, so the column ends without a trailing separator.
     */
    private static final float SMALL_COLUMN_LAST_BOTTOM_BORDER = 0.0f;
    private static final float BIG_COLUMN_RIGHT_BORDER = 1.0f;
    /**
     * Big-column separators span 90% of the item's width, centred.
     */
    private static final float BIG_COLUMN_BOTTOM_BORDER = 0.9f;
    private static final float BIG_COLUMN_LAST_BOTTOM_BORDER = 0.0f;

    private final List<Long> mArticleIds;
    private List<Column> mColumns;
    private Queue<StartpageBigColumnArticleView> mAvailableBigColumnViews;
    private Queue<StartpageSmallColumnArticleView> mAvailableSmallColumnViews;
    private List<Pair<Integer, Integer>> mColumnBackgroundColors;
    private Paint mPaint;
    private int mLastWidth;

    public StartPageColumnView(Context context, Startpage startpage, final List<Long> articleIds) {
        super(context, startpage);
        mArticleIds = articleIds;
        init();
    }

    @Override
    public void bindComponent(Block block) {
        mColumns = block.getColumns();
        repositionViews();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Rebuilds only when the width has changed since the last positioning, to avoid a rebuild
        // loop from the requestLayout calls it makes.
        if (mLastWidth != getWidth()) {
            repositionViews();
        }
    }

    private void repositionViews() {
        // Returns current article views to the reuse queues before the rebuild takes views from
        // them again.
        removeAllViews();
        mColumnBackgroundColors.clear();
        if (mColumns == null || mColumns.isEmpty()) {
            return;
        }

        mLastWidth = getWidth();
        if (mLastWidth == 0) { // view is not yet drawn
            // Before first layout the width is 0, so the screen width stands in; the next layout
            // at a real width triggers another rebuild.
            mLastWidth = AppConfig.getScreenWidth();
        }
        float previousColumnWidth = 0;
        int backgroundColor;

        for (Column column : mColumns) {
            int previousViewId = -1;
            int columnItemCount = 0;
            // Reset per column; it ends up holding the last item's colour, which is the colour
            // that column is painted with.
            backgroundColor = 0;

            for (StartPageArticle article : column.getArticles()) {
                columnItemCount++;
                StartPagePhotoView columnItem;
                if (column.isTeaser()) {
                    StartpageSmallColumnArticleView item = getSmallColumnView();
                    // Teaser columns use the small view with only a bottom border; other columns
                    // use the big view with a right border too.
                    item.setBorder(0.0f, 0.0f, 0.0f, columnItemCount == column.getArticles().size() ? SMALL_COLUMN_LAST_BOTTOM_BORDER : SMALL_COLUMN_BOTTOM_BORDER);
                    item.reset(article);
                    columnItem = item;
                } else {
                    StartpageBigColumnArticleView item = getBigColumnView();
                    item.setBorder(0.0f, 0.0f, BIG_COLUMN_RIGHT_BORDER, columnItemCount == column.getArticles().size() ? BIG_COLUMN_LAST_BOTTOM_BORDER : BIG_COLUMN_BOTTOM_BORDER);
                    item.reset(article);
                    columnItem = item;
                }

                // A fresh id is needed because the next item in the column is placed BELOW this
                // id.
                columnItem.setId(ViewUtil.customGenerateViewId());
                columnItem.setOnClickListener(new ArticleClickListener(getContext(), getStartpage(), mArticleIds, article));

                backgroundColor = columnItem.getBackgroundColor();

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(column.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                if (previousViewId != -1) {
                    layoutParams.addRule(RelativeLayout.BELOW, previousViewId);
                }
                // Columns are positioned only by left margin: the sum of earlier column widths,
                // e.g. widths 200 and 300 put the third column at 500.
                layoutParams.leftMargin = (int) previousColumnWidth;
                addView(columnItem, layoutParams);

                previousViewId = columnItem.getId();
            }

            // Records each column's left edge and colour for dispatchDraw; entries stay in column
            // order, so the next entry gives the right edge.
            mColumnBackgroundColors.add(new Pair<>((int) previousColumnWidth, backgroundColor));
            previousColumnWidth += column.getWidth();
        }
        requestLayout();
        if (getParent() != null) {
            getParent().requestLayout();
        }
    }

    private StartpageBigColumnArticleView getBigColumnView() {
        StartpageBigColumnArticleView view = mAvailableBigColumnViews.poll();
        if (view == null) {
            view = new StartpageBigColumnArticleView(getContext());
        }
        return view;
    }

    private StartpageSmallColumnArticleView getSmallColumnView() {
        StartpageSmallColumnArticleView view = mAvailableSmallColumnViews.poll();
        if (view == null) {
            view = new StartpageSmallColumnArticleView(getContext());
        }
        return view;
    }

    /**
     * Overridden so every caller, not only repositionViews, feeds removed article views into the
     * reuse pools.
     */
    @Override
    public void removeAllViews() {
        int size = getChildCount();
        View view;
        for (int i = 0; i < size; i++) {
            view = getChildAt(i);
            if (view instanceof StartpageBigColumnArticleView) {
                mAvailableBigColumnViews.add((StartpageBigColumnArticleView) view);
            } else if (view instanceof StartpageSmallColumnArticleView) {
                mAvailableSmallColumnViews.add((StartpageSmallColumnArticleView) view);
            }
        }
        super.removeAllViews();
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        final int size = mColumnBackgroundColors.size();
        float startLeft = 0;

        for (int i = 0; i < size; i++) {
            Pair<Integer, Integer> columnInfo = mColumnBackgroundColors.get(i);
            // the stored offset is already the column's absolute left position
            startLeft = columnInfo.first;
            // Colours 0 and -1 are skipped, so transparent and opaque white are never painted
            // here.
            if (columnInfo.second != -1 && columnInfo.second != 0) {
                // The last column is filled to the view's full width.
                float endLeft = i + 1 < size ? mColumnBackgroundColors.get(i + 1).first : getWidth();
                canvas.drawRect(startLeft, 0, endLeft, getHeight(), getBackgroundPaint(columnInfo.second));
            }
        }
        // Backgrounds are drawn before the children so the article views draw on top of them.
        super.dispatchDraw(canvas);
    }

    private Paint getBackgroundPaint(int backgroundColor) {
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAntiAlias(false);
        }
        mPaint.setColor(backgroundColor);
        return mPaint;
    }

    private void init() {
        // Needed so this ViewGroup still gets its draw pass for the column backgrounds when it has
        // no background of its own.
        setWillNotDraw(false);
        mAvailableBigColumnViews = new LinkedList<>();
        mAvailableSmallColumnViews = new LinkedList<>();
        mColumnBackgroundColors = new ArrayList<>();
    }
}
