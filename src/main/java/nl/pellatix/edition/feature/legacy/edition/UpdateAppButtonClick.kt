package nl.pellatix.edition.feature.legacy.edition

/**
 * Bound reference, so the returned lambda always targets this view model instance.
 */
internal fun updateAppButtonClick(viewModel: EditionViewModel): () -> Unit = viewModel::onUpdateAppButtonClick
