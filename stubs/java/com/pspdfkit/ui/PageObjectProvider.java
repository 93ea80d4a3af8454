// Stand-in for the PDF SDK's com.pspdfkit.ui.PageObjectProvider: supplies objects (such as drawables) for pages.
package com.pspdfkit.ui;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class PageObjectProvider {
    /** Returned by getFilteredPages when the provider has objects for every page. */
    public static final Set<Integer> NO_FILTERED_PAGES = Collections.unmodifiableSet(new HashSet<>());

    /** The pages this provider has objects for, or NO_FILTERED_PAGES for all pages. */
    @NonNull
    public Set<Integer> getFilteredPages() { return NO_FILTERED_PAGES; }
}
