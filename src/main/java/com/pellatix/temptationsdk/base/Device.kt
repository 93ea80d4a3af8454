package com.pellatix.temptationsdk.base

import android.content.Context

fun getScreenWidth(context: Context?): Int? = context.screenWidth

fun getScreenHeight(context: Context?): Int? = context.screenHeight

/**
 * The density bucket name of the device, such as "xxhdpi", or null for an unknown density.
 */
fun getDynamicDeviceDensity(tempContext: Context?): String? = tempContext.dynamicDeviceDensity
