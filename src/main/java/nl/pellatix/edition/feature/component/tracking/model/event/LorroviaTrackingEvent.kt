package nl.pellatix.edition.feature.component.tracking.model.event

/**
 * Each value is the text label of a screen area; changing a label changes what is reported.
 */
enum class LorroviaTrackingEvent(val value: String) : TrackingEvent {
    Home("Homefeed"),
    Edition("Editie/Magazines"),
    Cnv("Classic Newspaper View"),
    Article("Artikel"),
    RightNow("Net Binnen"),
    Search("Zoeken"),
    SectionsMenu("Rubrieken"),
    Settings("Instellingen"),
    Specials("Specials")
    ;
}
