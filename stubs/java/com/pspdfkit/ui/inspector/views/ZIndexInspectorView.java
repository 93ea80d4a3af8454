// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ZIndexInspectorView.
package com.pspdfkit.ui.inspector.views;

public class ZIndexInspectorView {
}
