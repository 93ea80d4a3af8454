// Stand-in for the PDF SDK's com.pspdfkit.ui.actionmenu.SharingMenu.
package com.pspdfkit.ui.actionmenu;

public interface SharingMenu {
}
