package com.pellatix.temptationsdk.domain

import android.view.View

/**
 * Told about every focus change of a pay wall's views.
 */
interface FocusDelegate {
    fun onFocusUpdate(view: View, hasFocus: Boolean)
}
