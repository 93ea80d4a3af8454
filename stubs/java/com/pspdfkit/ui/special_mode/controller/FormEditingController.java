// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.FormEditingController.
package com.pspdfkit.ui.special_mode.controller;

public class FormEditingController {
}
