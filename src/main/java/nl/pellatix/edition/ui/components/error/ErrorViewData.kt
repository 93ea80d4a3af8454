package nl.pellatix.edition.ui.components.error

import androidx.annotation.DrawableRes
import java.util.UUID
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Each instance gets a fresh random id by default, so two errors with equal content still compare
 * unequal.
 */
data class ErrorViewData(
    @DrawableRes val illustration: Int,
    val message: ViewDataString,
    val actionText: ViewDataString?,
    val isUpdateRequired: Boolean = false,
    val isLoginRequired: Boolean = false,
    val id: String = UUID.randomUUID().toString()
)
