package be.pellatix.advertising.inhousedata.model

import java.util.Locale

enum class InHouseDataEnvironment {
    PRODUCTION,

    ACCEPTANCE;

    fun host(): String = when (this) {
        PRODUCTION -> "https://profile-public-api.data.example"
        ACCEPTANCE -> "https://profile-public-api-test.data.example"
    }

    companion object {
        /**
         * Matching ignores case; any other value, including an empty string, falls back to
         * ACCEPTANCE.
         */
        fun from(string: String) = when (string.lowercase(Locale.ROOT)) {
            "production" -> PRODUCTION
            "acceptance" -> ACCEPTANCE
            else -> ACCEPTANCE
        }
    }
}
