/*
 * The kinds of request an Action can carry to the host.
 */
package com.pellatix.temptationsdk.data.model

enum class ActionType {
    startLogin,
    startLogout,
    linkSubscription,
    startSubscription,
    startSubscriptionWithParams,
    openWebView,
    navigate,
    close
}
