/*
 * Builds one handled, selected audio track group around an AAC format tagged "nl" and checks that
 * the factory maps it to an Audio track info that keeps the language as its locale.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric, since media3's Format reads android.os.Build.
@RunWith(RobolectricTestRunner::class)
class AmaliaTrackInfoFactoryTest {
    @Test
    fun anAudioTrackGivesAnAudioTrackInfo() {
        val format = Format.Builder().setId("audio-nl").setSampleMimeType(MimeTypes.AUDIO_AAC).setLanguage("nl").build()
        // Arguments: not adaptive, the one track marked FORMAT_HANDLED, and that track selected.
        val group = Tracks.Group(TrackGroup(format), false, intArrayOf(C.FORMAT_HANDLED), booleanArrayOf(true))

        // Index 0 is the group's position among the player's tracks.
        val info = AmaliaTrackInfoFactory().createTrackInfo(0, group, format)

        assertEquals(AmaliaTrackInfoType.Audio, info.type)
        assertEquals("nl", info.locale)
    }
}
