/*
 * The top bar height, which Moshi reads from "small" or "large".
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.Json

enum class TopBarHeight {
    @Json(name = "small")
    Small,

    @Json(name = "large")
    Large,
}
