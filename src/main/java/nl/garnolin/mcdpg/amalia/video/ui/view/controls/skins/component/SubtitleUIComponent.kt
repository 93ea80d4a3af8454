package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.component

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.resolvedContentId
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.view.tracks.TrackPicker

class SubtitleUIComponent internal constructor(
    private val view: ImageView,
    private val onProgressChangedAction: (Progress) -> Boolean = { false },
    private val onStateChangedAction: (ContentState) -> Boolean = { false },
    private val onClickAction: (View) -> Boolean = { false },
    private val trackPickerFactory: TrackPicker.Factory = TrackPicker.Factory()
) {

    private var playerManager: PlayerManager? = null

    // Resolved from the Koin root scope at construction, so the Koin instance must already be
    // started before this component is created.
    private val stringProvider: StringProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
        .scopeRegistry.rootScope.get<StringProvider>()

    fun setPlayerManager(newPlayerManager: PlayerManager) {
        playerManager = newPlayerManager
        // Each call registers another listener on the new manager; earlier listeners stay
        // registered, while the callbacks read the latest playerManager field.
        newPlayerManager.addStateListener(object : DefaultStateListener {

            override fun onStateChanged(state: ContentState) {
                // A true result from onStateChangedAction means the caller handled the state, so
                // icon and visibility are left untouched.
                if (onStateChangedAction.invoke(state)) return
                playerManager?.let { playerManager ->
                    val areSubtitlesOn = playerManager.areSubtitlesOn()
                    view.setImageResource(getSubtitlesIcon(areSubtitlesOn))

                    // Only shown while content is playable and subtitle tracks exist
                    view.isVisible = when (state) {
                        is ContentState.Ready,
                        is ContentState.Buffering -> {
                            playerManager.hasSubtitleTracks()
                        }
                        else -> false
                    }
                }
            }

            override fun onProgressChanged(progress: Progress) {
                // The result of onProgressChangedAction is ignored, since there is no default
                // progress handling to skip.
                onProgressChangedAction.invoke(progress)
            }
        })
        setup()
    }

    private fun setup() {
        view.setOnClickListener {
            // onClickAction can consume the click; only when it returns false does the default
            // subtitle track picker open.
            if (onClickAction.invoke(view).not()) {
                onClick()
            }
        }
    }

    @DrawableRes
    private fun getSubtitlesIcon(areSubtitlesOn: Boolean): Int {
        return if (areSubtitlesOn) R.drawable.mcdpg_ic_subtitles_on else R.drawable.mcdpg_ic_subtitles_off
    }

    private fun onClick() {
        // Clicks before setPlayerManager do nothing.
        val playerManager = playerManager ?: return
        val context = view.context

        trackPickerFactory.create(
            context,
            contentId = playerManager.src.resolvedContentId,
            trackManager = playerManager.getTrackManager(),
            title = stringProvider.getString(StringKey.Media.Video.Subtitles),
            tracksType = AmaliaTrackInfoType.Subtitle,
            disableEnabled = true
        ).show()
    }
}
