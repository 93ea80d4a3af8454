package nl.pellatix.edition.article.model.header

/**
 * One item in a row of the article header: label, title, intro, byline, image, banner or spacer.
 */
abstract class HeaderItemContentViewData
