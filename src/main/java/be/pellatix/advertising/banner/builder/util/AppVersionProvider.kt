package be.pellatix.advertising.banner.builder.util

import android.content.Context

internal object AppVersionProvider {

    fun version(context: Context): String {
        // Flag 0 requests no extra package details; only versionName is read.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // A missing package info or version name yields an empty string rather than null.
        return packageInfo?.versionName ?: ""
    }
}
