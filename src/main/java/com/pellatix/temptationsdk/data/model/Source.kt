/*
 * The platform sent with resolve requests; Android is its only value.
 */
package com.pellatix.temptationsdk.data.model

enum class Source(val source: String) {
    ANDROID("android")
}
