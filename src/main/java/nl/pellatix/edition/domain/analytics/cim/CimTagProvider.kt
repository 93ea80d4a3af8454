package nl.pellatix.edition.domain.analytics.cim

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Google Tag Manager custom tag whose values are relayed through [Subjects.cimSubject].
 */
@Keep
class CimTagProvider : CustomTagProvider {

    /**
     * Get a subject to observe values being sent through Tag Manager. It will start emitting values
     * when one of the custom tags of this type has been triggered and the trigger is fired.
     */
    object Subjects {
        /**
         * A PublishSubject does not replay, so subscribers only receive maps emitted after they
         * subscribe. Anything fired earlier is lost.
         */
        val cimSubject: Subject<Any> = PublishSubject.create()
    }

    /**
     * Whenever this is executed, emit the (Map-based) values to the subject.
     */
    override fun execute(map: MutableMap<String, Any>) {
        // The map instance itself is emitted. Subscribers see the same mutable map that Tag
        // Manager passed in.
        Subjects.cimSubject.onNext(map)
    }
}
