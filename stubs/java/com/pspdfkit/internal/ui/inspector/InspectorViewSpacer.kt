// Stand-in for the PDF SDK's com.pspdfkit.internal.ui.inspector.InspectorViewSpacer: an empty inspector row that
// only adds space between the rows around it.
package com.pspdfkit.internal.ui.inspector

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.pspdfkit.ui.inspector.PropertyInspectorController
import com.pspdfkit.ui.inspector.PropertyInspectorView

internal class InspectorViewSpacer(context: Context) : FrameLayout(context), PropertyInspectorView {

    init {
        minimumHeight = (8 * context.resources.displayMetrics.density).toInt()
    }

    override val view: View
        get() = this

    override fun bindController(controller: PropertyInspectorController) {}

    override fun unbindController() {}

    override val propertyInspectorMinHeight: Int
        get() = measuredHeight

    override val propertyInspectorMaxHeight: Int
        get() = measuredHeight

    override val suggestedHeight: Int
        get() = measuredHeight
}
