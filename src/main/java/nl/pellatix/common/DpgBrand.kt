package nl.pellatix.common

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
