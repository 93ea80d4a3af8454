// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ContentEditingLineSpacingPickerView.
package com.pspdfkit.ui.inspector.views;

public class ContentEditingLineSpacingPickerView {
}
