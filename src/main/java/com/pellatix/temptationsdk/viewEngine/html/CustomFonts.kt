package com.pellatix.temptationsdk.viewEngine.html

import android.content.res.Resources
import android.util.Base64
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Fonts of the host app for HTML pay walls, by family: resource fonts go as data URLs, asset fonts
 * as android_asset URLs.
 */
object CustomFonts {
    private val fonts = linkedMapOf<String, MutableList<String>>()

    @Synchronized
    fun addResourceFont(fontFamily: String, resources: Resources, resourceId: Int, format: String) {
        val bytes = resources.openRawResource(resourceId).use { it.readBytes() }
        add(fontFamily, "data:font/$format;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP))
    }

    @Synchronized
    fun addAssetFont(fontFamily: String, asset: String) {
        add(fontFamily, "file:///android_asset/$asset")
    }

    /**
     * The fonts as {"family":[{"url":...}]}, for the page's addCustomFonts.
     */
    @Synchronized
    fun jsonString(): String = Moshi.Builder().add(CustomFontsJSONAdapter()).build()
        .adapter<Map<String, List<String>>>(
            // The adapter method takes Kotlin's Map<String, List<String>>, which is
            // Map<String, ? extends List<String>> to Moshi.
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.subtypeOf(Types.newParameterizedType(List::class.java, String::class.java))
            )
        )
        .toJson(fonts)

    private fun add(fontFamily: String, url: String) {
        fonts.getOrPut(fontFamily) { mutableListOf() } += url
    }
}
