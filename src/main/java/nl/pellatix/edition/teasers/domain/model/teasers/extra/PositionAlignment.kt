package nl.pellatix.edition.teasers.domain.model.teasers.extra

@Suppress("unused")
enum class PositionAlignment(val position: String) {
    Left("LEFT"),
    Center("CENTER"),
    Right("RIGHT"),

    ;

    companion object {

        /**
         * Matching is case-insensitive against the enum name, not the position string: "center"
         * gives Center; null or unknown text gives null.
         */
        fun valueOf(string: String?): PositionAlignment? = string?.uppercase()?.let { s ->
            entries.firstOrNull { it.name.uppercase() == s }
        }
    }
}
