package nl.pellatix.edition.article.data.datasource.remote.dto

/**
 * The text format the article API returns, sent as the format query value.
 */
internal enum class FormatDto {
    HTML,
}
