// Stand-in for the PDF SDK's com.pspdfkit.configuration.page.PageScrollMode: paging page by page or scrolling continuously.
package com.pspdfkit.configuration.page;

public enum PageScrollMode {
    PER_PAGE, CONTINUOUS
}
