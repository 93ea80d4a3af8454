// Stand-in for the PDF SDK's com.pspdfkit.document.PageBinding: the edge a document is bound at.
package com.pspdfkit.document;

public enum PageBinding {
    UNKNOWN, LEFT_EDGE, RIGHT_EDGE
}
