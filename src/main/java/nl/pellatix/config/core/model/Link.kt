package nl.pellatix.config.core.model

/**
 * A named url, as the debug screen lists them.
 */
data class Link(
    val name: String,
    val url: String,
) {
    companion object {
        /**
         * The name under which a url field is listed.
         */
        @Target(AnnotationTarget.FIELD)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class LinkTitle(val title: String)

        /**
         * One link for every field of the group that carries a [LinkTitle], in declaration order.
         */
        fun fromPgUrlGroup(pgUrlGroup: PgUrlGroup): List<Link> =
            PgUrlGroup::class.java.declaredFields.mapNotNull { field ->
                field.getAnnotation(LinkTitle::class.java)?.let { linkTitle ->
                    field.isAccessible = true
                    Link(linkTitle.title, field.get(pgUrlGroup) as String)
                }
            }
    }
}
