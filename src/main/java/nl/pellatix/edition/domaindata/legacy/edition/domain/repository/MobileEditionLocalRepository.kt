package nl.pellatix.edition.domaindata.legacy.edition.domain.repository

/**
 * Has no members yet, so it only serves as a type for injection.
 */
interface MobileEditionLocalRepository {
}
