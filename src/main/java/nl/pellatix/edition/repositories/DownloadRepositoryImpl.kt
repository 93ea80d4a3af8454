package nl.pellatix.edition.repositories

import kotlin.coroutines.CoroutineContext

import nl.pellatix.network.api.download.DownloadFileApi

/**
 * Declares no members; it only holds its constructor dependencies.
 */
internal class DownloadRepositoryImpl(
    private val coco: CoroutineContext,
    private val genericApi: DownloadFileApi,
) : DownloadRepository {
}
