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

/**
 * List adapter for search results, kept sorted by the natural ordering of SearchResult. Item views
 * are inflated from the given layout and reused through a SearchResultsHolder stored as the view
 * tag.
 */
public class SearchResultsAdapter extends BaseAdapter {

    /**
     * Caches the page and snippet views of one row and applies the theme's title and subtitle
     * colors once, when the row is first inflated.
     */
    public static class SearchResultsHolder {
        @Nullable
        public final TextView pageNumberTextView;
        @Nullable
        public final TextView snippetTextView;

        /**
         * Constructor for the search results holder.
         *
         * @param pageNumberTextView The text view to which the page number will be set.
         * @param snippetTextView    The text view to which the text snippet will be set.
         * @param itemTheme          The theme to use for list item styling.
         */
        private SearchResultsHolder(@Nullable final TextView pageNumberTextView, @Nullable final TextView snippetTextView, @NonNull final ListItemTheme itemTheme) {
            // Either view may be null when the layout lacks that id. getView then skips filling
            // that part.
            this.snippetTextView = snippetTextView;
            this.pageNumberTextView = pageNumberTextView;
            if (this.snippetTextView != null) {
                this.snippetTextView.setTextColor(itemTheme.listItemSubtitleColor);
            }
            if (this.pageNumberTextView != null) {
                this.pageNumberTextView.setTextColor(itemTheme.listItemTitleColor);
            }
        }
    }

    @NonNull
    private final LayoutInflater inflater;

    private final View context;

    private final int searchResultViewId;

    private final boolean showPageLabels;

    public final List<SearchResult> results = new ArrayList<>();

    @NonNull
    public final ForegroundColorSpan highlightTextColorSpan;

    @NonNull
    public final BackgroundColorSpan highlightSpan;

    /**
     * Theming class holding the colors to use when building the list items for the search list.
     */
    public static class ListItemTheme {
        private int listItemBackgroundColor;

        private int listItemTitleColor;

        private int listItemSubtitleColor;

        private int highlightBackgroundColor;

        private int highlightTextColor;

        public void setListItemBackgroundColor(final int color) {
            listItemBackgroundColor = color;
        }

        public void setListItemTitleColor(final int color) {
            listItemTitleColor = color;
        }

        public void setListItemSubtitleColor(final int color) {
            listItemSubtitleColor = color;
        }

        public void setHighlightBackgroundColor(final int color) {
            highlightBackgroundColor = color;
        }

        public void setHighlightTextColor(final int color) {
            highlightTextColor = color;
        }
    }

    private final ListItemTheme itemTheme;

    public SearchResultsAdapter(final View rootView, @NonNull final ListItemTheme theme, @LayoutRes final int searchResultViewId) {
        this(rootView, theme, searchResultViewId, true);
    }

    public SearchResultsAdapter(final View rootView, @NonNull final ListItemTheme theme,
                                @LayoutRes final int searchResultViewId, final boolean showPageLabels) {
        context = rootView;
        inflater = (LayoutInflater) rootView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The highlight spans are built once from the theme at construction. Later changes to the
        // theme's highlight colors do not reach this adapter, but background, title and subtitle
        // colors are read from the theme as rows are inflated.
        highlightSpan = new BackgroundColorSpan(theme.highlightBackgroundColor);
        highlightTextColorSpan = new ForegroundColorSpan(theme.highlightTextColor);
        this.itemTheme = theme;
        this.searchResultViewId = searchResultViewId;
        this.showPageLabels = showPageLabels;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public SearchResult getItem(final int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id comes from the result's hash code, so two equal results share an id, and
        // getItemId throws for an out-of-range position like getItem.
        return results.get(position).hashCode();
    }

    @Override
    public View getView(final int position, @Nullable View convertView, final ViewGroup parent) {
        // Only fresh views get the background color and holder. Recycled views keep both, so the
        // layout must stay the same for every row.
        if (convertView == null) {
            convertView = inflater.inflate(searchResultViewId, parent, false);
            convertView.setBackgroundColor(itemTheme.listItemBackgroundColor);

            convertView.setTag(new SearchResultsHolder((TextView) convertView.findViewById(R.id.pspdf__search_item_page),
                    (TextView) convertView.findViewById(R.id.pspdf__search_item_snippet), itemTheme));
        }
        //noinspection ConstantConditions
        final SearchResultsHolder holder = (SearchResultsHolder) convertView.getTag();

        // Picking the result to render.
        final SearchResult result = results.get(position);

        // Set the page number.
        if (holder.pageNumberTextView != null) {
            setPageNumber(holder.pageNumberTextView, result);
        }

        if (holder.snippetTextView != null) {
            if (result.snippet != null) {
                final SpannableString snippetText = new SpannableString(result.snippet.text);
                // The highlight range indexes into snippet.text. The offsets must lie within
                // 0..length with start <= end, or setSpan throws.
                final int start = result.snippet.rangeInSnippet.getStartPosition();
                final int end = result.snippet.rangeInSnippet.getEndPosition();
                // Both spans share one range. The background span grows when text is inserted at
                // its end, while the color span does not.
                snippetText.setSpan(highlightSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                snippetText.setSpan(highlightTextColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.snippetTextView.setText(snippetText);
            } else {
                // Clears text left over from a recycled row when this result has no snippet.
                holder.snippetTextView.setText("");
            }
        }

        return convertView;
    }

    private void setPageNumber(@NonNull final TextView pageNumberTextView, @NonNull final SearchResult result) {
        String pageText = null;
        // When labels are enabled but the document has none for this page, the null label falls
        // through to the numbered text below.
        if (showPageLabels) {
            pageText = result.document.getPageLabel(result.pageIndex, false);
        }
        if (pageText == null) {
            final Context context1 = context.getContext();
            // Page indexes are zero-based, so index 0 is shown as page 1.
            pageText = LocalizationUtils.getLocalizedString(context1, R.string.pspdf__page_with_number, pageNumberTextView, result.pageIndex + 1);
        }
        pageNumberTextView.setText(pageText);
    }

    @NonNull
    public List<SearchResult> getResults() {
        return results;
    }

    /**
     * Results are merged and the whole list is re-sorted on every call. Duplicates are kept.
     * notifyDataSetChanged must run on the UI thread, so callers need to be on it.
     */
    public void addResults(@NonNull final List<SearchResult> newResults) {
        results.addAll(newResults);
        Collections.sort(results);
        notifyDataSetChanged();
    }
}
