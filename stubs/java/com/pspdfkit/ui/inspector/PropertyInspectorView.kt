// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.PropertyInspectorView: one view (row) of the
// property inspector, with the heights it may take.
package com.pspdfkit.ui.inspector

import android.view.View

interface PropertyInspectorView {
    val view: View

    fun bindController(controller: PropertyInspectorController)

    fun unbindController()

    val propertyInspectorMinHeight: Int

    val propertyInspectorMaxHeight: Int

    val suggestedHeight: Int
}
