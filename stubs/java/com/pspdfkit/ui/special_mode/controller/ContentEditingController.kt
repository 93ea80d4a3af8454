// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.ContentEditingController: the page content editing mode.
package com.pspdfkit.ui.special_mode.controller

import com.pspdfkit.ui.special_mode.controller.base.FragmentSpecialModeController

interface ContentEditingController : FragmentSpecialModeController
