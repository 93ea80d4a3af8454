package nl.pellatix.edition.article.domain.repository

/**
 * Declares no members.
 */
interface NewspaperArticleRepository
