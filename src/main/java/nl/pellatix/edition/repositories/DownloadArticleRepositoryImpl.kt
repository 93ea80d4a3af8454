package nl.pellatix.edition.repositories

import kotlin.coroutines.CoroutineContext

import nl.pellatix.network.api.article.DownloadArticleApi

/**
 * Declares no members; it only holds its constructor dependencies.
 */
internal class DownloadArticleRepositoryImpl(
    private val coco: CoroutineContext,
    private val genericApi: DownloadArticleApi,
) : DownloadArticleRepository {
}
