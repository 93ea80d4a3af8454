// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.TextInputInspectorView.
package com.pspdfkit.ui.inspector.views;

public class TextInputInspectorView {
}
