package nl.pellatix.edition.feature.component.model

/**
 * The typography set a teaser element names (by constant name) to pick its font family.
 */
enum class TeaserTypographySet {
    FromOtherMedia,
    Quote,
    Image,
    Basic,
    BasicAlt,
    ImageGraphik,
    QuoteGraphik,
    BasicGraphik,
}
