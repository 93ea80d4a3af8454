package nl.pellatix.edition.feature.legacy.edition

/**
 * Bound reference; the lambda stays tied to the given view model.
 */
internal fun dismissPushInfoHandler(viewModel: EditionViewModel): () -> Unit = viewModel::dismissPushInfoMessage
