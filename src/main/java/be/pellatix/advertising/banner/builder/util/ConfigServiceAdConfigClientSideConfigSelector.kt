package be.pellatix.advertising.banner.builder.util

import android.content.Context
import be.pellatix.advertising.banner.base.util.toJsonElement
import be.pellatix.advertising.banner.base.util.toMutable
import be.pellatix.advertising.banner.json.AdConfigSerializer
import be.pellatix.advertising.banner.model.Condition
import be.pellatix.advertising.banner.model.ConditionalConfig
import be.pellatix.advertising.banner.model.ConditionalConfigField
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

internal class ConfigServiceAdConfigClientSideConfigSelector(
    private val adConfigSerializer: AdConfigSerializer = AdConfigSerializer(),
    private val conditionalConfigManipulator: ConditionalConfigManipulator = ConditionalConfigManipulator(),
) : ClientSideConfigSelector<ConfigServiceAdConfig> {

    /**
     * Parses the config once to evaluate conditions, then patches the raw JSON tree and parses
     * again so patched fields are typed.
     */
    override fun selectConfig(context: Context, staticConfig: String, clientTargeting: Map<String, String>): ConfigServiceAdConfig {

        val staticConfigParsed = adConfigSerializer.parse(ConfigServiceAdConfig.serializer(), staticConfig)

        val validClientSideConfigs = staticConfigParsed.clientSideConfigs.filter {
            conditionsListLookup(it.conditions, context, clientTargeting)
        }

        // With no matching client-side config, the first parse is returned as is and the JSON tree
        // is never built.
        if (validClientSideConfigs.isEmpty()) {
            return staticConfigParsed
        }

        val mutableJsonElements: Any? = adConfigSerializer.parseToJsonElement(staticConfig).toMutable()
        // Patches apply in list order, each seeing the previous result, so a later config can
        // override an earlier one.
        val configsWithAppliedConfigPatches = validClientSideConfigs.fold(mutableJsonElements) { acc, clientSideConfig ->
            applyConditionalConfigs(acc, clientSideConfig.config)
        }

        return adConfigSerializer.parse(ConfigServiceAdConfig.serializer(), configsWithAppliedConfigPatches.toJsonElement())
    }

    private fun applyConditionalConfigs(mutableJsonElements: Any?, conditionalConfigs: List<ConditionalConfig>): Any? {
        return conditionalConfigs.fold(mutableJsonElements) { acc, conditionalConfig ->
            conditionalConfigManipulator.apply(acc, conditionalConfig)
        }
    }

    /**
     * Outer list is OR, inner list is AND: a client-side config is valid if any inner group fully
     * matches; an empty outer list never matches.
     */
    private fun conditionsListLookup(conditionsList: List<List<Condition>>, context: Context, clientTargeting: Map<String, String>) =
        conditionsList.any { conditionsLookup(it, context, clientTargeting) }

    /**
     * An empty condition group matches. An unknown field passes null to matches.
     */
    private fun conditionsLookup(conditions: List<Condition>, context: Context, clientTargeting: Map<String, String>) =
        conditions.fold(true) { acc, condition ->
            val field = ConditionalConfigField.findField(context, condition.field, clientTargeting)
            val fieldValue = field?.value

            acc && condition.matches(fieldValue)
        }
}
