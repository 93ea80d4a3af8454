package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.component

import android.view.View
import android.widget.ImageView

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.resolvedContentId
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.video.ui.view.tracks.TrackPicker

/**
 * Either action can return true to take over the event; the defaults return false, so the built-in
 * behaviour runs.
 */
internal class QualityToggleUIComponent(
    private val view: ImageView,
    private val onStateChangedAction: (ContentState) -> Boolean = { false },
    private val onClickAction: (View) -> Boolean = { false },
    private val stringProvider: StringProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {

    private var playerManager: PlayerManager? = null

    // Each call adds one more state listener and never removes the earlier ones; all of them read
    // the current playerManager field.
    fun setPlayerManager(newPlayerManager: PlayerManager) {
        playerManager = newPlayerManager
        val listener = object : DefaultStateListener {
            override fun onStateChanged(state: ContentState) {
                if (onStateChangedAction(state)) return

                // Without a player manager the visibility stays as it was.
                val playerManager = playerManager ?: return

                // The toggle is shown only while content is Ready or Buffering and has video
                // tracks; every other state hides it with GONE, so it takes no layout space.
                view.visibility = when {
                    (state is ContentState.Ready || state is ContentState.Buffering)
                        && playerManager.hasVideoTracks() -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }
        newPlayerManager.addStateListener(listener)
        setup()
    }

    private fun setup() {
        view.setOnClickListener { onClick() }
    }

    private fun onClick() {
        if (onClickAction(view)) return
        val playerManager = playerManager ?: return

        // The quality picker offers an automatic choice and no option to turn the video track
        // off.
        TrackPicker
            .Factory()
            .create(
                view.context,
                playerManager.src.resolvedContentId,
                playerManager.getTrackManager(),
                stringProvider.getString(StringKey.Media.Video.Quality.Title),
                tracksType = AmaliaTrackInfoType.Video,
                disableEnabled = false,
                autoEnabled = true
            ).show()
    }
}
