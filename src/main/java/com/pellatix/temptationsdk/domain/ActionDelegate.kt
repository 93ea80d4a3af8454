package com.pellatix.temptationsdk.domain

import com.pellatix.temptationsdk.data.model.Action

/**
 * Receives the actions a user triggers on a pay wall.
 */
interface ActionDelegate {
    fun onActionEvent(action: Action)
}
