// Stand-in for the PDF SDK's com.pspdfkit.ui.documentinfo.OnDocumentInfoViewSaveListener.
package com.pspdfkit.ui.documentinfo;

public class OnDocumentInfoViewSaveListener {
}
