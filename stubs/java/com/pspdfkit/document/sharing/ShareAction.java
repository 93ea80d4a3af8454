// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.ShareAction: whether a file is sent to or opened in another app.
package com.pspdfkit.document.sharing;

public enum ShareAction {
    SEND, VIEW
}
