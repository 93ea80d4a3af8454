package nl.pellatix.edition.domaindata.legacy.edition.domain.model

/**
 * The kinds of coach mark the edition screen can show.
 */
enum class EditionCoachMarkType {
    Toggle,
    Archive,
    BottomNavigation,
}
