package be.pellatix.advertising.banner.xandr.viewmodel

import be.pellatix.advertising.banner.xandr.model.ShowOnState

/**
 * initial holds only before the ad runs and before it ends; several states can hold at once, e.g.
 * interacted with playing.
 */
private fun buildShowOnState(
    paused: Boolean,
    interacted: Boolean,
    ended: Boolean,
    inAd: Boolean,
    error: Boolean
) = setOfNotNull(
    ShowOnState.playing.takeIf { paused.not() && inAd },
    ShowOnState.interacted.takeIf { interacted },
    ShowOnState.paused.takeIf { paused && inAd },
    ShowOnState.completed.takeIf { ended },
    ShowOnState.initial.takeIf { inAd.not() && ended.not() },
    ShowOnState.failed.takeIf { error }
)

/**
 * An empty list means no restriction and is never hidden; otherwise hidden when none of the
 * current states appears in the list.
 */
fun List<ShowOnState>.isHidden(
    paused: Boolean,
    interacted: Boolean,
    ended: Boolean,
    inAd: Boolean,
    error: Boolean
) = takeIf { it.isNotEmpty() }?.intersect(
    buildShowOnState(paused, interacted, ended, inAd, error)
)?.isEmpty() ?: false
