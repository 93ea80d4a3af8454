package nl.pellatix.config.core.model

/**
 * These path and host segments are interpolated into the brand base strings below. Changing one
 * changes that segment for every brand and environment at once. They are private to this file.
 */
private const val vkgo = "mobile"
private const val editionContent = "edition-content"
private const val edition = "edition"
private const val credentialedContent = "credentialed-content"
private const val myAccount = "my-account"

/**
 * Holds the fully built URLs for one brand and environment. As a data class, two instances are
 * equal when all thirteen URLs match. Instances are normally obtained through getPgUrlGroup rather
 * than built by hand.
 */
data class PgUrlGroup(
    @Link.Companion.LinkTitle("Edition Content") val editionContentUrl: String,
    @Link.Companion.LinkTitle("Edition Misc") val editionMiscUrl: String,
    @Link.Companion.LinkTitle("Edition Mobile") val editionMobileUrl: String,
    @Link.Companion.LinkTitle("Live Feed Base") val liveFeedBaseUrl: String,
    @Link.Companion.LinkTitle("Live Feed NativeBase") val liveFeedNativeBaseUrl: String,
    @Link.Companion.LinkTitle("Live Feed Article") val liveFeedArticleUrl: String,
    @Link.Companion.LinkTitle("Preflight Download") val preflightDownloadUrl: String,
    @Link.Companion.LinkTitle("Credentials Redirect") val credentialsRedirectUrl: String,
    @Link.Companion.LinkTitle("App Base") val appBaseUrl: String,
    @Link.Companion.LinkTitle("User Info") val userInfoUrl: String,
    @Link.Companion.LinkTitle("Validate Access Token") val validateAccessTokenUrl: String,
    @Link.Companion.LinkTitle("Bff Base") val bffBaseUrl: String,
    @Link.Companion.LinkTitle("My Account Base") val myAccountBaseUrl: String,
) {
    /**
     * One brand's configuration: the brandName used as a path segment plus one base set per
     * environment. Each brand below is a singleton object implementing this.
     */
    interface UrlGroup {
        val brandName: String
        val production: EnvironmentBaseGroup
        val acceptance: EnvironmentBaseGroup
    }

    /**
     * Every base is written without a trailing slash, because getPgUrlGroup inserts the "/" before
     * each path segment. If a base ends in "/", the built URLs would contain "//".
     */
    interface EnvironmentBaseGroup {
        val vkGoWebBase: String
        val editionContentBase: String
        val editionBase: String
        val credentialedContentBase: String
        val eomBase: String
        val bffBase: String
        val myAccountBase: String
    }

    companion object {
        fun getPgUrlGroup(
            targetGroup: UrlGroup,
            targetEnvironment: Environment,
        ): PgUrlGroup {
            // This when is an expression, so the compiler requires it to cover every Environment
            // value. If a new value is added to a sealed or enum Environment, this line stops
            // compiling until a matching base set is chosen here.
            val base = when (targetEnvironment) {
                Environment.Production -> targetGroup.production
                Environment.Acceptance -> targetGroup.acceptance
            }

            return PgUrlGroup(
                // Edition Content
                editionContentUrl = "${base.editionContentBase}/${targetGroup.brandName}/",
                // EditionMisc
                editionMiscUrl = "${base.editionBase}/v1/${targetGroup.brandName}/",
                // Edition Mobile
                editionMobileUrl = "${base.eomBase}/v3/mobile-editions/",
                // Live Feed Base
                liveFeedBaseUrl = "${base.vkGoWebBase}/v5_5/",
                // Live Feed Native Base
                liveFeedNativeBaseUrl = "${base.vkGoWebBase}/v8/",
                // Live Feed Article
                liveFeedArticleUrl = "${base.vkGoWebBase}/article",
                // Preflight Downloads
                preflightDownloadUrl = "${base.editionBase}/preview/${targetGroup.brandName}/archive/",
                // Credential Redirect base
                credentialsRedirectUrl = "${base.credentialedContentBase}/",
                // Endpoints
                appBaseUrl = "${base.vkGoWebBase}/v5/",
                userInfoUrl = "${base.vkGoWebBase}/v6/",
                validateAccessTokenUrl = "${base.vkGoWebBase}/v6/",
                bffBaseUrl = "${base.bffBase}/",
                myAccountBaseUrl = "${base.myAccountBase}",
            )
        }
    }

    /**
     * The brand objects below repeat the same field set. Within each environment,
     * editionContentBase and editionBase are shared hosts, while the other bases are
     * brand-specific hosts.
     */
    object Volkskrant : UrlGroup {
        override val brandName: String = "volkskrant"

        override val production: EnvironmentBaseGroup =
            object : EnvironmentBaseGroup {
                override val vkGoWebBase: String = "https://mobile.dailypaper.example/rest/$vkgo"

                override val editionContentBase: String = "https://$editionContent.publisher.example"

                override val editionBase: String = "https://$edition.publisher.example"

                override val credentialedContentBase: String =
                    "https://www.dailypaper.example/$credentialedContent"

                override val eomBase: String = "https://mobile.dailypaper.example/rest"

                override val bffBase: String = "https://mobile.dailypaper.example"

                override val myAccountBase: String = "https://dailypaper.example/$myAccount"
            }

        /**
         * Acceptance hosts differ from production by host name only. The paths are the same, so
         * the URLs built from them have the same shape.
         */
        override val acceptance: EnvironmentBaseGroup =
            object : EnvironmentBaseGroup {
                override val vkGoWebBase: String = "https://mobile-app-acc.dailypaper.example/rest/$vkgo"

                override val editionContentBase: String =
                    "https://$editionContent.acc.publisher.example"

                override val editionBase: String = "https://$edition.acc.publisher.example"

                override val credentialedContentBase: String =
                    "https://www.acceptance.dailypaper.example/$credentialedContent"

                override val eomBase: String = "https://mobile-app-acc.dailypaper.example/rest"

                override val bffBase: String = "https://mobile-app-acc.dailypaper.example"

                override val myAccountBase: String = "https://www.acceptance.dailypaper.example/$myAccount"
            }
    }

    object Trouw : UrlGroup {
        override val brandName: String = "trouw"

        override val production: EnvironmentBaseGroup =
            object : EnvironmentBaseGroup {
                override val vkGoWebBase: String = "https://mobile2.morningpaper.example/rest/$vkgo"

                override val editionContentBase: String = "https://$editionContent.publisher.example"

                override val editionBase: String = "https://$edition.publisher.example"

                override val credentialedContentBase: String =
                    "https://www.morningpaper.example/$credentialedContent"

                override val eomBase: String = "https://mobile2.morningpaper.example/rest"

                override val bffBase: String = "https://mobile2.morningpaper.example"

                override val myAccountBase: String = "https://morningpaper.example/$myAccount"
            }

        override val acceptance: EnvironmentBaseGroup =
            object : EnvironmentBaseGroup {
                override val vkGoWebBase: String = "https://mobile-acc.morningpaper.example/rest/$vkgo"

                override val editionContentBase: String =
                    "https://$editionContent.acc.publisher.example"

                override val editionBase: String = "https://$edition.acc.publisher.example"

                // For this brand, acceptance credentialed content lives on the mobile-acc host,
                // not a separate acc host.
                override val credentialedContentBase: String =
                    "https://mobile-acc.morningpaper.example/$credentialedContent"

                override val eomBase: String = "https://mobile-acc.morningpaper.example/rest"

                override val bffBase: String = "https://mobile-acc.morningpaper.example"

                override val myAccountBase: String = "https://acc.morningpaper.example/$myAccount"
            }
    }

    object Margriet : UrlGroup {
        override val brandName: String = "margriet"

        override val production: EnvironmentBaseGroup =
            object : EnvironmentBaseGroup {
                override val vkGoWebBase: String = "https://mobile.womensweekly.example/rest/$vkgo"

                override val editionContentBase: String = "https://$editionContent.publisher.example"

                override val editionBase: String = "https://$edition.publisher.example"

                override val credentialedContentBase: String =
                    "https://www.womensweekly.example/$credentialedContent"

                override val eomBase: String = "https://mobile.womensweekly.example/rest"

                override val bffBase: String = "https://mobile.womensweekly.example"

                override val myAccountBase: String = "https://womensweekly.example/$myAccount"
            }

        override val acceptance: EnvironmentBaseGroup =
            object : EnvironmentBaseGroup {
                override val vkGoWebBase: String = "https://mobile-acc.womensweekly.example/rest/$vkgo"

                override val editionContentBase: String =
                    "https://$editionContent.acc.publisher.example"

                override val editionBase: String = "https://$edition.acc.publisher.example"

                override val credentialedContentBase: String =
                    "https://acc.womensweekly.example/$credentialedContent"

                override val eomBase: String = "https://mobile-acc.womensweekly.example/rest"

                override val bffBase: String = "https://mobile-acc.womensweekly.example"

                override val myAccountBase: String = "https://acc.womensweekly.example/$myAccount"
            }
    }

    object Libelle : UrlGroup {
        override val brandName: String = "libelle"

        override val production: EnvironmentBaseGroup =
            object : EnvironmentBaseGroup {
                override val vkGoWebBase: String = "https://mobile.lifestylemag.example/rest/$vkgo"

                override val editionContentBase: String = "https://$editionContent.publisher.example"

                override val editionBase: String = "https://$edition.publisher.example"

                override val credentialedContentBase: String =
                    "https://www.lifestylemag.example/$credentialedContent"

                override val eomBase: String = "https://mobile.lifestylemag.example/rest"

                override val bffBase: String = "https://mobile.lifestylemag.example"

                override val myAccountBase: String = "https://lifestylemag.example/$myAccount"
            }

        override val acceptance: EnvironmentBaseGroup =
            object : EnvironmentBaseGroup {
                override val vkGoWebBase: String = "https://mobile-acc.lifestylemag.example/rest/$vkgo"

                override val editionContentBase: String =
                    "https://$editionContent.acc.publisher.example"

                override val editionBase: String = "https://$edition.acc.publisher.example"

                override val credentialedContentBase: String =
                    "https://acc.lifestylemag.example/$credentialedContent"

                override val eomBase: String = "https://mobile-acc.lifestylemag.example/rest"

                override val bffBase: String = "https://mobile-acc.lifestylemag.example"

                override val myAccountBase: String = "https://acc.lifestylemag.example/$myAccount"
            }
    }

    object Parool : UrlGroup {
        override val brandName: String = "parool"

        override val production: EnvironmentBaseGroup =
            object : EnvironmentBaseGroup {
                override val vkGoWebBase: String = "https://mobile2.citypaper.example/rest/$vkgo"

                override val editionContentBase: String = "https://$editionContent.publisher.example"

                override val editionBase: String = "https://$edition.publisher.example"

                override val credentialedContentBase: String =
                    "https://www.citypaper.example/$credentialedContent"

                override val eomBase: String = "https://mobile2.citypaper.example/rest"

                override val bffBase: String = "https://mobile2.citypaper.example"

                override val myAccountBase: String = "https://citypaper.example/$myAccount"
            }

        override val acceptance: EnvironmentBaseGroup =
            object : EnvironmentBaseGroup {
                override val vkGoWebBase: String = "https://mobile-acc.citypaper.example/rest/$vkgo"

                override val editionContentBase: String =
                    "https://$editionContent.acc.publisher.example"

                override val editionBase: String = "https://$edition.acc.publisher.example"

                override val credentialedContentBase: String =
                    "https://acc.citypaper.example/$credentialedContent"

                override val eomBase: String = "https://mobile-acc.citypaper.example/rest"

                override val bffBase: String = "https://mobile-acc.citypaper.example"

                override val myAccountBase: String = "https://acc.citypaper.example/$myAccount"
            }
    }

    object Humo : UrlGroup {
        override val brandName: String = "humo"

        override val production: EnvironmentBaseGroup =
            object : EnvironmentBaseGroup {
                override val vkGoWebBase: String = "https://mobile2.weeklymag.example/rest/$vkgo"

                override val editionContentBase: String = "https://$editionContent.publisher.example"

                override val editionBase: String = "https://$edition.publisher.example"

                override val credentialedContentBase: String =
                    "https://www.weeklymag.example/$credentialedContent"

                override val eomBase: String = "https://mobile2.weeklymag.example/rest"

                override val bffBase: String = "https://mobile2.weeklymag.example"

                override val myAccountBase: String = "https://weeklymag.example/$myAccount"
            }

        override val acceptance: EnvironmentBaseGroup =
            object : EnvironmentBaseGroup {
                override val vkGoWebBase: String = "https://mobile-acc.weeklymag.example/rest/$vkgo"

                override val editionContentBase: String =
                    "https://$editionContent.acc.publisher.example"

                override val editionBase: String = "https://$edition.acc.publisher.example"

                override val credentialedContentBase: String =
                    "https://acc.weeklymag.example/$credentialedContent"

                override val eomBase: String = "https://mobile-acc.weeklymag.example/rest"

                override val bffBase: String = "https://mobile-acc.weeklymag.example"

                override val myAccountBase: String = "https://acc.weeklymag.example/$myAccount"
            }
    }

    object DeMorgen : UrlGroup {
        override val brandName: String = "demorgen"

        override val production: EnvironmentBaseGroup =
            object : EnvironmentBaseGroup {
                override val vkGoWebBase: String = "https://mobile2.newspaper.example/rest/$vkgo"

                override val editionContentBase: String = "https://$editionContent.publisher.example"

                override val editionBase: String = "https://$edition.publisher.example"

                override val credentialedContentBase: String =
                    "https://www.newspaper.example/$credentialedContent"

                override val eomBase: String = "https://mobile2.newspaper.example/rest"

                override val bffBase: String = "https://mobile2.newspaper.example"

                override val myAccountBase: String = "https://newspaper.example/$myAccount"
            }

        override val acceptance: EnvironmentBaseGroup =
            object : EnvironmentBaseGroup {
                override val vkGoWebBase: String = "https://mobile-acc.newspaper.example/rest/$vkgo"

                override val editionContentBase: String =
                    "https://$editionContent.acc.publisher.example"

                override val editionBase: String = "https://$edition.acc.publisher.example"

                override val credentialedContentBase: String =
                    "https://acc.newspaper.example/$credentialedContent"

                override val eomBase: String = "https://mobile-acc.newspaper.example/rest"

                override val bffBase: String = "https://mobile-acc.newspaper.example"

                override val myAccountBase: String = "https://acc.newspaper.example/$myAccount"
            }
    }

    /**
     * A brand used against local servers. Both environments resolve to the same localhost base
     * set, so switching Environment has no effect for this group.
     */
    object PaywallTest : UrlGroup {
        override val brandName: String = "fabeltjeskrant"

        // Local test servers; acceptance reuses the production set.
        override val production: EnvironmentBaseGroup =
            object : EnvironmentBaseGroup {
                // Plain http on localhost. The content-related bases use port 10800, while the bff
                // and my-account bases use port 9999.
                override val vkGoWebBase: String = "http://localhost:10800/rest/$vkgo"

                override val editionContentBase: String = "http://localhost:10800"

                override val editionBase: String = "http://localhost:10800"

                override val credentialedContentBase: String =
                    "http://localhost:10800/$credentialedContent"

                override val eomBase: String = "http://localhost:10800/rest"

                // The bff and my-account bases point at a different local port from the rest, so
                // two local servers must be running for all URLs to resolve.
                override val bffBase: String = "http://localhost:9999"

                override val myAccountBase: String = "http://localhost:9999/$myAccount"
            }

        /**
         * This points at the same EnvironmentBaseGroup instance as production, not a copy. It only
         * works because production is declared above it. Object properties initialise top to
         * bottom, so if these two declarations swap places, acceptance would read production
         * before it is set.
         */
        override val acceptance: EnvironmentBaseGroup = production
    }
}
