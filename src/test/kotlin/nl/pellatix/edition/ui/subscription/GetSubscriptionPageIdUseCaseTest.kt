/*
 * Checks that GetSubscriptionPageIdUseCase reads the tijdschriftnlSubscriptionPageId config
 * string. A non-empty id gives Available with that id, and an empty string gives None. The fake
 * config manager answers false for every boolean and an empty string for every other key.
 */
package nl.pellatix.edition.ui.subscription

import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.ui.main.SubscriptionPageId
import org.junit.Assert.assertEquals
import org.junit.Test

class GetSubscriptionPageIdUseCaseTest {
    private fun useCase(pageId: String) = GetSubscriptionPageIdUseCase(
        ConfigProvider(object : ConfigManager {
            override val map = HashMap<String, Boolean>()
            override fun getBoolean(key: String) = false
            override fun getString(key: String) = if (key == "tijdschriftnlSubscriptionPageId") pageId else ""
        })
    )

    @Test
    fun theMainScreenOpensTheConfiguredSubscriptionPageInsteadOfTheEdition() {
        // The use case reads the config on each invoke, so each line builds its own instance
        // around a different page id.
        assertEquals(SubscriptionPageId.Available("page-7"), useCase("page-7")())
        assertEquals(SubscriptionPageId.None, useCase("")())
    }
}
