package nl.pellatix.common

/**
 * The brand the app is built for; every brand-specific style and URL is chosen by a when over it.
 */
enum class DpgBrand {
    DeMorgen,
    Humo,
    Libelle,
    Margriet,
    Parool,
    Trouw,
    Volkskrant;

    companion object {
        /**
         * The flavour is the brand's name in lower case, e.g. "trouw" or "demorgen".
         */
        fun fromFlavour(flavour: String): DpgBrand = entries.first { it.name.equals(flavour, ignoreCase = true) }
    }
}

fun DpgBrand.fullName(): String = when (this) {
    DpgBrand.Volkskrant -> "Volkskrant"
    DpgBrand.DeMorgen -> "De Morgen"
    DpgBrand.Humo -> "Humo"
    DpgBrand.Libelle -> "Libelle"
    DpgBrand.Margriet -> "Margriet"
    DpgBrand.Parool -> "Het Parool"
    DpgBrand.Trouw -> "Trouw"
}

/**
 * Two-letter codes are not always the initials of the full name, for example Parool maps to hp and
 * Humo to hm.
 */
fun DpgBrand.shortName(): String = when (this) {
    DpgBrand.Volkskrant -> "vk"
    DpgBrand.DeMorgen -> "dm"
    DpgBrand.Humo -> "hm"
    DpgBrand.Libelle -> "li"
    DpgBrand.Margriet -> "ma"
    DpgBrand.Parool -> "hp"
    DpgBrand.Trouw -> "tr"
}

/**
 * Returns false when called with no brands.
 */
fun DpgBrand.any(vararg brands: DpgBrand): Boolean {
    return this in brands
}
