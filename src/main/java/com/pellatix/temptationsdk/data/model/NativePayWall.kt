package com.pellatix.temptationsdk.data.model

import com.pellatix.temptationsdk.viewEngine.model.MetaData

/**
 * A pay wall of native views; [events] are the template's analytics events to send when shown.
 */
class NativePayWall(
    position: Position,
    view: TemptationView,
    scrollable: Boolean,
    val events: Array<Map<String, Any>>,
    val metaData: MetaData?,
) : PayWall(position, view, scrollable)
