package be.pellatix.advertising.banner.base

/**
 * Base type for ad managers, tied to a config model type and the view type they produce.
 */
abstract class AdManager<T : AdConfigModel, V : Any>
