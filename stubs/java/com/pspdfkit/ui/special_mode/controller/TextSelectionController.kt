// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.TextSelectionController: the text selection mode.
package com.pspdfkit.ui.special_mode.controller

import com.pspdfkit.datastructures.TextSelection
import com.pspdfkit.ui.special_mode.controller.base.FragmentSpecialModeController

interface TextSelectionController : FragmentSpecialModeController {
    val textSelection: TextSelection?
}
