package nl.pellatix.edition.ui.components.system.dimensions

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.dimensions.brands.deMorgenDimensions
import nl.pellatix.edition.ui.components.system.dimensions.brands.humoDimensions
import nl.pellatix.edition.ui.components.system.dimensions.brands.libelleDimensions
import nl.pellatix.edition.ui.components.system.dimensions.brands.margrietDimensions
import nl.pellatix.edition.ui.components.system.dimensions.brands.paroolDimensions
import nl.pellatix.edition.ui.components.system.dimensions.brands.trouwDimensions
import nl.pellatix.edition.ui.components.system.dimensions.brands.volkskrantDimensions

/**
 * Gets dimensions definition for [DpgBrand]
 */
val DpgBrand.dimensions: Dimensions
    get() = when (this) {
        // Used as an expression with no else branch, so this when must list every DpgBrand value.
        // A brand added to DpgBrand will not compile until it gets a Dimensions entry here.
        DpgBrand.DeMorgen -> deMorgenDimensions
        DpgBrand.Humo -> humoDimensions
        DpgBrand.Libelle -> libelleDimensions
        DpgBrand.Margriet -> margrietDimensions
        DpgBrand.Parool -> paroolDimensions
        DpgBrand.Trouw -> trouwDimensions
        DpgBrand.Volkskrant -> volkskrantDimensions
    }
