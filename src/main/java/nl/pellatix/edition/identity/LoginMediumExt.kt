package nl.pellatix.edition.identity

import nl.pellatix.common.DpgBrand
import nl.pellatix.common.shortName
import nl.pellatix.edition.identity.domain.model.LoginMedium

/**
 * Builds the dpg_* query parameters for a login flow; medium and campaign both carry the same enum
 * value, e.g. MENU gives "menu" for each.
 */
fun LoginMedium.toParamsMap(brand: DpgBrand) = HashMap<String, String>().apply {
    put("dpg_source", brand.shortName())
    put("dpg_medium", value)
    put("dpg_campaign", value)
}
