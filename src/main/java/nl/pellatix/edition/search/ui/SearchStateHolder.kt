package nl.pellatix.edition.search.ui

/**
 * Declares no members, so any type may implement it.
 */
interface SearchStateHolder {
}
