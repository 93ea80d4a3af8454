package nl.pellatix.edition.domaindata.edition.domain.model

/**
 * DigitalOnly is never produced from the initial toggle state; only brand gating yields it.
 */
enum class EditionToggleSelection {
    Classic,
    Digital,
    DigitalOnly,
}
