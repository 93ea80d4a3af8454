// Stand-in for the PDF SDK's com.pspdfkit.configuration.page.PageScrollDirection: the direction pages follow each other in.
package com.pspdfkit.configuration.page;

public enum PageScrollDirection {
    HORIZONTAL, VERTICAL
}
