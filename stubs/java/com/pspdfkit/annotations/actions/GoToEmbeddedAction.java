// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.GoToEmbeddedAction: opens a PDF embedded in the document.
package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GoToEmbeddedAction extends Action {
    @Nullable private final String pdfPath;
    private final int pageIndex;
    private final boolean newWindow;

    public GoToEmbeddedAction(@Nullable String pdfPath, int pageIndex, boolean newWindow) {
        this.pdfPath = pdfPath;
        this.pageIndex = pageIndex;
        this.newWindow = newWindow;
    }

    @NonNull
    @Override
    public ActionType getType() { return ActionType.GOTO_EMBEDDED; }

    @Nullable public String getPdfPath() { return pdfPath; }
    public int getPageIndex() { return pageIndex; }
    public boolean isNewWindow() { return newWindow; }
}
