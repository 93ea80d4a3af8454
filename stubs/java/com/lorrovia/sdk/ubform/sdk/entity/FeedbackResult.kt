// Stand-in for the Lorrovia feedback forms SDK, which no registry serves: only the members this app and the SDK pieces in src/main/java use.
package com.lorrovia.sdk.ubform.sdk.entity

data class FeedbackResult(val rating: Int = -1, val abandonedPageIndex: Int = -1, val sent: Boolean = false)
