// Stand-in for the PDF SDK's com.pspdfkit.internal.views.document.editor.ThumbnailGridRecyclerView: only its listener type is used.
package com.pspdfkit.internal.views.document.editor;

public class ThumbnailGridRecyclerView {
    /** Told about changes in the thumbnail grid. */
    public interface Listener {
        void onPageSelectionStateChanged();
    }
}
