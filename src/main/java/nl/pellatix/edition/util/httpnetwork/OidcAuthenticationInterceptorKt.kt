package nl.pellatix.edition.util.httpnetwork

import okhttp3.Request

/**
 * header() replaces any existing Authorization value instead of adding a second one.
 */
internal fun Request.addBearerToken(token: String) =
    newBuilder()
        .header("Authorization", "Bearer $token")
        .build()
