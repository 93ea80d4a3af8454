package nl.pellatix.network.api.download

/**
 * Retrofit service for file downloads; no endpoint of it is called any more.
 */
interface DownloadFileApi
