package nl.pellatix.edition.domain.data.app.info.usecase

import android.content.Context
import com.google.android.gms.appset.AppSet
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

class GetAppSetIdUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Suspends until the AppSet task completes; a failed task throws here instead of returning a
     * value.
     */
    suspend operator fun invoke(): String {
        return AppSet.getClient(context).appSetIdInfo.await().id
    }
}
