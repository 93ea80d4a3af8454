// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.PropertyInspectorController: what controls a
// property inspector; its views are bound to it. Nothing is called on it here.
package com.pspdfkit.ui.inspector;

public interface PropertyInspectorController {
}
