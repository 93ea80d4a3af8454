package nl.pellatix.edition.launcher

import android.os.Bundle
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's messaging service (the push registration of Google Play services), which Robolectric's
 * host does not have. Firebase Messaging asks it for the install's push token with the install's Firebase installation
 * id (`appid`): the first request of an install gets a token made for it, later ones the same; a delete drops it, so the
 * next request gets a new one. Used with `instrumentedPackages = ["com.google.android.gms.cloudmessaging"]`.
 */
@Implements(Rpc::class)
class MessagingOnDevice {

    @Implementation
    fun send(request: Bundle): Task<Bundle> {
        val install = request.getString("appid")!!
        val answer = Bundle()
        if (request.getString("delete") == "1") answer.putString("unregistered", install).also { tokens.remove(install) }
        else answer.putString("registration_id", tokens.getOrPut(install) { "$install:${UUID.randomUUID()}" })
        return Tasks.forResult(answer)
    }

    private companion object {
        /** The push token of each install, by its Firebase installation id. */
        val tokens = ConcurrentHashMap<String, String>()
    }
}
