package nl.garnolin.mcdpg.amalia.video.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Class representing meta-data of a resolved production.
 *
 * @param id Unique numeric identifier for a production (production id).
 * @param title Title of the production
 */
@Serializable
@Parcelize
public data class AmaliaVideoProductionMetaData(
    private val id: Long,
    private val title: String,
) : Parcelable
