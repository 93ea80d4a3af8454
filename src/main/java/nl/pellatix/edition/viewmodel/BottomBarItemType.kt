package nl.pellatix.edition.viewmodel

/**
 * Declaration order is the order entries have in the enum's values.
 */
enum class BottomBarItemType {
    TODAY,
    POPULAR,
    EDITION,
    JUST_IN,
    TV_GUIDE,
    SECTIONS,
    SPECIALS,
}
