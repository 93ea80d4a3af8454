@file:JvmName("PushSettingConfigKt")

package nl.pellatix.edition.push.data.model

/**
 * Uses checkedOrDefault, so a null checked becomes a concrete status rather than being passed on
 * as null.
 */
val PushSettingConfig.toSubscriptionStatus: PushSubscriptionStatus
    get() = PushSubscriptionStatus(
        id,
        checkedOrDefault
    )

val Iterable<PushSettingConfig>.toSubscriptionStatus: List<PushSubscriptionStatus>
    get() = map(PushSettingConfig::toSubscriptionStatus)
