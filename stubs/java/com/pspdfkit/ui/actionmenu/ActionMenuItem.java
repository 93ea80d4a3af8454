// Stand-in for the PDF SDK's com.pspdfkit.ui.actionmenu.ActionMenuItem.
package com.pspdfkit.ui.actionmenu;

public class ActionMenuItem {
}
