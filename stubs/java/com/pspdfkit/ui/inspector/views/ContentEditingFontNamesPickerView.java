// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ContentEditingFontNamesPickerView.
package com.pspdfkit.ui.inspector.views;

public class ContentEditingFontNamesPickerView {
}
