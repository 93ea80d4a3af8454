package nl.garnolin.mcdpg.amalia.video.player.model

import android.os.Parcelable
import androidx.media3.common.text.Cue
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import nl.garnolin.mcdpg.amalia.video.player.parcelize.CueParceler

// Each cue is written through CueParceler, since Cue itself is not Parcelable
@Parcelize
@TypeParceler<Cue, CueParceler>()
/**
 * AmaliaSubtitleCues is a Parcelable data class whose cue list keeps its order through parceling;
 * equality compares the cue lists.
 */
data class AmaliaSubtitleCues(
    private val cues: List<Cue>
) : Parcelable
