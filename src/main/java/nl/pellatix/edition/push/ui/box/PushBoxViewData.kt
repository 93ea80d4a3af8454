package nl.pellatix.edition.push.ui.box

data class PushBoxViewData(
    val title: String,
    val description: String,
    val askForPermissions: Boolean,
    val items: List<PushBoxItemViewData>,
)
