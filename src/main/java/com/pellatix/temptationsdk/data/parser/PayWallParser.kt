package com.pellatix.temptationsdk.data.parser

import com.squareup.moshi.Moshi

/**
 * Parser for implementing JSON Parsing. Solely used for parsing internet layer (HttpClient).
 *
 * @property moshi Maintains a set of [JsonAdapter] objects.
 */
internal class PayWallParser(val moshi: Moshi) {

    /**
     * Mapping API web response (JSON) to a type class.
     *
     * @param T Type class wherein to use for mapping JSON objects.
     * @param response Web response.
     * @param type Class of type T.
     * @return Generic object of type class ([T]).
     */
    fun <T> parseResponse(response: String, type: Class<T>): T? =
        moshi.adapter(type).fromJson(response)
}
