package com.pellatix.temptationsdk.viewEngine.model

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import androidx.annotation.RequiresApi
import com.pellatix.temptationsdk.data.model.Version
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Font(
    var androidFont: String?,
    var androidFontStyle: String?,
    var iosFont: String?,
    var customAndroidFontVersions: Map<String, String>?
) {
    /**
     * Fields of the given font win when non-null; null fields keep this font's values.
     */
    fun overrideNonNullParams(font: Font): Font {
        return Font(
            font.androidFont ?: this.androidFont,
            font.androidFontStyle ?: this.androidFontStyle,
            font.iosFont ?: this.iosFont,
            font.customAndroidFontVersions ?: this.customAndroidFontVersions
        )
    }

    fun typeface(resources: Resources, appVersion: Version, appPackage: String): Typeface {
        // Resources.getFont needs API 26, so older devices always use the system typeface.
        val custom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            customTypeface(resources, appVersion, appPackage)
        } else null
        return custom ?: systemTypeface()
    }

    private fun systemTypeface(): Typeface {
        // An unknown style name makes FontStyle.valueOf throw rather than fall back to NORMAL.
        val style = this.androidFontStyle?.let { FontStyle.valueOf(it).style } ?: Typeface.NORMAL
        return Typeface.create(this.androidFont, style)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun customTypeface(
        resources: Resources,
        appVersion: Version,
        appPackage: String
    ): Typeface? {
        // Versions equal to the app version are excluded; e.g. keys 1.0, 2.0, 3.0 with app 2.0
        // pick 1.0.
        customAndroidFontVersions?.let { versions ->
            // Picks the font of the highest version that is still below the app version
            return versions.keys
                .filter { appVersion > Version.fromString(it) }
                .sortedWith { left, right ->
                    val leftVersion = Version.fromString(left)
                    // Each comparison re-parses the key strings.
                    val rightVersion = Version.fromString(right)
                    leftVersion.compareTo(rightVersion)
                }
                .takeIf { it.isNotEmpty() }
                ?.last()?.let { compatibleFontFamilyVersion ->
                    try {
                        // getIdentifier returns 0 for a missing name, which makes getFont throw
                        // NotFoundException and fall back below.
                        resources.getFont(
                            resources.getIdentifier(
                                versions[compatibleFontFamilyVersion],
                                "font",
                                appPackage
                            )
                        )
                    } catch (e: Resources.NotFoundException) {
                        // Falls back to the system font
                        null
                    }
                }
        }
        // No version map, no qualifying version, or a missing resource all lead to the system
        // typeface.
        return null
    }
}
