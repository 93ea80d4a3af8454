// Stand-in for the PDF SDK's com.pspdfkit.configuration.activity.UserInterfaceViewMode: when the viewer's toolbars are shown.
package com.pspdfkit.configuration.activity;

public enum UserInterfaceViewMode {
    USER_INTERFACE_VIEW_MODE_AUTOMATIC, USER_INTERFACE_VIEW_MODE_AUTOMATIC_BORDER_PAGES, USER_INTERFACE_VIEW_MODE_VISIBLE, USER_INTERFACE_VIEW_MODE_HIDDEN, USER_INTERFACE_VIEW_MODE_MANUAL
}
