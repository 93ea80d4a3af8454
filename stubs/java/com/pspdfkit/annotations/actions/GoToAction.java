// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.GoToAction: jumps to a page of the document.
package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;

public class GoToAction extends Action {
    private final int pageIndex;

    public GoToAction(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @NonNull
    @Override
    public ActionType getType() { return ActionType.GOTO; }

    public int getPageIndex() { return pageIndex; }
}
