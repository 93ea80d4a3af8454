// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.PropertyInspectorView.
package com.pspdfkit.ui.inspector;

public class PropertyInspectorView {
}
