package nl.pellatix.edition.ui.subscription

import androidx.compose.runtime.Composable

/**
 * The toolbar of the subscription screen, with the account logo.
 */
@Composable
internal fun TopBar() = `ComposableSingletons$SubscriptionActivityKt`.`lambda-1`()
