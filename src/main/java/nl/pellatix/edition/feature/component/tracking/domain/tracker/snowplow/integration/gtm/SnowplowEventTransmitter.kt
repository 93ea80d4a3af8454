package nl.pellatix.edition.feature.component.tracking.domain.tracker.snowplow.integration.gtm

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

@Keep
class SnowplowEventTransmitter : CustomTagProvider {

    object Subjects {
        /**
         * One subject for all instances, with no replay to subscribers that join later.
         */
        val snowPlowSubject: Subject<Map<String, Any>> = PublishSubject.create()
    }

    override fun execute(map: Map<String, Any>) {
        Subjects.snowPlowSubject.onNext(map)
    }
}
