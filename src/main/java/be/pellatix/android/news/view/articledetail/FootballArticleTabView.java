/*
 * Builds one tab for each title, in the given order, all of equal width. Each tab keeps its index
 * as its tag. setSelectedTab marks exactly one index: black and underlined for the selected tab,
 * grey and not underlined for the rest. A tap selects the tapped tab and then passes its index to
 * the listener. addToContainer adds the row to a parent at full width.
 */
package be.pellatix.android.news.view.articledetail;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.interfaces.ArticleDetailFootballTabSelectListener;
import be.pellatix.android.news.util.DimensionUtil;
import be.pellatix.android.news.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs of equal width; the selected one is underlined, and a tap selects a tab and tells
 * the listener its index.
 */
public class FootballArticleTabView extends LinearLayout implements View.OnClickListener {

    private static final int TAB_PADDING_DP = 10;
    private static final int SELECTED_COLOR = 0xFF000000;
    private static final int UNSELECTED_COLOR = 0xFF999999;

    private final ArticleDetailFootballTabSelectListener listener;
    private final List<TextView> tabs = new ArrayList<>();

    public FootballArticleTabView(Context context, List<String> titles, int selectedIndex,
                                  ArticleDetailFootballTabSelectListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(HORIZONTAL);
        // The same padding in pixels is used on all four sides of every tab.
        int padding = DimensionUtil.dpToPixels(context, TAB_PADDING_DP);
        Typeface typeface = FontUtil.getBebasNeueFont(context);
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(context);
            tab.setText(titles.get(i));
            tab.setTypeface(typeface);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            // The tag holds the index as a boxed Integer, which onClick reads back.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // A width of 0 with a weight of 1 splits the row evenly; with three titles, each tab
            // gets a third of the width.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
        setSelectedTab(selectedIndex);
    }

    public void addToContainer(ViewGroup container) {
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * An index outside 0..size-1 leaves every tab unselected. Only the underline bit is set or
     * cleared, and the tab's other paint flags stay as they are.
     */
    public void setSelectedTab(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == index;
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setPaintFlags(selected ? tab.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG
                    : tab.getPaintFlags() & ~android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @Override
    public void onClick(View view) {
        int index = (Integer) view.getTag();
        setSelectedTab(index);
        // With no listener, the tap still changes the tab's look.
        if (listener != null) {
            listener.footballTabSelected(index);
        }
    }
}
