package nl.pellatix.edition.feature.legacy.edition

/**
 * Bound reference; the lambda stays tied to the given view model.
 */
internal fun pushSettingsOpenHandler(viewModel: EditionViewModel): () -> Unit = viewModel::onPushSettingsOpen
