package com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.evaluation

import com.lorrovia.sdk.ubform.db.campaign.defaultevent.DefaultEventDao
import com.lorrovia.sdk.ubform.eventengine.defaultevents.model.SystemEventData
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.EvaluationResult
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.single

/*
 Evaluation of the time spent in the app since it was launched.
 */
class TimeSpentEvaluation(
    private val campaignId: String,
    private val systemEventData: SystemEventData,
    private var result: EvaluationResult?,
    private val defaultEventDao: DefaultEventDao,
    private val coroutineScope: CoroutineScope
) : EvaluationData {

    /**
     * Get time spent in app since launch
     *
     * @param unit Requested time unit; not used, the result is always in seconds
     * @return Time spent in app, in seconds
     */
    suspend fun getTotalTimeSpent(unit: TimeUnit): Long {
        // The DAO read runs on the IO dispatcher, and the caller suspends on await until it
        // finishes, so the main thread never blocks on the database.
        return coroutineScope.async(Dispatchers.IO) {
            // single() throws if the flow emits no value or more than one value, so exactly one
            // stored launch time must exist.
            val appLaunchTime = defaultEventDao.getAppLaunchTime().single()
            // Integer division truncates toward zero; 4,999 ms elapsed gives 4 seconds, and a
            // launch time later than the clock gives a negative value.
            (System.currentTimeMillis() - appLaunchTime) / 1000
        }.await()
    }

    companion object
}
