@file:JvmName("EditionResourceLocatorKt")

package nl.pellatix.edition.repositories.article

/**
 * Relative to the storage root; id "42" gives "editions/42.zip".
 */
fun storagePathForEdition(editionId: String): String = "editions/$editionId.zip"
