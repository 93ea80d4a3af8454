package nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils

/**
 * Result of checking an event against the limits in checkEventIsWithinLimits; Invalid keeps the
 * data for the log message.
 */
sealed class FirebaseEventLimit {
    data object Valid : FirebaseEventLimit()
    sealed class Invalid : FirebaseEventLimit() {
        abstract val dataMap: Map<String, String?>

        data class EventUnknown(
            override val dataMap: Map<String, String?>
        ) : Invalid()

        data class EventNameLength(
            val eventName: String,
            override val dataMap: Map<String, String?>
        ) : Invalid()

        data class EventParameterNameLength(
            val eventName: String,
            override val dataMap: Map<String, String?>
        ) : Invalid()

        data class EventParameterValueLength(
            val eventName: String,
            override val dataMap: Map<String, String?>
        ) : Invalid()

        data class EventParametersLimit(
            val eventName: String,
            override val dataMap: Map<String, String?>
        ) : Invalid()

        val message: String
            get() {
                val errorMessage = when (this) {
                    is EventNameLength -> "Event name length exceeds the limit of 40 characters, eventName: $eventName"
                    is EventParameterNameLength -> "Event parameter name is exceeding limit of 40 characters in event: $eventName"
                    is EventParameterValueLength -> "Event parameter value is exceeding limit of 100 characters in event: $eventName"
                    is EventParametersLimit -> "Event parameters amount exceed the limit of 25 events in event: $eventName"
                    is EventUnknown -> "There is no value for event key or it is empty"
                }
                // Appends the whole data map so the failing key or value can be found in the log.
                return "$errorMessage\n$dataMap"
            }
    }
}
