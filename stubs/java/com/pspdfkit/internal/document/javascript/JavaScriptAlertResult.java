// Stand-in for the PDF SDK's com.pspdfkit.internal.document.javascript.JavaScriptAlertResult: the button a script alert was closed with.
package com.pspdfkit.internal.document.javascript;

public enum JavaScriptAlertResult {
    OK, CANCEL
}
