package nl.garnolin.mcdpg.amalia.video.ui.view.tracks

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.compat.trackmanager.TrackManagerDelegate
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.util.platform.ext.setExpandedState
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking

/**
 * Bottom-sheet picker listing the tracks of one type, with optional Disabled and Auto rows. Every
 * choice applies immediately and dismisses the sheet.
 */
internal class TrackPicker private constructor(
    private val dialog: BottomSheetDialog,
    private val context: Context,
    private val contentId: String,
    private val title: String,
    private val trackManager: TrackManagerDelegate,
    private val trackType: AmaliaTrackInfoType,
    private val disableEnabled: Boolean,
    private val autoEnabled: Boolean,
    private val interactionTracking: VideoUiInteractionTracking = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    private val stringProvider: StringProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {

    /**
     * These views exist only after setContentView in show(). Touching them earlier makes
     * findViewById return null and requireNotNull throw.
     */
    private val titleView by lazy { requireNotNull(dialog.findViewById<TextView>(R.id.title)) }
    private val trackContainer by lazy { requireNotNull(dialog.findViewById<LinearLayoutCompat>(R.id.tracks_container)) }
    private val inflater by lazy { LayoutInflater.from(context) }

    /**
     * Resolved once, on first render, and not refreshed while the dialog is open. Audio and
     * Unknown give an empty list, so only the optional Disabled and Auto rows can appear.
     */
    private val tracks by lazy {
        when (trackType) {
            AmaliaTrackInfoType.Audio -> listOf()
            AmaliaTrackInfoType.Video -> trackManager.getVideoTrackInfos()
            AmaliaTrackInfoType.Subtitle -> trackManager.getSubtitleTrackInfos()
            AmaliaTrackInfoType.Unknown -> listOf()
        }
    }                   //The available tracks
    /**
     * Like tracks, read once, so the checked state reflects the moment the picker first renders.
     */
    private val isAutoSelected by lazy { trackManager.isAutoSelected(trackType) }     //Flag indicating if the track type is on adaptive/auto selection

    fun show() {
        dialog.setContentView(R.layout.mcdpg_track_picker)
        dialog.setExpandedState()
        dialog.setDismissWithAnimation(true)
        dialog.show()
        // Must run after setContentView, because the lazy view lookups depend on the inflated
        // layout.
        updateViews()
    }

    private fun updateViews() {
        updateTitle()
        updateTracks()
    }

    private fun updateTitle() {
        titleView.text = title
    }

    private fun updateTracks() {
        // Clearing first keeps repeated updates from stacking duplicate rows.
        trackContainer.removeAllViews()

        // Row order is fixed: Disabled, then Auto, then the tracks in the order the manager
        // returns them.
        if (disableEnabled) addDisabledOption()
        if (autoEnabled) addAutoOption()
        tracks.forEach { addTrack(it) }
    }

    private fun addAutoOption() {
        val trackView = inflater.inflate(R.layout.mcdpg_track_picker_entry, trackContainer, false)

        val autoRadioButton = trackView.findViewById<AppCompatRadioButton>(R.id.switch_view)
        autoRadioButton.text = stringProvider.getString(StringKey.Media.Video.Quality.Auto)
        autoRadioButton.isChecked = isAutoSelected

        trackContainer.addView(trackView)

        trackView.setOnClickListener { selectAdaptiveTracks() }
    }

    private fun addDisabledOption() {
        val trackView = inflater.inflate(R.layout.mcdpg_track_picker_entry, trackContainer, false)

        val disabledRadioButton = trackView.findViewById<AppCompatRadioButton>(R.id.switch_view)
        disabledRadioButton.text = stringProvider.getString(StringKey.Common.Label.Disabled)
        trackView.setOnClickListener { disableTrack() }
        val selectedTrackInfo = trackManager.getSelectedTrackInfo(trackType)
        // Disabled counts as selected exactly when the manager reports no selected track for this
        // type.
        disabledRadioButton.isChecked = selectedTrackInfo == null

        trackContainer.addView(trackView)
    }

    private fun addTrack(info: AmaliaTrackInfo) {
        val trackView = inflater.inflate(R.layout.mcdpg_track_picker_entry, trackContainer, false)

        val autoRadioButton = trackView.findViewById<AppCompatRadioButton>(R.id.switch_view)
        autoRadioButton.text = info.name
        trackView.setOnClickListener { selectTrack(info) }
        // While video is on auto selection, no quality row is checked, so only the Auto row shows
        // as selected. Other track types always mark the current track.
        if (!isAutoSelected || trackType != AmaliaTrackInfoType.Video) {
            val selectedTrackInfo = trackManager.getSelectedTrackInfo(trackType)
            // Matching is by name, so tracks that share a name are all shown checked.
            autoRadioButton.isChecked = selectedTrackInfo?.name == info.name
        }

        trackContainer.addView(trackView)
    }

    /**
     * Only video supports adaptive selection. For other types the Auto row just closes the dialog.
     */
    private fun selectAdaptiveTracks() {
        when (trackType) {
            AmaliaTrackInfoType.Video -> {
                trackManager.selectAdaptiveVideo()
                interactionTracking.onVideoQualityClicked(contentId, "auto")
            }

            else -> {
                // do nothing
            }
        }
        dialog.dismiss()
    }

    /**
     * The track is selected for every type, but only video quality changes are reported to
     * interaction tracking.
     */
    private fun selectTrack(trackInfo: AmaliaTrackInfo) {
        trackManager.selectTrack(trackInfo)
        when (trackType) {
            AmaliaTrackInfoType.Video -> {
                interactionTracking.onVideoQualityClicked(contentId, trackInfo.name)
            }

            else -> {
                // do nothing
            }
        }
        dialog.dismiss()
    }

    private fun disableTrack() {
        trackManager.disableTrack(trackType)
        dialog.dismiss()
    }

    /**
     * The Disabled and Auto rows are off unless the caller asks for them. Each call builds a new
     * dialog.
     */
    class Factory {
        fun create(
            context: Context,
            contentId: String,
            trackManager: TrackManagerDelegate,
            title: String,
            tracksType: AmaliaTrackInfoType,
            disableEnabled: Boolean = false,
            autoEnabled: Boolean = false
        ): TrackPicker {
            return TrackPicker(
                BottomSheetDialog(context),
                context,
                contentId,
                title,
                trackManager,
                tracksType,
                disableEnabled,
                autoEnabled
            )
        }
    }
}
