package nl.pellatix.feature.component.privacy.domain.model

/**
 * The value strings mix hyphens and underscores; each must stay exactly as written to match its
 * purpose.
 */
enum class CustomPurpose(val value: String) {
    Functional("functional"),
    Analytics("analytics"),
    SocialMedia("social-media"),
    Marketing("marketing"),
    Personalisation("personalisation"),
    OnlineGamblingAds("online-gambling-ads"),
    TargetedAdvertising("targeted_advertising"),
    ContentRecommendation("content_recommendation");
}
