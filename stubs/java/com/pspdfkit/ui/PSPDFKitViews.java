// Stand-in for the PDF SDK's com.pspdfkit.ui.PSPDFKitViews: the views around the document in the viewer UI.
package com.pspdfkit.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PSPDFKitViews {
    /** The views that can be toggled. */
    enum Type { VIEW_NONE, VIEW_THUMBNAIL_GRID, VIEW_OUTLINE, VIEW_SEARCH, VIEW_READER, VIEW_DOCUMENT_INFO }

    @Nullable PdfThumbnailBar getThumbnailBarView();

    @Nullable PdfThumbnailGrid getThumbnailGridView();

    void showView(@NonNull Type type);

    void hideView(@NonNull Type type);

    void toggleView(@NonNull Type type);
}
