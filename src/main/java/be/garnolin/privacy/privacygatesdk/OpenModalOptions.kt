package be.garnolin.privacy.privacygatesdk

/**
 * Both fields are optional; a null darkModeEnabled is read as false by ConsentService.
 */
class OpenModalOptions(
    val purposeToHighlight: String? = null,
    val darkModeEnabled: Boolean? = false
)
