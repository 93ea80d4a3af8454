package com.pellatix.temptationsdk.viewEngine.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Picks the subtype of [baseType] from the label under a key of each JSON object; several labels
 * may map to the same subtype.
 */
class GenericPolymorphicJsonAdapterFactory<T> private constructor() {

    class Builder<T>(private val baseType: Class<T>) {
        private var key: String = "type"
        private val subtypes = mutableListOf<Pair<String, Class<out T>>>()

        fun setKey(key: String): Builder<T> = apply { this.key = key }

        fun map(label: String, subtype: Class<out T>): Builder<T> = apply { subtypes += label to subtype }

        fun build(): JsonAdapter.Factory =
            subtypes.fold(PolymorphicJsonAdapterFactory.of(baseType, key)) { factory, (label, subtype) ->
                factory.withSubtype(subtype, label)
            }
    }
}
