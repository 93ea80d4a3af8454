package nl.pellatix.edition.feature.component.tracking.legacy

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.LazyThreadSafetyMode
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

sealed class AnalyticsScope {

  abstract fun applyScopeProperties(bundle: FirebaseTrackingEvent)

  /*
   * A Cnv instance represents the scope of a Cnv - and the properties that come with it.
   */
  data class Cnv(private val cnvId: String, private val cnvDate: String) : AnalyticsScope() {
    override fun applyScopeProperties(bundle: FirebaseTrackingEvent) {
      bundle.put(
        "pdf_id" to cnvId,
        "pdf_date" to cnvDate,
        "page_identifier" to "cnv"
      )
    }
  }

  object Other : AnalyticsScope() {
    override fun applyScopeProperties(bundle: FirebaseTrackingEvent) {
      bundle.put(
        "page_identifier" to "other"
      )
    }
  }

  /**
   * Adds nothing to the event, leaving any existing scope keys untouched.
   */
  object Unset : AnalyticsScope() {
    override fun applyScopeProperties(bundle: FirebaseTrackingEvent) {}
  }

  companion object {

    /**
     * Generates a new Cnv scope with the properties belonging to that
     * Cnv- so its ID and publication date.
     */
    fun newCnvScope(cnvId: Int, date: Long): AnalyticsScope {
      // The date is epoch milliseconds; the ID is sent as its decimal string.
      return Cnv(cnvId.toString(), dateFormat.format(date))
    }

    fun newOtherScope(): AnalyticsScope {
      return Other
    }

    fun noScope(): AnalyticsScope {
      return Unset
    }

    /**
     * SimpleDateFormat is not thread-safe; this single shared instance is used by every
     * newCnvScope call.
     */
    private val dateFormat: DateFormat by lazy(LazyThreadSafetyMode.PUBLICATION) {
      val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("nl"))
      // Dates are formatted in Amsterdam time, so an epoch millis near midnight UTC yields the
      // Dutch calendar day, e.g. 23:30 UTC in summer gives the next date.
      simpleDateFormat.timeZone = TimeZone.getTimeZone("Europe/Amsterdam")
      simpleDateFormat
    }
  }
}
