/*
 * A pay wall built from an HTML template; it adds nothing to PayWall.
 */
package com.pellatix.temptationsdk.data.model

class HtmlPayWall(
    position: Position,
    view: TemptationView,
    scrollable: Boolean,
) : PayWall(position, view, scrollable)
