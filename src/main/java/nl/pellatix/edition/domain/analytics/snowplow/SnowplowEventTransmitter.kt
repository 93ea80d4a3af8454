package nl.pellatix.edition.domain.analytics.snowplow

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomTagProvider

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

@Keep
class SnowplowEventTransmitter : CustomTagProvider {
    override fun execute(map: MutableMap<String, Any>) {
        // Events are pushed to a shared static subject, and a subscriber only receives maps
        // emitted after it subscribes.
        Subjects.snowPlowSubject.onNext(map)
    }

    object Subjects {
        val snowPlowSubject: Subject<Any> = PublishSubject.create<Any>()
    }
}
