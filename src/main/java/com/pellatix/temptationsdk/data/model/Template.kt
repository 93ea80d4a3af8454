package com.pellatix.temptationsdk.data.model

import android.os.Parcelable

/**
 * A template of the service, native ([NativeTemplate]) or HTML ([HtmlTemplate]).
 */
sealed class Template : Parcelable {
    abstract val id: String
    abstract val position: Position
    abstract val scrollable: Boolean
}
