/*
 * Exposes the feed screen's state as Compose State values, plus the refresh and more actions that
 * change it.
 */
package nl.pellatix.edition.feed.ui

import androidx.compose.runtime.State

interface FeedStateHolder {
    val state: State<FeedState>
    val moreButtonState: State<FeedMoreButtonState>
    val isRefreshing: State<Boolean>
    val forceHideHeaders: State<Boolean>

    fun refresh(shouldScrollToTheTop: Boolean = true)

    fun more(startPosition: Int)
}
