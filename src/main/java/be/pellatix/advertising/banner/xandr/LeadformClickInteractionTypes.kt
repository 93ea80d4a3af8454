package be.pellatix.advertising.banner.xandr

/**
 * Each constant carries a fixed string in value. Renaming a constant does not change that string.
 */
enum class LeadformClickInteractionTypes(val value : String) {

	SUBMIT("leadform-submit-click"),
	SUBMIT_FAILURE("leadform-submit-failure-click"),
	CLICKOUT("leadform-clickout-click"),
	CLOSE("leadform-close-click"),
	CANCEL("leadform-cancel-click")

}
