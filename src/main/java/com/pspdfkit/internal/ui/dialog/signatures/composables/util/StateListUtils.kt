package com.pspdfkit.internal.ui.dialog.signatures.composables.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Remembers a [SnapshotStateList] whose contents survive recreation through [rememberSaveable].
 */
@Composable
internal fun <T : Any> rememberMutableStateListOf(vararg elements: T, key: String? = null): SnapshotStateList<T> {
    val saver = listSaver<SnapshotStateList<T>, T>(
        save = { stateList ->
            if (stateList.isNotEmpty()) {
                val first = stateList.first()
                // Only the first element is checked, on the assumption that every element shares
                // its type; a later element of another type is not caught here.
                if (!canBeSaved(first)) {
                    // Failing at save time names the offending type, rather than letting the state
                    // registry reject the list later.
                    throw IllegalStateException(
                        "${first!!::class} cannot be saved. By default only types which can be " +
                            "stored in the Bundle class can be saved.",
                    )
                }
            }
            stateList.toList()
        },
        restore = { it.toMutableStateList() },
    )
    // With empty inputs the list is created once and then kept across recompositions; the passed
    // elements only seed it.
    return rememberSaveable(
        inputs = emptyArray(),
        saver = saver,
        key = key,
    ) {
        elements.toList().toMutableStateList()
    }
}
