@file:JvmName("FirebaseEventLimitKt")

package nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils

import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

internal fun FirebaseTrackingEvent.checkEventIsWithinLimits(): FirebaseEventLimit {
    val data = this.dataMap()
    val eventName = data["event"]

    val maxEventLength = 40
    val maxParameterLength = 40
    val maxParameterValueLength = 100
    val maxEventParameterLength = 25

    // Checks run in this order and only the first failure is reported, so one event can break
    // several limits but name just one.
    return when {
        eventName.isNullOrEmpty() ->  FirebaseEventLimit.Invalid.EventUnknown(data)
        eventName.length > maxEventLength -> FirebaseEventLimit.Invalid.EventNameLength(eventName, data)
        data.size > maxEventParameterLength -> FirebaseEventLimit.Invalid.EventParametersLimit(eventName, data)
        data.any { it.key.length > maxParameterLength } -> FirebaseEventLimit.Invalid.EventParameterNameLength(eventName, data)
        // Null values count as length 0 and never fail this check.
        data.any { (it.value?.length ?: 0) > maxParameterValueLength } -> FirebaseEventLimit.Invalid.EventParameterValueLength(eventName, data)
        else -> FirebaseEventLimit.Valid
    }
}
