package nl.pellatix.edition.feed.ui.view.teasers

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Shared by every feed: ad slots are keyed on these, so setting the trigger or bumping the resume
 * count makes them load again.
 */
object FeedAdvertisementRefreshState {
    var clearAdvertisementsTrigger by mutableStateOf(false)
    var feedResumeCount by mutableIntStateOf(0)
}
