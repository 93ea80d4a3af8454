package nl.pellatix.edition.feature.component.extension

/**
 * Markdown markers are stripped and newlines become spaces so screen readers read one continuous
 * phrase. For example, "**Hi**\nthere" becomes "Hi there".
 */
internal fun String.sanitiseMarkDownForSemantics(): String =
    replace("**", "")
        .replace("--", "")
        .replace("*", "")
        .replace("\n", " ")
