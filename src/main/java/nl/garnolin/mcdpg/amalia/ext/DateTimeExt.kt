package nl.garnolin.mcdpg.amalia.ext

import kotlinx.datetime.Instant

/**
 * Returns the full days between two [Instant]s.
 *
 * Formula: [other] - [this]
 *
 * Negative if [other] happens before [this].
 */
fun Instant.daysBetween(other: Instant): Long = (other - this).inWholeDays
