package nl.pellatix.edition.domain.data.settings.data

import androidx.annotation.VisibleForTesting

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.InputStreamReader

import javax.inject.Inject

import kotlin.text.Charsets

import nl.pellatix.common.annotation.AppDisplayVersion
import nl.pellatix.common.resource.AndroidResourceProvider
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.app.info.usecase.GetAppSetIdUseCase

/**
 * Reads the service menu from a bundled raw JSON resource, fills in the version label and the app
 * set id, and keeps the result for the life of this instance.
 */
class ServiceMenuDataSourceImpl @Inject constructor(
    private val resources: AndroidResourceProvider,
    private val resourceId: Int,
    @AppDisplayVersion private val appDisplayVersion: String,
    private val getAppSetIdUseCase: GetAppSetIdUseCase
) : ServiceMenuDataSource {

    /**
     * Set only after a successful parse, so a failed parse is retried on the next call.
     */
    private var cache: ServiceMenu? = null

    override suspend fun getServiceMenu(): ResultOf<ServiceMenu, ServiceMenuError> {
        // A cached menu already holds the version title and privacy URL, so it is returned without
        // transforming again.
        return cache?.let { ResultOf.Success(it) } ?: run {
            val moshiAdapter = serviceMenuMoshi.adapter(ServiceMenu::class.java)
            resources.openRawResource(resourceId)
                .use { InputStreamReader(it, Charsets.UTF_8).readText() }
                .let(moshiAdapter::fromJson)
                ?.let { insertVersionItem(it) }
                ?.let { enhancePrivacyRightsUrls(it) }
                ?.also { cache = it }
                ?.let { ResultOf.Success(it) }
                ?: ResultOf.Error(ServiceMenuError("Failed to parse service menu"))
        }
    }

    private suspend fun insertVersionItem(menu: ServiceMenu): ServiceMenu {
        return transformItems(menu) { item ->
            if (item.type == ServiceMenuItemType.APP_VERSION) {
                item.copy(title = "Android: $appDisplayVersion")
            } else {
                item
            }
        }
    }

    private suspend fun enhancePrivacyRightsUrls(menu: ServiceMenu): ServiceMenu {
        return transformItems(menu) { item ->
            item.url?.let { url ->
                if (item.type == ServiceMenuItemType.PRIVACY_RIGHTS) {
                    // Appends with "?", so a URL that already has a query string gets a second
                    // "?".
                    val fullUrl = "$url?$QUERY_PARAM_APP_SET_ID=${getAppSetIdUseCase()}"
                    item.copy(url = fullUrl)
                } else {
                    item
                }
            } ?: item
        }
    }

    /**
     * Applies the transform to every item in every section, then recurses into each item's
     * submenu, so nested items are reached at any depth.
     */
    private suspend fun transformItems(
        menu: ServiceMenu,
        transform: suspend (ServiceMenuItem) -> ServiceMenuItem
    ): ServiceMenu {
        return menu.sections
            .map { section ->
                section.copy(
                    items = section.items.map { item ->
                        val transformedItem = transform(item)
                        // The recursion uses the transformed item, so a submenu that the transform
                        // itself adds or replaces is also visited.
                        if (transformedItem.submenu != null) {
                            transformedItem.copy(
                                submenu = transformItems(transformedItem.submenu, transform)
                            )
                        } else {
                            transformedItem
                        }
                    }
                )
            }
            .let(::ServiceMenu)
    }

    companion object {
        private const val QUERY_PARAM_APP_SET_ID = "rtbfId"

        @VisibleForTesting
        val serviceMenuMoshi by lazy {
            Moshi.Builder()
                .add(
                    ServiceMenuItemType::class.java,
                    EnumJsonAdapter.create(ServiceMenuItemType::class.java)
                        .withUnknownFallback(ServiceMenuItemType.UNKNOWN)
                )
                .add(KotlinJsonAdapterFactory())
                .build()
        }
    }
}
