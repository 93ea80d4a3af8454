package nl.pellatix.edition.ui.menu

import android.os.Parcelable
import androidx.annotation.AnimRes
import kotlinx.parcelize.Parcelize
import nl.pellatix.edition.R

/**
 * How a screen slides in when it opens and out when it closes: sideways, or up from and down to
 * the bottom over the screen below.
 */
sealed class ActivityAnimation(
    @AnimRes val openEnter: Int,
    @AnimRes val openExit: Int,
    @AnimRes val closeEnter: Int,
    @AnimRes val closeExit: Int,
) : Parcelable {
    @Parcelize
    data object Horizontal : ActivityAnimation(
        R.anim.slide_in_from_right,
        R.anim.slide_out_to_left,
        R.anim.slide_in_from_left,
        R.anim.slide_out_to_right,
    )

    @Parcelize
    data object Vertical : ActivityAnimation(
        R.anim.slide_in_from_bottom,
        R.anim.hold_position,
        R.anim.hold_position,
        R.anim.slide_out_to_bottom,
    )
}
