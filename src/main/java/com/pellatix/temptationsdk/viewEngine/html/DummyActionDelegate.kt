/*
 * ActionDelegate that drops every action, for use where a delegate is required but none is wanted.
 */
package com.pellatix.temptationsdk.viewEngine.html

import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate

/**
 * Ignores every action.
 */
class DummyActionDelegate : ActionDelegate {
    override fun onActionEvent(action: Action) {
    }
}
