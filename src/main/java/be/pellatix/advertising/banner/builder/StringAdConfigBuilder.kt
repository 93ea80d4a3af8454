package be.pellatix.advertising.banner.builder

import android.content.Context

import be.pellatix.advertising.banner.base.annotation.InDocumentation
import be.pellatix.advertising.banner.base.filterNotNullValues
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.builder.dfp.DfpAdConfigBuilder
import be.pellatix.advertising.banner.builder.dfp.DfpConfigServiceAdConfigBuilder
import be.pellatix.advertising.banner.builder.disabled.DisabledAdConfigBuilder
import be.pellatix.advertising.banner.builder.disabled.DisabledConfigServiceAdConfigBuilder
import be.pellatix.advertising.banner.builder.omsdk.OpenMeasurementAdConfigBuilder
import be.pellatix.advertising.banner.builder.omsdk.OpenMeasurementConfigServiceAdConfigBuilder
import be.pellatix.advertising.banner.builder.melsadex.MelsadexAdConfigBuilder
import be.pellatix.advertising.banner.builder.melsadex.MelsadexConfigServiceAdConfigBuilder
import be.pellatix.advertising.banner.builder.util.ClientSideConfigSelector
import be.pellatix.advertising.banner.builder.util.ConfigServiceAdConfigClientSideConfigSelector
import be.pellatix.advertising.banner.builder.xandr.XandrAdConfigBuilder
import be.pellatix.advertising.banner.builder.xandr.XandrConfigServiceAdConfigBuilder
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

/**
 * Creates [AdConfig]s from a string static config, consents and targeting information
 */
@InDocumentation
class StringAdConfigBuilder(
        disabledAdConfigBuilder: DisabledAdConfigBuilder<in ConfigServiceAdConfig.Disabled> = DisabledConfigServiceAdConfigBuilder(),
        dfpAdConfigBuilder: DfpAdConfigBuilder<in ConfigServiceAdConfig.Dfp> = DfpConfigServiceAdConfigBuilder(),
        melsadexAdConfigBuilder: MelsadexAdConfigBuilder<in ConfigServiceAdConfig.Melsadex> = MelsadexConfigServiceAdConfigBuilder(),
        xandrAdConfigBuilder: XandrAdConfigBuilder<in ConfigServiceAdConfig.Xandr> = XandrConfigServiceAdConfigBuilder(),
        openMeasurementConfigBuilder: OpenMeasurementAdConfigBuilder<in ConfigServiceAdConfig.OmSdk> = OpenMeasurementConfigServiceAdConfigBuilder(),
        clientSideConfigSelector: ClientSideConfigSelector<ConfigServiceAdConfig> = ConfigServiceAdConfigClientSideConfigSelector(),
        consentsBuilder: ConsentsBuilder = ConsentsBuilder()
) : AdConfigBuilder<String> {

    /**
     * The constructor arguments are exposed as public properties, so callers can inspect which
     * builders were injected.
     */
    val disabledAdConfigBuilder: DisabledAdConfigBuilder<in ConfigServiceAdConfig.Disabled> = disabledAdConfigBuilder
    val dfpAdConfigBuilder: DfpAdConfigBuilder<in ConfigServiceAdConfig.Dfp> = dfpAdConfigBuilder
    val melsadexAdConfigBuilder: MelsadexAdConfigBuilder<in ConfigServiceAdConfig.Melsadex> = melsadexAdConfigBuilder
    val xandrAdConfigBuilder: XandrAdConfigBuilder<in ConfigServiceAdConfig.Xandr> = xandrAdConfigBuilder
    val openMeasurementConfigBuilder: OpenMeasurementAdConfigBuilder<in ConfigServiceAdConfig.OmSdk> = openMeasurementConfigBuilder
    val clientSideConfigSelector: ClientSideConfigSelector<ConfigServiceAdConfig> = clientSideConfigSelector
    /**
     * Kept private and unused by build, which receives ready Consents instead of a map of flags.
     */
    private val consentsBuilder: ConsentsBuilder = consentsBuilder

    /**
     * Builds an [AdConfig] using [staticConfig]. Provided [consents], [iabConsentString],
     * [clientTargeting] and [userIds] will be used to assemble data.
     */
    fun build(
            context: Context,
            staticConfig: String,
            consents: Consents?,
            iabConsentString: String?,
            clientTargeting: Map<String, String?>,
            userIds: Map<String, String?>
    ): AdConfig {
        // The selector chooses one client-side config from the static string, using the context
        // and targeting; the result determines which builder runs.
        val config = clientSideConfigSelector.selectConfig(context, staticConfig, clientTargeting.filterNotNullValues())

        // The when has no else branch, so it lists every ConfigServiceAdConfig subtype it handles;
        // adding a subtype requires a new branch here. Only Dfp gets the IAB consent string, and
        // only Xandr gets userIds; Disabled, Melsadex and OmSdk ignore consents and targeting.
        return when (config) {
            is ConfigServiceAdConfig.Disabled -> disabledAdConfigBuilder.build(config)

            is ConfigServiceAdConfig.Dfp -> dfpAdConfigBuilder.build(
                    staticConfig = config,
                    consents = consents,
                    iabConsentString = iabConsentString,
                    clientTargeting = clientTargeting.filterNotNullValues()
            )

            is ConfigServiceAdConfig.Melsadex -> melsadexAdConfigBuilder.build(config)

            is ConfigServiceAdConfig.Xandr -> xandrAdConfigBuilder.build(
                    staticConfig = config,
                    consents = consents,
                    clientTargeting = clientTargeting.filterNotNullValues(),
                    userIds = userIds.filterNotNullValues()
            )

            is ConfigServiceAdConfig.OmSdk -> openMeasurementConfigBuilder.build(config)
        }
    }
}
