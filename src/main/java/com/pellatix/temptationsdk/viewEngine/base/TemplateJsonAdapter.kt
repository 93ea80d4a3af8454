/*
 * Moshi adapter pair between the service's flat template record and the Template subtypes.
 * fromJson picks the subtype by which payload field is present, with html ahead of json. A record
 * with neither field fails parsing with JsonDataException. toJson flattens a template back,
 * filling only the field that belongs to its subtype.
 */
package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.data.api.TemplateApiResponse
import com.pellatix.temptationsdk.data.model.HtmlTemplate
import com.pellatix.temptationsdk.data.model.NativeTemplate
import com.pellatix.temptationsdk.data.model.Template
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

/**
 * Reads a template of the service as an [HtmlTemplate] when it carries html, else as a
 * [NativeTemplate].
 */
internal class TemplateJsonAdapter {
    @FromJson
    fun fromJson(response: TemplateApiResponse): Template = when {
        // Checked first, so a record carrying both html and json becomes an HtmlTemplate and its
        // json is dropped.
        response.html != null -> HtmlTemplate(response.id, response.position, response.scrollable, response.html)
        response.json != null -> NativeTemplate(response.id, response.position, response.scrollable, response.json)
        else -> throw JsonDataException("template ${response.id} has neither html nor json")
    }

    /**
     * An HtmlTemplate writes only html and a NativeTemplate writes only json, so fromJson reads
     * the same subtype back.
     */
    @ToJson
    fun toJson(template: Template): TemplateApiResponse = TemplateApiResponse(
        id = template.id,
        position = template.position,
        html = (template as? HtmlTemplate)?.html,
        json = (template as? NativeTemplate)?.json,
        scrollable = template.scrollable,
    )
}
