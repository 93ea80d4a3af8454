// Stand-in for the PDF SDK's com.pspdfkit.configuration.page.PageFitMode: how a page is fitted into the view.
package com.pspdfkit.configuration.page;

public enum PageFitMode {
    FIT_TO_SCREEN, FIT_TO_WIDTH
}
