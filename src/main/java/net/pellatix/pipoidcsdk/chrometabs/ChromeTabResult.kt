package net.pellatix.pipoidcsdk.chrometabs

import android.content.Intent

sealed class ChromeTabResult {
    /**
     * The state is private, so collectors can only check the type of an event, not which state it
     * carries.
     */
    data class Event(private val event: ChromeTabState) : ChromeTabResult()
    data class ChromeTabIntent(val intent : Intent) : ChromeTabResult()

    enum class ChromeTabState {
        TAB_SHOWN,
        IGNORED
    }
}
