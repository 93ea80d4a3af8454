package nl.pellatix.edition.data.eom

import nl.pellatix.edition.repositories.DownloadArticleRepository
import nl.pellatix.edition.repositories.DownloadRepository

/**
 * Holds both repositories but defines no behaviour of its own.
 */
class AssetLocatorImpl(
    private val downloadRepository: DownloadRepository,
    private val downloadArticleRepository: DownloadArticleRepository
) : AssetLocator
