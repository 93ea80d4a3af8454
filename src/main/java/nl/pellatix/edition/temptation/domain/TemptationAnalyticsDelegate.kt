package nl.pellatix.edition.temptation.domain

import com.pellatix.temptationsdk.domain.AnalyticsDelegate

/**
 * Receives the analytics events of the paywalls the temptation SDK shows.
 */
interface TemptationAnalyticsDelegate : AnalyticsDelegate
