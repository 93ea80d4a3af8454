/*
 * View data for one push box item: its id, title and state.
 */
package nl.pellatix.edition.push.ui.box

data class PushBoxItemViewData(
    val id: String,
    val title: String,
    val itemState: PushBoxItemState,
)
