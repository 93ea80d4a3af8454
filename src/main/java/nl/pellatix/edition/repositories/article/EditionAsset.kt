package nl.pellatix.edition.repositories.article

/**
 * Common marker interface for all assets located in the edition.
 */
interface EditionAsset
