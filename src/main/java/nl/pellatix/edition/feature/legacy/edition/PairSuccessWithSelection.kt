package nl.pellatix.edition.feature.legacy.edition

import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionResult
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionToggleSelection

/**
 * Marked suspend so it can be passed where a suspending transform is expected; it only builds the
 * pair.
 */
internal suspend fun pairSuccessWithSelection(
    success: EditionResult.Success,
    selection: EditionToggleSelection
) = success to selection
