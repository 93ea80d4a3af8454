package nl.garnolin.mcdpg.amalia.video.player.parcelize

import android.os.Parcel
import androidx.annotation.OptIn
import androidx.media3.common.text.Cue
import androidx.media3.common.util.UnstableApi
import kotlinx.parcelize.Parceler

@OptIn(UnstableApi::class)
internal object CueParceler : Parceler<Cue> {

    /**
     * Reads back what write stored, so any change to the bundle written must be matched here; a
     * null or unreadable bundle throws instead of yielding a Cue.
     */
    override fun create(parcel: Parcel): Cue {
        val bundle = parcel.readBundle(Cue::class.java.classLoader)
        checkNotNull(bundle) { "TrackGroup bundle is null" }
        return Cue.fromBundle(bundle) ?: error("TrackGroup bundle is null")
    }

    override fun Cue.write(parcel: Parcel, flags: Int) {
        // Binder-based bundle rather than toBundle, so cue content that only a binder bundle
        // carries must travel through a Parcel.
        parcel.writeBundle(toBinderBasedBundle())
    }
}
