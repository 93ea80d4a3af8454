package com.pellatix.temptationsdk.base

/**
 * Thrown when the SDK is set up without its essential parameters.
 */
class ConfigException(message: String) : Exception(message)
