package com.pspdfkit.internal.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.internal.utilities.LocalizationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Adapter that renders and shows {@link SearchResult}s. */
public class SearchResultAdapter extends BaseAdapter {

    /**
     * The host view supplies the context used to localize the fallback page label.
     */
    private final View hostView;

    @NonNull private final LayoutInflater inflater;

    /**
     * One span instance of each kind is shared by every row, so a span moves to the newest snippet
     * it was set on; it is created once from the style at construction.
     */
    @NonNull public final BackgroundColorSpan backgroundSpan;
    @NonNull public final ForegroundColorSpan foregroundSpan;

    public final List<SearchResult> results = new ArrayList<>();

    private final int layoutRes;
    private final boolean showPageLabels;

    private final SearchItemStyle style;

    /**
     * Plain color holder read when the adapter and view holders are built; a setter called after
     * that has no effect on existing rows or spans.
     */
    public static class SearchItemStyle {
        private int highlightBackgroundColor;
        private int highlightForegroundColor;
        private int backgroundColor;
        private int snippetTextColor;
        private int pageTextColor;

        public void setHighlightBackgroundColor(int highlightBackgroundColor) {
            this.highlightBackgroundColor = highlightBackgroundColor;
        }

        public void setHighlightForegroundColor(int highlightForegroundColor) {
            this.highlightForegroundColor = highlightForegroundColor;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setSnippetTextColor(int snippetTextColor) {
            this.snippetTextColor = snippetTextColor;
        }

        public void setPageTextColor(int pageTextColor) {
            this.pageTextColor = pageTextColor;
        }
    }

    /**
     * Creates a new {@link SearchResultAdapter}.
     *
     * @param hostView View that will host the adapter.
     * @param style Style that defines the color of the background, the page, and the snippet text.
     * @param layoutRes Layout resource used for the items.
     * @param showPageLabels {@code true} if the generated search item view should show page labels,
     *     or {@code false} otherwise.
     */
    public SearchResultAdapter(
            @NonNull View hostView,
            @NonNull SearchItemStyle style,
            @LayoutRes int layoutRes,
            boolean showPageLabels) {
        this.hostView = hostView;
        this.inflater =
                (LayoutInflater)
                        hostView.getContext()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The highlight spans read the style here, once, so the highlight colors must be set
        // before the adapter is constructed.
        this.backgroundSpan = new BackgroundColorSpan(style.highlightBackgroundColor);
        this.foregroundSpan = new ForegroundColorSpan(style.highlightForegroundColor);
        this.style = style;
        this.layoutRes = layoutRes;
        this.showPageLabels = showPageLabels;
    }

    @Override
    public SearchResult getItem(int position) {
        return results.get(position);
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the result's hash code, so two equal results share an id.
        return results.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // (Re)use convertView if available. View is created / inflated if not.
        if (convertView == null) {
            // The row background and text colors are applied only when a row is inflated; recycled
            // rows keep the colors they were created with.
            convertView = inflater.inflate(layoutRes, parent, false);
            convertView.setBackgroundColor(style.backgroundColor);
            // Either view may be absent from the layout, so the holder keeps nulls and the binding
            // below skips missing views.
            convertView.setTag(
                    new ViewHolder(
                            (TextView) convertView.findViewById(R.id.pspdf__search_item_page),
                            (TextView) convertView.findViewById(R.id.pspdf__search_item_snippet),
                            style));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        SearchResult searchResult = results.get(position);

        // Check if we have an item that includes a page label view.
        if (holder.pageView != null) {
            bindPageLabel(holder.pageView, searchResult);
        }

        // Check if we have an item that includes a snippet view.
        if (holder.snippetView != null) {
            final SearchResult.TextSnippet snippet = searchResult.snippet;

            if (snippet != null) {
                final SpannableString snippetText = new SpannableString(snippet.text);
                // The highlight covers the snippet characters from start to end; for text "a cat"
                // with range 2..5, "cat" is highlighted.
                int start = snippet.rangeInSnippet.getStartPosition();
                int end = snippet.rangeInSnippet.getEndPosition();

                snippetText.setSpan(backgroundSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                snippetText.setSpan(foregroundSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.snippetView.setText(snippetText);
            } else {
                // A recycled row would otherwise keep the snippet of the result it showed before.
                holder.snippetView.setText("");
            }
        }

        return convertView;
    }

    /**
     * Uses the document's page label when labels are enabled and one exists, otherwise a localized
     * "page N" string, where N is the zero-based page index plus one.
     */
    private void bindPageLabel(@NonNull final TextView view, @NonNull SearchResult item) {
        String pageLabel = null;
        if (showPageLabels) {
            pageLabel = item.document.getPageLabel(item.pageIndex, false);
        }
        if (pageLabel == null) {
            pageLabel =
                    LocalizationUtils.getLocalizedString(
                            hostView.getContext(),
                            R.string.pspdf__page_with_number,
                            view,
                            item.pageIndex + 1);
        }
        view.setText(pageLabel);
    }

    /** Method to add results to the search result adapter. */
    public void addResults(@NonNull List<SearchResult> list) {
        results.addAll(list);
        // The whole list is sorted again on every add, so results keep their natural order no
        // matter how batches arrive.
        Collections.sort(results);
        notifyDataSetChanged();
    }

    /**
     * Holds the optional page and snippet views of a row and applies the style's text colors to
     * them once, when the row is created.
     */
    public static class ViewHolder {
        @Nullable public final TextView snippetView;
        @Nullable public final TextView pageView;

        private ViewHolder(
                @Nullable TextView pageView,
                @Nullable TextView snippetView,
                @NonNull SearchItemStyle style) {
            this.snippetView = snippetView;
            this.pageView = pageView;
            if (snippetView != null) {
                snippetView.setTextColor(style.snippetTextColor);
            }
            if (pageView != null) {
                pageView.setTextColor(style.pageTextColor);
            }
        }
    }
}
