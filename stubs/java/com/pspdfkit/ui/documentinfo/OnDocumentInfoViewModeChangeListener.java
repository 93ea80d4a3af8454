// Stand-in for the PDF SDK's com.pspdfkit.ui.documentinfo.OnDocumentInfoViewModeChangeListener.
package com.pspdfkit.ui.documentinfo;

public class OnDocumentInfoViewModeChangeListener {
}
