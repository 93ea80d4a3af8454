// Stand-in for the PDF SDK's com.pspdfkit.ui.documentinfo.OnDocumentInfoViewModeChangeListener: asked
// before the document info view enters or leaves editing mode; true stops the change.
package com.pspdfkit.ui.documentinfo;

public interface OnDocumentInfoViewModeChangeListener {
    boolean onDocumentInfoViewEditingModeEnter();

    boolean onDocumentInfoViewEditingModeExit();
}
