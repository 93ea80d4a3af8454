@file:JvmName("DfpAdConfigKt")

package be.pellatix.advertising.banner.dfp.model

import be.pellatix.advertising.banner.base.Size
import com.google.android.gms.ads.AdSize

/**
 * Maps width and height directly, for example Size 320 by 50 becomes AdSize 320 by 50.
 */
val Size.toAdSize: AdSize
    get() = AdSize(width, height)
