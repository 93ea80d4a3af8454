// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ScaleNameInspectorView.
package com.pspdfkit.ui.inspector.views;

public class ScaleNameInspectorView {
}
