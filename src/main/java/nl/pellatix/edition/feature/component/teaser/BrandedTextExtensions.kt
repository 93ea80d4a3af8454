package nl.pellatix.edition.feature.component.teaser

import androidx.compose.ui.text.AnnotatedString
import nl.pellatix.edition.feature.component.style.StringAnnotator
import nl.pellatix.edition.feature.component.style.convertToClientFormat

/**
 * Converts the raw title with convertToClientFormat, then lets StringAnnotator replace its tags
 * while writing into a fresh builder, yielding styled text.
 */
fun String.toSectionTitleString() = this.convertToClientFormat().let { aps ->
    AnnotatedString.Builder().apply { StringAnnotator(this).replaceTags(aps) }.toAnnotatedString()
}

/**
 * Same conversion as the section title; each teaser type has its own function so its styling can
 * change on its own.
 */
fun String.toImageTeaserTitleString() = this.convertToClientFormat().let { aps ->
    AnnotatedString.Builder().apply { StringAnnotator(this).replaceTags(aps) }.toAnnotatedString()
}

fun String.toColumnTeaserTitleString() = this.convertToClientFormat().let { aps ->
    AnnotatedString.Builder().apply { StringAnnotator(this).replaceTags(aps) }.toAnnotatedString()
}

fun String.toPodcastTeaserTitleString() = this.convertToClientFormat().let { aps ->
    AnnotatedString.Builder().apply { StringAnnotator(this).replaceTags(aps) }.toAnnotatedString()
}

fun String.toPodcastTeaserPodcastLenghtStyle() = this.convertToClientFormat().let { aps ->
    AnnotatedString.Builder().apply { StringAnnotator(this).replaceTags(aps) }.toAnnotatedString()
}

fun String.toBalconyTeaserTitleString() = this.convertToClientFormat().let { aps ->
    AnnotatedString.Builder().apply { StringAnnotator(this).replaceTags(aps) }.toAnnotatedString()
}

fun String.toQuoteTeaserTitleString() = this.convertToClientFormat().let { aps ->
    AnnotatedString.Builder().apply { StringAnnotator(this).replaceTags(aps) }.toAnnotatedString()
}

/**
 * Returns the string unchanged; label and sublabel functions apply no tag conversion, so any tags
 * stay as literal text.
 */
fun String.toColumnTeaserLabelString() = this.let { string ->
    string
}

fun String.toColumnTeaserSublabelString() = this.let { string ->
    string
}

fun String.toImageTeaserLabelString() = this.let { string ->
    string
}

fun String.toImageTeaserSublabelString() = this.let { string ->
    string
}

fun String.toPodcastTeaserLabelString() = this.let { string ->
    string
}

fun String.toPodcastTeaserSublabelString() = this.let { string ->
    string
}

fun String.toQuoteTeaserLabelString() = this.let { string ->
    string
}

fun String.toQuoteTeaserSubLabelString() = this.let { string ->
    string
}
