// Stand-in for the PDF SDK's TextSelectionSpecialModeHandler (internal): the text selection mode that the text selection toolbar binds to; called members only.
package com.pspdfkit.internal.specialMode.handler

import com.pspdfkit.ui.special_mode.controller.TextSelectionController

interface TextSelectionSpecialModeHandler : TextSelectionController
