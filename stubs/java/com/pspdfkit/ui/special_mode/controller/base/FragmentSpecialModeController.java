// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.base.FragmentSpecialModeController.
package com.pspdfkit.ui.special_mode.controller.base;

public class FragmentSpecialModeController {
}
