package nl.pellatix.edition.data.eom

/**
 * Has no members, so callers can only pass it around and cannot query it.
 */
interface AssetLocator
