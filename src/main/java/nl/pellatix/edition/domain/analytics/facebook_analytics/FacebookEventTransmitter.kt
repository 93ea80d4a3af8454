package nl.pellatix.edition.domain.analytics.facebook_analytics

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomTagProvider

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

@Keep
class FacebookEventTransmitter : CustomTagProvider {
    override fun execute(map: MutableMap<String, Any>) {
        // PublishSubject keeps nothing, so events pushed before anyone subscribes are lost.
        facebookSubject.onNext(map)
    }

    companion object {
        val facebookSubject: Subject<Any> = PublishSubject.create<Any>()
    }
}
