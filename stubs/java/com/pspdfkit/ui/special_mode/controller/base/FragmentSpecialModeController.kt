// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.base.FragmentSpecialModeController: a special
// mode (annotation creation or editing, text selection, ...) of a PdfFragment.
package com.pspdfkit.ui.special_mode.controller.base

import com.pspdfkit.ui.PdfFragment

interface FragmentSpecialModeController {
    val fragment: PdfFragment
}
