package com.pellatix.temptationsdk.data

/**
 * The range of template model versions this SDK can parse, sent with every template request.
 */
object TemplateModelVersion {
    internal const val MIN_MODEL_VERSION = 2
    internal const val MODEL_VERSION = 3

    var minModelVersion: Int = MIN_MODEL_VERSION
    var modelVersion: Int = MODEL_VERSION

    fun init() {
        minModelVersion = MIN_MODEL_VERSION
        modelVersion = MODEL_VERSION
    }
}
