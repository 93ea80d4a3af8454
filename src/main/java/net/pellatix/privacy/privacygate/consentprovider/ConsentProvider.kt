package net.pellatix.privacy.privacygate.consentprovider

/**
 * Consent data read by the privacy gate.
 */
interface ConsentProvider {
  val dpgConsentString: String
  val dpgAdvertisingConsentString: String
  val tcString: String
  val consentId: String
  fun isCustomPurposeAllowed(purpose: String): Boolean
  fun hasCustomPermission(permission: String): Boolean
  val trackingConsents: Map<String, Boolean>
}
