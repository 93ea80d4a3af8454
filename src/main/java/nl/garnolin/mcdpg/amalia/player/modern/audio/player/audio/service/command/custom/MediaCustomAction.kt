package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom

/**
 * Custom action identifiers used for media session custom commands.
 *
 * These string identifiers are used as values for the `SessionCommand.customAction`
 * property and mapped in [MediaCustomActionSessionCommandMapper] to internal command
 * button and handling logic.
 *
 * @property id Unique string identifying the custom action.
 */
enum class MediaCustomAction(val id: String) {
    Forward("forward"),
    Rewind("rewind"),
    Speed("speed");

    companion object {
        /**
         * All available [MediaCustomAction]s.
         */
        val all = entries.toTypedArray()

        /**
         * Returns null for an unknown id, so callers must handle custom commands that are not one
         * of these actions. Ids are compared exactly and are case-sensitive.
         */
        fun fromId(id: String): MediaCustomAction? = all.firstOrNull { it.id == id }
    }
}
