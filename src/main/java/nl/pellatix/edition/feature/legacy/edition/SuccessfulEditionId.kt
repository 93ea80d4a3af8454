package nl.pellatix.edition.feature.legacy.edition

import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionResult

/**
 * Reads the id of the edition carried by a successful result.
 */
internal fun successfulEditionId(success: EditionResult.Success) = success.edition.id
