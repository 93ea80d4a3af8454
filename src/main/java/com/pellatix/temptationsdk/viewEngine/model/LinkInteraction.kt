package com.pellatix.temptationsdk.viewEngine.model

/**
 * A view that acts on another view of the template, found from the upper view once all views are
 * built.
 */
interface LinkInteraction {
    fun linkInnerAction(upperTView: TView)
}
