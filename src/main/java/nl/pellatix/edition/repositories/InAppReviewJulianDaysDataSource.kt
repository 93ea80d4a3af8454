package nl.pellatix.edition.repositories

/**
 * Internal interface that declares no members.
 */
internal interface InAppReviewJulianDaysDataSource {

}
