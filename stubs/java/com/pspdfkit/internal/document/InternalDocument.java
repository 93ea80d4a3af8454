// Stand-in for the PDF SDK's com.pspdfkit.internal.document.InternalDocument: what the page layout managers need of a document.
package com.pspdfkit.internal.document;

public interface InternalDocument {
    int getPageCount();
}
