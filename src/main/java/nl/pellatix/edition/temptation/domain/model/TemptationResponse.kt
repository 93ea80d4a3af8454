package nl.pellatix.edition.temptation.domain.model

import com.pellatix.temptationsdk.data.model.ResolveResponse

/**
 * The response is nullable, so consumers must handle null. Being open allows subclasses.
 */
open class TemptationResponse(
    val response: ResolveResponse?,
    private val contentType: TemptationContentType
)
