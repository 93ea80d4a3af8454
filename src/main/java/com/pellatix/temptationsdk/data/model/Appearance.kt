package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.Json

/**
 * Light or dark pay walls; [appearance] is the value sent to and read from the service.
 */
enum class Appearance(val appearance: String) {
    @Json(name = "light") LIGHT("light"),
    @Json(name = "dark") DARK("dark")
}
