// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.manager.TextSelectionManager.
package com.pspdfkit.ui.special_mode.manager;

public interface TextSelectionManager {
}
