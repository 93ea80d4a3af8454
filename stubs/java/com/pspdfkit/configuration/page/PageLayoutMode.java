// Stand-in for the PDF SDK's com.pspdfkit.configuration.page.PageLayoutMode: single pages, double pages, or chosen by the screen.
package com.pspdfkit.configuration.page;

public enum PageLayoutMode {
    SINGLE, DOUBLE, AUTO
}
