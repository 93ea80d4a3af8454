package nl.pellatix.edition.feature.component.tracking.legacy

/**
 * Only two kinds of page view exist; add a case here before tracking a new one.
 */
enum class PageViewType {
  Feed,
  Article
}
