package nl.pellatix.edition.domaindata.edition.domain.model

/**
 * The two kinds of classic paper an archive entry can be.
 */
enum class ClassicPaperType {
    Magazine,
    News,
}
