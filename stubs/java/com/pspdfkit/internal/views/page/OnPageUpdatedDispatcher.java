// Stand-in for the PDF SDK's internal com.pspdfkit.internal.views.page.OnPageUpdatedDispatcher: told when a page was updated.
package com.pspdfkit.internal.views.page;

public interface OnPageUpdatedDispatcher {
    void notifyPageUpdated(int pageIndex);
}
