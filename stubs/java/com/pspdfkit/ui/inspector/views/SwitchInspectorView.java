// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.SwitchInspectorView.
package com.pspdfkit.ui.inspector.views;

public class SwitchInspectorView {
}
