@file:JvmName("PackageManagerExtensions")

package com.pspdfkit.utils

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle

/**
 * Returns the application's manifest meta-data, or null when it declares none; GET_META_DATA is
 * required or metaData stays unset.
 */
fun PackageManager.getMetaData(packageName: String): Bundle? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getApplicationInfo(
            packageName,
            PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()),
        ).metaData
    } else {
        @Suppress("DEPRECATION")
        getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
    }
}

/**
 * Returns the package info for the given package, using the flags API on Android 13 and above.
 */
@Throws(PackageManager.NameNotFoundException::class)
fun PackageManager.getSupportPackageInfo(
    packageName: String,
    flags: Int,
): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Android 13 (TIRAMISU) deprecates the int-flag overload; flags are widened to long for
        // PackageInfoFlags. Throws NameNotFoundException if the package is not installed.
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, flags)
    }

/**
 * Passes no flags, so no match filtering is applied; the list is empty when nothing resolves.
 */
fun PackageManager.queryIntentActivities(fileIntent: Intent): List<ResolveInfo> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        queryIntentActivities(fileIntent, PackageManager.ResolveInfoFlags.of(0))
    } else {
        @Suppress("DEPRECATION")
        queryIntentActivities(fileIntent, 0)
    }
