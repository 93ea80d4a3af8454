package nl.garnolin.mcdpg.amalia.model.exception

/**
 * An error as it is shown to the user.
 *
 * @property generic the message text
 * @property accept the label of the button that closes the message
 */
data class HumanReadableErrorMessage(
    val exception: AmaliaException,
    val errorCode: Int,
    val title: String? = null,
    val generic: String,
    val accept: String? = null,
) {
    val message: String
        get() = generic

    val buttonText: String?
        get() = accept
}
