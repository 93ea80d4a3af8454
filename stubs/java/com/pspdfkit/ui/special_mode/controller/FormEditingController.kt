// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.FormEditingController: the form filling mode.
package com.pspdfkit.ui.special_mode.controller

import com.pspdfkit.forms.FormElement
import com.pspdfkit.ui.special_mode.controller.base.FragmentSpecialModeController

interface FormEditingController : FragmentSpecialModeController {
    val currentlySelectedFormElement: FormElement?
}
