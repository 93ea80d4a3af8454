// Stand-in for the PDF SDK's com.pspdfkit.ui.actionmenu.ActionMenu.
package com.pspdfkit.ui.actionmenu;

public class ActionMenu {
}
