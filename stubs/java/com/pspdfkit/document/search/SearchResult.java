// Stand-in for the PDF SDK's com.pspdfkit.document.search.SearchResult: one match of a text search.
package com.pspdfkit.document.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.datastructures.TextBlock;
import com.pspdfkit.document.PdfDocument;

public final class SearchResult implements Comparable<SearchResult> {
    /** The text around a match, and where the match lies in it. */
    public static final class TextSnippet {
        @NonNull public final String text;
        @NonNull public final Range rangeInSnippet;

        public TextSnippet(@NonNull String text, @NonNull Range rangeInSnippet) {
            this.text = text;
            this.rangeInSnippet = rangeInSnippet;
        }
    }

    @NonNull public final PdfDocument document;
    public final int pageIndex;
    @NonNull public final TextBlock textBlock;
    @Nullable public final TextSnippet snippet;

    public SearchResult(@NonNull PdfDocument document, int pageIndex, @NonNull TextBlock textBlock, @Nullable TextSnippet snippet) {
        this.document = document;
        this.pageIndex = pageIndex;
        this.textBlock = textBlock;
        this.snippet = snippet;
    }

    /** Orders by page, then by where the match starts on the page. */
    @Override
    public int compareTo(@NonNull SearchResult other) {
        if (pageIndex != other.pageIndex) return Integer.compare(pageIndex, other.pageIndex);
        return Integer.compare(textBlock.range.getStartPosition(), other.textBlock.range.getStartPosition());
    }
}
