package nl.pellatix.edition.feature.component.tracking.legacy

interface AnalyticsEventConst {
  enum class PageIdentifier(val key: String) {
    Default("default"), Edition("edition"), Cnv("CNV"), Digital("digital"), Classic("classic")
  }

  /**
   * The key is private, so these values only offer their names.
   */
  enum class InteractionType(private val key: String) {
    Tap("tap"), Swipe("swipe")
  }

  enum class ArticleTeaserType(val key: String) {
    Article("article"), Player("player"), Game("game"), Product("product"), Page("page"),
    Url("outbound/url")
  }

  enum class ArticleTeaserListType(val key: String) {
    /**
     * Keys differ in case and spacing on purpose of matching whatever consumes them; copy them
     * exactly.
     */
    Recent("RECENT"), EditorialTips("lees ook")
  }

  enum class PageType(val key: String) {
    Onboarding("onboarding"), Settings("settings"), Eom("eom"), Article("article"), Url("url"),
    WebView("webview"), Home("home"), Section("section"), PrivacyWall("privacywall"),
    Overview("overview"),
    Search("search"), Menu("menu"), Photo("photo"), TvGuide("tv-guide"), Game("game"),
    Other("other"),
    /**
     * Shares the key "overview" with Overview, so the two types cannot be told apart by key.
     */
    Bookmarks("overview")
  }
}
