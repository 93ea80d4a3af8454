package nl.pellatix.edition.article.domain.model

/**
 * Which way to load live blog moments from a reference time.
 */
enum class LoadLiveBlogMomentType {
    Newer,
    Older,
}
