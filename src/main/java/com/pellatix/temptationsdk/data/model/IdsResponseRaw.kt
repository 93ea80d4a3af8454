package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

/**
 * Zone or template ids as the service lists them.
 */
@JsonClass(generateAdapter = true)
class IdsResponseRaw(val ids: Array<String>)
