package be.pellatix.advertising.banner.base

/**
 * Marks the config model that an ad manager loads an ad with.
 */
interface AdConfigModel
