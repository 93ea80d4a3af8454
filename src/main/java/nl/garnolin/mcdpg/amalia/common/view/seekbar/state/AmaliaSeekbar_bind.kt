package nl.garnolin.mcdpg.amalia.common.view.seekbar.state

import nl.garnolin.mcdpg.amalia.common.view.seekbar.AmaliaSeekbar

/**
 * Applies the whole state in one go; max is set before progress so progress is applied against the
 * new range.
 */
fun AmaliaSeekbar.bind(viewState: AmaliaSeekbarViewState) {
    setUserSeekAble(viewState.isSeekEnabled)
    hideThumb(!viewState.isThumbVisible)
    max = viewState.max.toLong()
    progress = viewState.progress.toLong()
    secondaryProgress = viewState.secondaryProgress
}
