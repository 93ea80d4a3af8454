package nl.pellatix.domain.cnv.pdf.data.enity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A page thumbnail in the page overview; without a file name only the page number is shown.
 */
@Parcelize
data class CnvNavigationItem(
    val fileName: String?,
    val nr: Int,
) : Parcelable
