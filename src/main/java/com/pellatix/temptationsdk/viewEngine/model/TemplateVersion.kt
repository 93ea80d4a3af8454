package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Version

/**
 * True when the template has a version whose major part is at least [version].
 */
fun isTemplateVersionNotNullAndAtLeast(metaData: MetaData?, version: Int): Boolean =
    metaData != null && Version.fromString(metaData.version).major >= version

fun isTemplateVersionNotNullAndExactly(metaData: MetaData?, version: Int): Boolean =
    metaData != null && Version.fromString(metaData.version).major == version
