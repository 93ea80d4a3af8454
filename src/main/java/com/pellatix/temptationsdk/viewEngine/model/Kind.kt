package com.pellatix.temptationsdk.viewEngine.model

/**
 * The kind of a template view, as named by the "kind" field.
 */
enum class Kind {
    text,
    verticalContainer,
    horizontalContainer,
    button,
    image,
    multiStyleText,
    checkbox,
    radioButton
}
