// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.TextSelectionController.
package com.pspdfkit.ui.special_mode.controller;

public class TextSelectionController {
}
