// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ContentEditingFontSizesPickerView.
package com.pspdfkit.ui.inspector.views;

public class ContentEditingFontSizesPickerView {
}
