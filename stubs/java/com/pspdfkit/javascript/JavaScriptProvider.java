// Stand-in for the PDF SDK's com.pspdfkit.javascript.JavaScriptProvider: switches the document's JavaScript on or off
// and runs scripts.
package com.pspdfkit.javascript;

public interface JavaScriptProvider {
    boolean isJavaScriptEnabled();

    void setJavaScriptEnabled(boolean enabled);
}
