package nl.garnolin.mcdpg.amalia.video.player.parcelize

import android.os.Parcel
import androidx.annotation.OptIn
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import kotlinx.parcelize.Parceler

@OptIn(UnstableApi::class)
internal object FormatParceler : Parceler<Format> {

    /**
     * Mirror of write; a missing bundle or one Format.fromBundle rejects fails loudly rather than
     * returning a partial Format.
     */
    override fun create(parcel: Parcel): Format {
        val bundle = parcel.readBundle(Format::class.java.classLoader)
        checkNotNull(bundle) { "Format bundle is null" }
        return Format.fromBundle(bundle) ?: error("Format bundle is null")
    }

    override fun Format.write(parcel: Parcel, flags: Int) {
        // Writes the whole Format as one bundle, so create must read exactly one bundle back.
        parcel.writeBundle(toBundle())
    }
}
