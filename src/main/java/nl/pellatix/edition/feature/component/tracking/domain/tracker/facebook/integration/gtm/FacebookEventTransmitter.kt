package nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook.integration.gtm

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

@Keep
class FacebookEventTransmitter : CustomTagProvider {

    companion object {
        /**
         * Shared by every instance; a map sent before any subscriber exists is dropped.
         */
        val facebookSubject: Subject<Map<String, Any>> = PublishSubject.create()
    }

    override fun execute(map: Map<String, Any>) {
        facebookSubject.onNext(map)
    }

}
