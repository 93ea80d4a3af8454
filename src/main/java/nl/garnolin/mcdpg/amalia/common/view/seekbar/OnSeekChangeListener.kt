package nl.garnolin.mcdpg.amalia.common.view.seekbar

/**
 * Listens for progress changes and touches of an [AmaliaSeekbar].
 */
interface OnSeekChangeListener {
    fun onSeeking(seekParams: SeekParams)

    fun onStartTrackingTouch(seekBar: AmaliaSeekbar)

    fun onStopTrackingTouch(seekBar: AmaliaSeekbar)
}
