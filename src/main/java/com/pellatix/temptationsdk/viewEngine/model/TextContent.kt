/*
 * Wraps a content object's text; Moshi rejects an object without text.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextContent(val text: String)
