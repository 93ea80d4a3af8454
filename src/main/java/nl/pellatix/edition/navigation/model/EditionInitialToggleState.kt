package nl.pellatix.edition.navigation.model

/**
 * Selects which paper variant the edition toggle starts on when the edition screen opens.
 */
enum class EditionInitialToggleState {
    Classic, Digital
}
