/*
 * Runs SetScrollModeAction once and checks the options it hands to its callback against the state
 * it started from.
 */
package com.pspdfkit.ui.settings

import com.melsaro.presentation.settings.SettingsOptions
import com.melsaro.presentation.settings.SettingsState
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test

class SetScrollModeActionTest {
    @Test
    fun perPageScrollingResetsTheLayoutToAutoOnACopyOfTheOptions() {
        val state = SettingsState()
        state.options.layoutMode = PageLayoutMode.DOUBLE
        var updated: SettingsOptions? = null

        // Choosing per-page scrolling on options set to a double layout yields a new options
        // object with PER_PAGE and AUTO. state.options keeps CONTINUOUS and DOUBLE.
        SetScrollModeAction({ updated = it }, state, PageScrollMode.PER_PAGE)()

        assertEquals(PageScrollMode.PER_PAGE, updated!!.scrollMode)
        assertEquals(PageLayoutMode.AUTO, updated!!.layoutMode)
        assertNotSame(state.options, updated)
        assertEquals(PageScrollMode.CONTINUOUS, state.options.scrollMode)
        assertEquals(PageLayoutMode.DOUBLE, state.options.layoutMode)
    }
}
