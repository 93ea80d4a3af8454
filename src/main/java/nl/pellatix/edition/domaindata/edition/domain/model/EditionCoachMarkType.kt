package nl.pellatix.edition.domaindata.edition.domain.model

/**
 * Each value names one coach mark that can be marked as shown on its own.
 */
enum class EditionCoachMarkType {
    Toggle,
    Archive,
    BottomNavigation,
}
