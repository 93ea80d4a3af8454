package nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.integration.gtm

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Kept so shrinking does not rename or drop this class, since Tag Manager looks custom tag
 * providers up by class name.
 */
@Keep
class CimTagProvider : CustomTagProvider {

    object Subjects {
        /**
         * Hot subject with no replay: maps pushed before anything subscribes are lost.
         */
        val cimSubject: Subject<Map<String, Any>> = PublishSubject.create()
    }

    override fun execute(map: Map<String, Any>) {
        Subjects.cimSubject.onNext(map)
    }

}
