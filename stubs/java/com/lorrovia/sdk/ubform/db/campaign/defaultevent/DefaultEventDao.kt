// Stand-in for the Lorrovia feedback forms SDK, which no registry serves: only the members this app and the SDK pieces in src/main/java use.
package com.lorrovia.sdk.ubform.db.campaign.defaultevent

import kotlinx.coroutines.flow.Flow

interface DefaultEventDao {
    /** The stored app launch time, in milliseconds. */
    fun getAppLaunchTime(): Flow<Long>
}
