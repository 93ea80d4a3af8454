// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.PropertyInspector.
package com.pspdfkit.ui.inspector;

public abstract class PropertyInspector {
}
