/*
 * State of a push box item; the two Selected states report isSelected as true.
 */
package nl.pellatix.edition.push.ui.box

enum class PushBoxItemState(val isSelected: Boolean) {
    IdleEnabled(false),
    IdleDisabled(false),
    SelectedEnabled(true),
    SelectedDisabled(true),
}
