package com.pellatix.temptationsdk.di

import com.pellatix.temptationsdk.viewEngine.ViewEngine
import com.pellatix.temptationsdk.viewEngine.model.TemplateJson
import com.squareup.moshi.JsonAdapter

internal interface ViewEngineDependencies {

    companion object {
        /**
         * Must be assigned before first read, or access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: ViewEngineDependencies
    }

    val viewEngine: ViewEngine
    val adapter: JsonAdapter<TemplateJson>
}
