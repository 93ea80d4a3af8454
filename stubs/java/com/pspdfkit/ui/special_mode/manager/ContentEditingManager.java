// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.manager.ContentEditingManager.
package com.pspdfkit.ui.special_mode.manager;

public interface ContentEditingManager {
}
