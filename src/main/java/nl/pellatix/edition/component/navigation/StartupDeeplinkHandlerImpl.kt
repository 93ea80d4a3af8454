package nl.pellatix.edition.component.navigation

import android.content.Intent
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Parcelable

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.q42.tolbaaken.TolbaakenLogger

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDestinationDomainModel
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel
import nl.pellatix.edition.navigation.DeeplinkDestinationConverter
import nl.pellatix.edition.navigation.StartupDeeplinkHandler
import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.edition.navigation.model.EditionNavigationArgs
import nl.pellatix.edition.navigation.model.StartupDeeplink

internal class StartupDeeplinkHandlerImpl @Inject constructor(
    private val deeplinkDestinationConverter: DeeplinkDestinationConverter,
) : StartupDeeplinkHandler {

    /**
     * Reads the referrer from the intent extras.
     *
     * Returns null when no referrer is present or when the extras cannot be unparcelled.
     */
    @Suppress("DEPRECATION")
    private fun extractReferrer(intent: Intent): Uri? {
        return try {
            // The typed getParcelableExtra overload is only used above API 33; older versions use
            // the deprecated untyped call and cast.
            if (Build.VERSION.SDK_INT > 33) {
                intent.getParcelableExtra(Intent.EXTRA_REFERRER, Uri::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_REFERRER) as? Uri
            }
        } catch (exception: BadParcelableException) {
            Tolbaaken.log(
                message = "Cannot read referrer from intent; intent extras contain unknown custom Parcelable objects",
                level = TolbaakenLogLevel.Error,
            )
            null
        }
    }

    /**
     * Returns null when the intent has no "push_event_data" extra, it is not a
     * NotificationDomainModel, or its destination is None.
     */
    private fun getPushNotificationDeeplink(intent: Intent): Deeplink? {
        val pushNotificationData = if (Build.VERSION.SDK_INT > 33) {
            intent.getParcelableExtra(
                "push_event_data",
                NotificationDomainModel::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("push_event_data") as? NotificationDomainModel
        }

        val notificationDestinationDomainModel =
            pushNotificationData?.notificationDestination
        return when (notificationDestinationDomainModel) {
            is NotificationDestinationDomainModel.Article -> {
                Deeplink.ArticleDetail.fromArticleId(notificationDestinationDomainModel.articleId)
            }
            is NotificationDestinationDomainModel.Url -> {
                // The URL string is passed through unchanged as an unresolved destination.
                Deeplink.Undefined(uri = Uri.parse(notificationDestinationDomainModel.url))
            }
            NotificationDestinationDomainModel.None -> null
            null -> null
            is NotificationDestinationDomainModel.OpenDeeplink -> notificationDestinationDomainModel.deeplink
            is NotificationDestinationDomainModel.EomEditorial -> Deeplink.Edition.fromEditionId(
                notificationDestinationDomainModel.editionId
            )
        }
    }

    /**
     * Suspends until the dynamic-link task reports back; each listener resumes through safeResume,
     * so the first outcome wins and later callbacks are ignored.
     */
    override suspend fun getDeeplink(intent: Intent): StartupDeeplink? =
        suspendCancellableCoroutine {
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener { pendingDynamicLinkData ->
                    val deepLink: Deeplink? = getPushNotificationDeeplink(intent)
                    // The dynamic link wins over the intent's own data URI; the data URI is the
                    // fallback when no dynamic link resolves.
                    val link: Uri? = pendingDynamicLinkData?.link ?: intent.data

                    // A push-notification destination takes priority over the link; the link is
                    // still kept as the uri, so the result may carry a push destination with a
                    // dynamic-link or intent uri.
                    val firebaseDeeplink = when {
                        deepLink != null -> {
                            StartupDeeplink(
                                deeplink = deepLink,
                                uri = link,
                                referrer = extractReferrer(intent),
                            )
                        }
                        // Without a push destination, the destination is derived from the link
                        // itself.
                        link != null -> {
                            StartupDeeplink(
                                deeplink = deeplinkDestinationConverter.toDeeplink(link),
                                uri = link,
                                referrer = extractReferrer(intent),
                            )
                        }
                        else -> null
                    }
                    // Logged in every success case, including when neither a push destination nor
                    // a link exists and the result is null.
                    Tolbaaken.log(
                        "getDeeplink:onSuccess deeplink: $firebaseDeeplink",
                        TolbaakenLogLevel.Debug
                    )
                    it.safeResume(firebaseDeeplink)
                }
                .addOnFailureListener { exception ->
                    Tolbaaken.log(
                        "getDynamicLink:onFailure",
                        exception,
                        TolbaakenLogLevel.Warn
                    )
                    it.safeResume(null)
                }
                .addOnCanceledListener {
                    Tolbaaken.log(
                        "getDynamicLink:onCancel",
                        TolbaakenLogLevel.Debug
                    )
                    it.safeResume(null)
                }
                .addOnCompleteListener { _ ->
                    // Resumes with null only if no other listener has resumed yet
                    Tolbaaken.log(
                        "getDynamicLink:onComplete",
                        TolbaakenLogLevel.Debug
                    )
                    // Complete fires after success, failure or cancel, so here it normally finds
                    // the continuation already resumed and does nothing.
                    it.safeResume(null)
                }
        }

    /**
     * Guards against a second resume, which would throw; also skips resuming when the caller's
     * coroutine was cancelled.
     */
    private fun CancellableContinuation<StartupDeeplink?>.safeResume(
        deeplink: StartupDeeplink?
    ) {
        if (isActive) resume(deeplink)
    }
}
