package be.garnolin.privacy.privacygatesdk

import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * Public consent type, kept as a ConsentProvider.
 */
public interface Consent: ConsentProvider
