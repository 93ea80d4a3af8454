package com.pspdfkit.internal.views.inspector

import com.pspdfkit.ui.inspector.PropertyInspectorView

/**
 * Collects only non-null views. A null view returns false and leaves the list untouched.
 */
internal class InspectorViewAdder(private val inspectorViews: MutableList<PropertyInspectorView>) : (PropertyInspectorView?) -> Boolean {
    override fun invoke(inspectorView: PropertyInspectorView?): Boolean {
        return inspectorViews.add(inspectorView ?: return false)
    }
}
