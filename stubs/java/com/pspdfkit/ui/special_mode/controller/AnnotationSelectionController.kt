// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController: the mode in which
// annotations are selected.
package com.pspdfkit.ui.special_mode.controller

import com.pspdfkit.ui.special_mode.controller.base.FragmentSpecialModeController

interface AnnotationSelectionController : FragmentSpecialModeController
