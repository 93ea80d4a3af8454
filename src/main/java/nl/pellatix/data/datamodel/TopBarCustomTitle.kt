package nl.pellatix.data.datamodel

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * A title shown in the top bar instead of the logo.
 */
@Parcelize
data class TopBarCustomTitle(
    val title: String?,
) : Parcelable, Serializable
