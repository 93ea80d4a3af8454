package nl.pellatix.edition.feature.app.info

import nl.pellatix.edition.viewdata.ViewDataString

/**
 * The app info rows, title to value, in display order.
 */
typealias InfoTable = Map<ViewDataString, ViewDataString>
