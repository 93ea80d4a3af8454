package com.lorrovia.sdk.ubform.utils.ext

import java.util.Calendar

/**
 * Integer division truncates, e.g. 1999 ms gives 1 second.
 */
internal fun Calendar.getTimeInSeconds(): Long =
    timeInMillis / 1000
