package be.pellatix.advertising.userprofile.builder.util

import android.content.Context

object AppVersionProvider {
    /**
     * Reads the versionName of this app's own package. Flag 0 requests no extra package data.
     */
    fun version(context: Context): String =
        context.packageManager.getPackageInfo(
            context.packageName, 0
        ).versionName.orEmpty()
}
