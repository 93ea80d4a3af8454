package com.pspdfkit.internal.ui.inspector

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.pspdfkit.R
import com.pspdfkit.ui.inspector.PropertyInspectorController
import com.pspdfkit.ui.inspector.PropertyInspectorView

/**
 * Inspector view with a divider.
 */
internal class InspectorViewDivider(context: Context) : FrameLayout(context), PropertyInspectorView {

    init {
        // The inflated layout has no parent here, so its root layout params are not applied until
        // it is added to this frame.
        val view = inflate(context, R.layout.pspdf__view_inspector_divider, null)
        addView(view)
    }

    override val view: View
        get() = this

    override fun bindController(controller: PropertyInspectorController) {
        // No state to update.
    }

    override fun unbindController() {}

    /**
     * All three heights report the measured size, so the divider neither grows nor shrinks; before
     * the first measure pass they read 0.
     */
    override val propertyInspectorMinHeight: Int
        get() = measuredHeight

    override val propertyInspectorMaxHeight: Int
        get() = measuredHeight

    override val suggestedHeight: Int
        get() = measuredHeight
}
