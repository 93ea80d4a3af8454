// Stand-in for the PDF SDK's com.pspdfkit.ui.PageObjectProvider: supplies objects (such as drawables) for pages.
package com.pspdfkit.ui;

import androidx.annotation.Nullable;

import java.util.Set;

public abstract class PageObjectProvider {
    /** The pages this provider has objects for, or null for all pages. */
    @Nullable
    public Set<Integer> getFilteredPages() { return null; }
}
