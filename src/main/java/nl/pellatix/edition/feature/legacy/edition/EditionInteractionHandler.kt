package nl.pellatix.edition.feature.legacy.edition

import nl.pellatix.edition.feature.component.TeaserInteraction

/**
 * Bound reference; every teaser interaction goes straight to the view model.
 */
internal fun editionInteractionHandler(viewModel: EditionViewModel): (TeaserInteraction) -> Unit = viewModel::onEditionInteraction
