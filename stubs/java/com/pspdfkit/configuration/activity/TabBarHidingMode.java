// Stand-in for the PDF SDK's com.pspdfkit.configuration.activity.TabBarHidingMode: when the document tab bar is hidden.
package com.pspdfkit.configuration.activity;

public enum TabBarHidingMode {
    AUTOMATIC, SHOW, HIDE
}
