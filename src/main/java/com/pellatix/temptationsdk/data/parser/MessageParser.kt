package com.pellatix.temptationsdk.data.parser

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi parser for incoming message payloads; both methods return null when the input is the JSON
 * literal null, and throw on malformed JSON.
 */
internal class MessageParser {

    private val moshi = Moshi.Builder().build()

    private val actionAdapter = moshi.adapter(Action::class.java)

    private val analyticsAdapter =
        moshi.adapter<Map<String, Any>>(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Any::class.java
            )
        )

    fun parseAction(input: String): Action? {
        return actionAdapter.fromJson(input)
    }

    /**
     * Analytics payloads are decoded as a generic map, so nested values come back as Moshi's
     * default maps, lists, strings, doubles and booleans.
     */
    fun parseAnalytics(input: String): Map<String, Any>? {
        return analyticsAdapter.fromJson(input)
    }
}
