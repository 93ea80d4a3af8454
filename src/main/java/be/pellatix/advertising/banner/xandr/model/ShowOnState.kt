package be.pellatix.advertising.banner.xandr.model

/**
 * Enum constant names serialize as written, so renaming one changes its text.
 */
enum class ShowOnState {
    playing,
    interacted,
    paused,
    completed,
    initial,
    failed
}
