package com.pspdfkit.internal.undo;

import androidx.annotation.IntRange;

/**
 * Contains the basic properties for history items related to a page.
 */
public abstract class PageEdit implements UndoEdit {
    /**
     * Index of the page the edit belongs to.
     */
    @IntRange public final int pageIndex;

    public PageEdit(@IntRange int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
