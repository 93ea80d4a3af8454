// Stand-in for the Lorrovia feedback forms SDK, which no registry serves: only the members this app and the SDK pieces in src/main/java use.
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.sdk.form.FormClient

interface LorroviaFormCallback {
    fun formLoadSuccess(form: FormClient)

    fun formLoadFail()

    fun mainButtonTextUpdated(text: String)
}
