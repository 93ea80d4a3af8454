package unnamed

/**
 * The kind of message a dialog shows; its name is the tracked event name.
 */
enum class DialogMessageCategory(val categoryName: String) {
    Unknown("dialog_message")
}
