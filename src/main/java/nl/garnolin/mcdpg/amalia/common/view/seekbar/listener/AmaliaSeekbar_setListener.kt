package nl.garnolin.mcdpg.amalia.common.view.seekbar.listener

import nl.garnolin.mcdpg.amalia.common.view.seekbar.AmaliaSeekbar
import nl.garnolin.mcdpg.amalia.common.view.seekbar.OnSeekChangeListener
import nl.garnolin.mcdpg.amalia.common.view.seekbar.SeekParams

fun AmaliaSeekbar.setListener(listener: AmaliaSeekbarListener) {
    this.setOnSeekChangeListener(object : OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams) {
            // Only user-driven seek progress is forwarded; progress changes made in code are
            // ignored.
            if (seekParams.fromUser) {
                listener.onSeeking(seekParams.progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: AmaliaSeekbar) {
            listener.onSeekingStart()
        }

        override fun onStopTrackingTouch(seekBar: AmaliaSeekbar) {
            // The final position is read from the seekbar when the touch ends.
            listener.onSeekingStop(seekBar.progress)
        }
    })
}
