package net.pellatix.pipoidcsdk.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer

// Serializer for the sealed RequestInfo hierarchy, which has no registered subclasses
@OptIn(InternalSerializationApi::class)
internal val requestInfoSerializer = {
    SealedClassSerializer("net.pellatix.pipoidcsdk.api.RequestInfo", RequestInfo::class, emptyArray(), emptyArray())
}
