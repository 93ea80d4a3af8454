package nl.garnolin.mcdpg.amalia.video.player.parcelize

import android.os.Parcel
import androidx.annotation.OptIn
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.UnstableApi
import kotlinx.parcelize.Parceler

@OptIn(UnstableApi::class)
internal object TrackGroupParceler : Parceler<TrackGroup> {

    /**
     * Counterpart of write; a null bundle or one TrackGroup.fromBundle cannot decode throws, so
     * callers never see a null TrackGroup.
     */
    override fun create(parcel: Parcel): TrackGroup {
        val bundle = parcel.readBundle(TrackGroup::class.java.classLoader)
        checkNotNull(bundle) { "TrackGroup bundle is null" }
        return TrackGroup.fromBundle(bundle) ?: error("TrackGroup bundle is null")
    }

    override fun TrackGroup.write(parcel: Parcel, flags: Int) {
        // The parcel holds only this bundle; write and create must stay in step on that single
        // entry.
        parcel.writeBundle(toBundle())
    }
}
