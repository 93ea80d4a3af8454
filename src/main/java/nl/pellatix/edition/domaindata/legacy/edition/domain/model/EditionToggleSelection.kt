package nl.pellatix.edition.domaindata.legacy.edition.domain.model

/**
 * Enum constant names are used as written; renaming them changes their name strings.
 */
enum class EditionToggleSelection {
    Classic, Digital, DigitalOnly
}
