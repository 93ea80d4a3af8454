package com.pspdfkit.internal.ui.fonts

import android.graphics.Typeface
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.utilities.threading.maybeOfNullable
import io.reactivex.rxjava3.core.Maybe
import java.io.File
import kotlin.io.nameWithoutExtension
import kotlin.text.substringBeforeLast

/**
 * Helper extension to resolve the typeface based on the annotation settings.
 */
internal fun SystemFontManager.resolveTypefaceForAnnotation(maybeAnnotation: FreeTextAnnotation?): Maybe<Typeface> {
    val fallbackMaybe: Maybe<Typeface> = getDefaultAnnotationFont().flatMapMaybe {
        maybeOfNullable(it.defaultTypeface)
    }
    // Any missing annotation, font name or known family yields the default annotation font.
    val annotation = maybeAnnotation ?: return fallbackMaybe
    val annotationFontName = annotation.fontName ?: return fallbackMaybe
    val fontFamily = getFontByName(annotationFontName) ?: return fallbackMaybe
    if (fontFamily.name != annotationFontName) {
        // The annotation names a specific font file within the family.
        val applicableFontFile: File? = fontFamily.fontFiles.firstOrNull {
            // Matches by file name without extension, so a file "Roboto-Bold.ttf" matches only
            // when the annotation's font name is exactly "Roboto-Bold".
            getFontName(it) == annotation.fontName
        }
        // Typeface creation from a file runs on the I/O scheduler; if no file in the family
        // matches, the default annotation font is used instead.
        return applicableFontFile
            ?.let { Maybe.fromCallable { Typeface.createFromFile(it) } }
            ?.subscribeOn(Modules.getThreading().getIoScheduler(5))
            ?: fallbackMaybe
    } else {
        // A family without a default typeface still falls back to the default annotation font
        // rather than completing empty.
        val defaultTypeface = maybeOfNullable(fontFamily.defaultTypeface)
        return defaultTypeface.switchIfEmpty(fallbackMaybe)
    }
}

/**
 * Resolves name from font file.
 */
private fun getFontName(fontFile: File): String = fontFile.nameWithoutExtension

/**
 * Resolve Font Family name from a file.
 */
private fun getFontFamilyName(fontFile: File): String = getFontName(fontFile).substringBeforeLast("-")
