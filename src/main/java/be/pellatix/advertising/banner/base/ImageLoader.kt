package be.pellatix.advertising.banner.base

/**
 * Marks the app's image loader that is handed to the SDK.
 */
interface ImageLoader
