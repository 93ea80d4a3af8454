package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * [ItemsProviderPlaceholderKey] identifies a placeholder item by its index.
 */
@Parcelize
internal data class ItemsProviderPlaceholderKey(private val index: Int) : Parcelable
