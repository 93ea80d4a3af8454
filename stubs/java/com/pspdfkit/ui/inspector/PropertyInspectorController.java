// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.PropertyInspectorController.
package com.pspdfkit.ui.inspector;

public class PropertyInspectorController {
}
