// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.manager.FormManager.
package com.pspdfkit.ui.special_mode.manager;

public interface FormManager {
}
