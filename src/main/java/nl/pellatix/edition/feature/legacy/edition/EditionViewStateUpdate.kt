package nl.pellatix.edition.feature.legacy.edition

import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkState
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionResult
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.feature.legacy.edition.model.EditionViewState
import nl.pellatix.edition.temptation.domain.model.PayWallState

/**
 * Suspending extension that forwards its arguments unchanged to updateViewState on this model,
 * keeping the result, paywall state, toggle selection and coach mark state together.
 */
internal suspend fun EditionViewModel.viewStateUpdate(
    pair: Pair<EditionResult, PayWallState>,
    selection: EditionToggleSelection,
    state: EditionCoachMarkState
): EditionViewState =
    updateViewState(pair, selection, state)
