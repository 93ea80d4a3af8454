package nl.pellatix.edition.teasers.domain.model.teasers

@Suppress("unused")
enum class ImageSize(val key: String) {
    RegXs("reg_xs"),
    RegSm("reg_sm"),
    RegMd("reg_md"),
    RegLg("reg_lg"),
    WideXxs("wide_xxs"),
    WideXs("wide_xs"),
    WideSm("wide_sm"),
    WideLg("wide_lg"),
    WideXl("wide_xl"),
    Square160("square_160"),
    Square280("square_280"),
    Square320("square_320"),
    Square375("square_375"),
    Square600("square_600"),
    Square70("square_70"),
    Square80("square_80"),
    Square95("square_95"),
    RectangleSm("rectangle_sm"),
    RectangleMd("rectangle_md"),
    RectangleLg("rectangle_lg"),
    OrigMd("orig_md");

    companion object {
        /**
         * Matches the key exactly and case-sensitively; an unknown or differently cased key yields
         * null instead of throwing.
         */
        fun fromKey(key: String): ImageSize? {
            return entries.firstOrNull { it.key == key }
        }
    }
}
