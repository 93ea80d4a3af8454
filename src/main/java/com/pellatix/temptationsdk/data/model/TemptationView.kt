package com.pellatix.temptationsdk.data.model

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate

/**
 * Holds a built pay wall. Its views report to the internal delegates, which hand on to the
 * delegates the host sets; analytics events from before that are kept and sent once it is set.
 */
class TemptationView(context: Context) : FrameLayout(context) {
    var actionDelegate: ActionDelegate? = null

    var analyticsDelegate: AnalyticsDelegate?
        get() = internalAnalyticsDelegate.outputAnalyticsDelegate
        set(value) {
            internalAnalyticsDelegate.outputAnalyticsDelegate = value
        }

    var focusDelegate: FocusDelegate? = null

    internal val internalAnalyticsDelegate = StoreAndForwardAnalyticsDelegate()

    internal val internalActionDelegate: ActionDelegate = object : ActionDelegate {
        override fun onActionEvent(action: Action) {
            actionDelegate?.onActionEvent(action)
        }
    }

    internal val internalFocusDelegate: FocusDelegate = object : FocusDelegate {
        override fun onFocusUpdate(view: View, hasFocus: Boolean) {
            focusDelegate?.onFocusUpdate(view, hasFocus)
        }
    }
}
