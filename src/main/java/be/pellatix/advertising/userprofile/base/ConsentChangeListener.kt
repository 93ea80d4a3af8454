package be.pellatix.advertising.userprofile.base

interface ConsentChangeListener {

    /**
     * Called after the consent state changes, with no details passed along.
     */
    fun onConsentChanged()
}
