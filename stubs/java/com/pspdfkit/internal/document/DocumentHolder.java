// Stand-in for the PDF SDK's com.pspdfkit.internal.document.DocumentHolder: a document's pages as the page layout managers
// see them, with the mapping between document pages and their positions in the layout.
package com.pspdfkit.internal.document;

import androidx.annotation.NonNull;

import com.pspdfkit.utils.Size;

public interface DocumentHolder extends InternalDocument {
    @NonNull Size getPageSize(int pageIndex);
    int getPageForPosition(int position);
    int getPositionForPage(int pageIndex);
    int mapPageIndex(int pageIndex);
    int toDocumentPageIndex(int pageIndex);
    int toViewPageIndex(int pageIndex);
    int toPageIndex(int pageIndex);
    int toPositionIndex(int pageIndex);
    int toSpreadIndex(int pageIndex);
}
