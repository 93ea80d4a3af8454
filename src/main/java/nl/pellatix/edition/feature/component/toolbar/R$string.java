package nl.pellatix.edition.feature.component.toolbar;

/**
 * Holds one int resource ID per string entry; the class is abstract, so it is never instantiated
 * and is read only through its static fields. The fields are not final, so they are not constant
 * variables in the Java sense: every caller reads the current value from this class at run time
 * instead of having it copied into its own bytecode at compile time. One consequence is that none
 * of these fields can be used as a switch case label or as an annotation element value, since both
 * require a compile-time constant. A value here is only useful while it matches the ID the
 * packaged resource table gives the same name. Resources.getString(int) throws
 * Resources.NotFoundException for an ID with no entry, and an ID that belongs to a different entry
 * silently returns the wrong text. Renaming a field breaks every caller at compile time, while
 * changing a value breaks nothing until the lookup runs.
 */
public abstract class R$string {
  /**
   * Every value in this class shares the upper 16 bits 0x7f14 and differs only in the lower 16
   * bits, so the per-entry part ranges from 0x0000 here up to 0x064f (1615) at the end. In decimal
   * this first value is 127 * 2^24 + 20 * 2^16 = 2132017152. That is below Integer.MAX_VALUE
   * (2147483647), so the IDs are positive and none of them is 0, which Android treats as meaning
   * no resource.
   */
  public static int Advertisement_contentDescription = 0x7f140000;

  public static int Android_app_crash_restart_message = 0x7f140001;

  /**
   * This is a separate entry from app_name further down (0x7f140002 here, 0x7f1401b5 there). Names
   * that read alike are distinct resources with distinct IDs, so pick the field by its exact name.
   */
  public static int Android_app_name = 0x7f140002;

  public static int Android_snackbar_error_generic = 0x7f140003;

  public static int Android_snackbar_error_noConnection = 0x7f140004;

  public static int Android_snackbar_error_retryButton = 0x7f140005;

  public static int AppInfo_AdvertisementId_title = 0x7f140006;

  public static int AppInfo_AppName_title = 0x7f140007;

  public static int AppInfo_AppVersion_title = 0x7f140008;

  public static int AppInfo_DeviceName_title = 0x7f140009;

  public static int AppInfo_FirebaseId_title = 0x7f14000a;

  public static int AppInfo_NotAvailable = 0x7f14000b;

  public static int AppInfo_OSVersion_title = 0x7f14000c;

  public static int AppInfo_PushToken_title = 0x7f14000d;

  public static int AppInfo_Share_title = 0x7f14000e;

  public static int AppInfo_Title = 0x7f14000f;

  public static int AppInfo_UserId_title = 0x7f140010;

  public static int AppStore_FullSheet_ExternalPurchases_Action1 = 0x7f140011;

  public static int AppStore_FullSheet_ExternalPurchases_Action2 = 0x7f140012;

  public static int AppStore_FullSheet_ExternalPurchases_Body = 0x7f140013;

  public static int AppStore_FullSheet_ExternalPurchases_LearnMore = 0x7f140014;

  public static int AppStore_FullSheet_ExternalPurchases_Title = 0x7f140015;

  public static int AppUpdateRequired_message = 0x7f140016;

  public static int AppUpdateRequired_title = 0x7f140017;

  public static int AppUpdateRequired_toAppStore = 0x7f140018;

  public static int AppUpdateRequired_toPlayStore = 0x7f140019;

  public static int Archive_helpText = 0x7f14001a;

  public static int Archive_list_offlineAvailable = 0x7f14001b;

  public static int Archive_list_open = 0x7f14001c;

  public static int Archive_list_opened = 0x7f14001d;

  public static int Article_coachmark_followableAuthorIcon_description = 0x7f14001e;

  public static int Article_followableAuthorIcon_accessibility_notification_defaultAuthor = 0x7f14001f;

  public static int Article_followableAuthorIcon_accessibility_notification_off = 0x7f140020;

  /**
   * The _android variants have IDs of their own (0x7f140021 next to 0x7f140020 for the plain one).
   * Passing the plain field where the variant is wanted compiles fine and resolves to the other
   * entry.
   */
  public static int Article_followableAuthorIcon_accessibility_notification_off_android = 0x7f140021;

  public static int Article_followableAuthorIcon_accessibility_notification_on = 0x7f140022;

  public static int Article_followableAuthorIcon_accessibility_notification_on_android = 0x7f140023;

  public static int Article_share_default_message = 0x7f140024;

  public static int Article_toast_followAuthor_description = 0x7f140025;

  public static int Article_toast_unfollowAuthor_description = 0x7f140026;

  public static int ArticleDetail_EditorialTips_title = 0x7f140027;

  public static int ArticleDetail_LiveBlogBlock_ShowNewerMoments = 0x7f140028;

  /**
   * This is an entry apart from ShowNewerMoments on the line before (0x7f140029 versus
   * 0x7f140028), so each field keeps its own text.
   */
  public static int ArticleDetail_LiveBlogBlock_ShowNewerMoments_WithParameters = 0x7f140029;

  public static int ArticleDetail_LiveBlogBlock_ShowOlderMoments = 0x7f14002a;

  public static int ArticleDetail_LiveBlogBlock_title = 0x7f14002b;

  public static int ArticleDetail_advertorial_intro = 0x7f14002c;

  public static int ArticleDetail_author_imageCredit = 0x7f14002d;

  public static int ArticleDetail_author_text = 0x7f14002e;

  public static int ArticleDetail_bookmark_selected = 0x7f14002f;

  public static int ArticleDetail_bookmark_unselected = 0x7f140030;

  public static int ArticleDetail_embeds_socialConsentNotGiven_text = 0x7f140031;

  public static int ArticleDetail_embeds_socialConsentNotGiven_title = 0x7f140032;

  public static int ArticleDetail_error_loadError = 0x7f140033;

  public static int ArticleDetail_label_premium = 0x7f140034;

  public static int ArticleDetail_liveBlog_highlights_title = 0x7f140035;

  public static int ArticleDetail_liveBlog_moment_close = 0x7f140036;

  public static int ArticleDetail_liveBlog_moment_date_template_dayBeforeYesterday = 0x7f140037;

  public static int ArticleDetail_liveBlog_moment_date_template_timeAndDate = 0x7f140038;

  public static int ArticleDetail_liveBlog_moment_date_template_timeOnly = 0x7f140039;

  public static int ArticleDetail_liveBlog_moment_date_template_yesterday = 0x7f14003a;

  public static int ArticleDetail_navigation_close = 0x7f14003b;

  public static int ArticleDetail_navigation_share = 0x7f14003c;

  public static int ArticleDetail_share_title = 0x7f14003d;

  public static int ArticleDetail_uam_source_label = 0x7f14003e;

  /**
   * The lower half jumps here from 0x003e to 0x0051, so the 18 indices 0x003f to 0x0050 do not
   * appear in this class. The list is not contiguous, and a value cannot be derived as "previous
   * field plus one".
   */
  public static int AssetRepo_error_pleaseTryAgainLater = 0x7f140051;

  public static int Authentication_forcedlogout_error_text = 0x7f140052;

  public static int Authentication_forcedlogout_error_title = 0x7f140053;

  public static int Authentication_logout_confirmAlert_cancelButton = 0x7f140054;

  public static int Authentication_logout_confirmAlert_confirmButton = 0x7f140055;

  public static int Authentication_logout_confirmAlert_message = 0x7f140056;

  public static int Authentication_logout_confirmAlert_title = 0x7f140057;

  public static int Authorization_subscriptionInfo_header = 0x7f140058;

  public static int Authorization_subscriptionInfo_iTunes_steps = 0x7f140059;

  public static int Authorization_subscriptionInfo_iTunes_subTitle = 0x7f14005a;

  public static int Authorization_subscriptionInfo_iTunes_text = 0x7f14005b;

  public static int Authorization_subscriptionInfo_introText = 0x7f14005c;

  public static int Authorization_subscriptionInfo_newsPaper_connectText = 0x7f14005d;

  public static int Authorization_subscriptionInfo_newsPaper_contactDetails = 0x7f14005e;

  public static int Authorization_subscriptionInfo_newsPaper_subTitle = 0x7f14005f;

  public static int Bookmarks_confirmation_bookmarkAdded = 0x7f140060;

  public static int Bookmarks_confirmation_bookmarkRemoved = 0x7f140061;

  public static int Bookmarks_emptyList_subtitle = 0x7f140062;

  public static int Bookmarks_emptyList_title = 0x7f140063;

  public static int Bookmarks_list_deleteButtonTitle = 0x7f140064;

  public static int Bookmarks_onboarding_closeButtonTitle = 0x7f140065;

  public static int Bookmarks_onboarding_header = 0x7f140066;

  public static int Bookmarks_onboarding_loginButtonTitle = 0x7f140067;

  public static int Bookmarks_onboarding_subtitle = 0x7f140068;

  public static int Bookmarks_onboarding_title = 0x7f140069;

  public static int BottomNavigation_coachmark_Edition_description = 0x7f14006a;

  public static int CNV_CellularAlert_Button_allowAlways = 0x7f14006b;

  public static int CNV_CellularAlert_Button_allowOnce = 0x7f14006c;

  public static int CNV_CellularAlert_Button_cancel = 0x7f14006d;

  public static int CNV_CellularAlert_message = 0x7f14006e;

  public static int CNV_CellularAlert_title = 0x7f14006f;

  public static int CNV_Download_Progress_Failure = 0x7f140070;

  public static int CNV_Download_Progress_Started = 0x7f140071;

  public static int CNV_Download_Progress_Success = 0x7f140072;

  public static int CNVSettings_Download_cellularTitle = 0x7f140073;

  public static int CNVSettings_Download_sectionFooter = 0x7f140074;

  /**
   * Another skip: 0x0075 is not listed between CNVSettings_Download_sectionFooter (0x0074) and
   * this field (0x0076).
   */
  public static int Coachmark_close_icon_contentDescription = 0x7f140076;

  public static int Coachmark_close_icon_onDismissedDescription = 0x7f140077;

  public static int Coachmark_description_initialText = 0x7f140078;

  public static int DarkModeSettings_automatic_description = 0x7f14007a;

  public static int DarkModeSettings_automatic_title = 0x7f14007b;

  public static int DarkModeSettings_off = 0x7f14007c;

  public static int DarkModeSettings_on = 0x7f14007d;

  public static int DarkModeSettings_title = 0x7f14007e;

  public static int Date_dayBeforeYesterday = 0x7f14007f;

  public static int Date_yesterday = 0x7f140080;

  public static int Default_error_description = 0x7f140081;

  public static int Default_error_title = 0x7f140082;

  public static int Default_noConnection_Description = 0x7f140083;

  public static int Default_noConnection_title = 0x7f140084;

  public static int Default_retryButton = 0x7f140085;

  public static int Dossier_loadMoreButtonTitle = 0x7f140086;

  public static int Edition_PDF_errorAlert_message = 0x7f140087;

  public static int Edition_PDF_loading_image_description = 0x7f140088;

  public static int Edition_PDF_notFoundAlert_message = 0x7f140089;

  public static int Edition_topNavigation_menu_description = 0x7f14008a;

  public static int Edition_topNavigation_pdfViewer_description = 0x7f14008b;

  public static int EditionLandingPage_archivePicker_title_today = 0x7f14008c;

  public static int EditionLandingPage_coachmark_archive_description = 0x7f14008d;

  public static int EditionLandingPage_coachmark_description = 0x7f14008e;

  public static int EditionLandingPage_coachmark_toggle_description = 0x7f14008f;

  public static int EditionLandingPage_toggle_cnv_accessibilityHint = 0x7f140090;

  public static int EditionLandingPage_toggle_cnv_title = 0x7f140091;

  public static int EditionLandingPage_toggle_modern_accessibilityHint = 0x7f140092;

  public static int EditionLandingPage_toggle_modern_title = 0x7f140093;

  public static int EditionRepository_error_cancelled_errorDescription = 0x7f140094;

  public static int EditionRepository_error_invalidData_errorDescription = 0x7f140095;

  public static int EditionRepository_error_notFound_errorDescription = 0x7f140096;

  public static int EditionRepository_error_serverError_errorDescription = 0x7f140097;

  public static int EditionViewer_error_close = 0x7f140098;

  public static int EditionViewer_error_invalidTeaser_message = 0x7f140099;

  public static int EditionViewer_error_invalidTeaser_message_compact = 0x7f14009a;

  public static int EditionViewer_error_loadError = 0x7f14009b;

  public static int EditionViewer_error_ok = 0x7f14009c;

  public static int EditionViewer_newEditionAvailableAlert_cancelButton = 0x7f14009d;

  public static int EditionViewer_newEditionAvailableAlert_message = 0x7f14009e;

  public static int EditionViewer_newEditionAvailableAlert_openButton = 0x7f14009f;

  public static int EditionViewer_newEditionAvailableAlert_title = 0x7f1400a0;

  public static int EditionViewer_reloadEditionUpdatedAlert_message = 0x7f1400a1;

  public static int EditionViewer_reloadEditionUpdatedAlert_reloadButton = 0x7f1400a2;

  public static int EditionViewer_reloadEditionUpdatedAlert_title = 0x7f1400a3;

  public static int Eom_Archive_CloseContentDescription = 0x7f1400a4;

  public static int Eom_Archive_Description = 0x7f1400a5;

  public static int Eom_Archive_Title = 0x7f1400a6;

  public static int Eom_CNV_articleDetail_textSizeButton_description = 0x7f1400a7;

  public static int Eom_Feed_Push_ConfirmOpen = 0x7f1400a8;

  public static int Eom_Feed_Push_Description = 0x7f1400a9;

  public static int Eom_Feed_Push_Dismiss = 0x7f1400aa;

  public static int Eom_Feed_Push_Title = 0x7f1400ab;

  public static int Eom_HeaderLarge_Title = 0x7f1400ac;

  public static int Eom_Tabbar_Title = 0x7f1400ad;

  public static int Eom_cnv_thumbnailOverview_thumbnail_description = 0x7f1400ae;

  public static int Eom_cnv_thumbnailOverview_title = 0x7f1400af;

  public static int Eom_cnvAvailableText = 0x7f1400b0;

  /**
   * The _HTML field and the plain Eom_cnvAvailableText are two entries (0x7f1400b1 and
   * 0x7f1400b0). Using one in place of the other still resolves, but to different text.
   */
  public static int Eom_cnvAvailableText_HTML = 0x7f1400b1;

  public static int Eom_cnvAvailableText_highlightedText = 0x7f1400b2;

  public static int Eom_cnvNotAvailableText = 0x7f1400b3;

  public static int Eom_cnvNotAvailableText_HTML = 0x7f1400b4;

  public static int Feed_More_Button = 0x7f1400b5;

  public static int FilterAndSort_readyButton_title = 0x7f1400b6;

  public static int FilterAndSort_sorting_firstAdded = 0x7f1400b7;

  public static int FilterAndSort_sorting_firstPublished = 0x7f1400b8;

  public static int FilterAndSort_sorting_lastAdded = 0x7f1400b9;

  public static int FilterAndSort_sorting_lastPublished = 0x7f1400ba;

  public static int FilterAndSort_sorting_title = 0x7f1400bb;

  public static int Generic_logo_description = 0x7f1400bc;

  public static int GoalAlert_accessibilityId_awayTeamName = 0x7f1400bd;

  public static int GoalAlert_accessibilityId_goalMinute = 0x7f1400be;

  public static int GoalAlert_accessibilityId_goalScore = 0x7f1400bf;

  public static int GoalAlert_accessibilityId_goalScorer = 0x7f1400c0;

  public static int GoalAlert_accessibilityId_goalVideo = 0x7f1400c1;

  public static int GoalAlert_accessibilityId_homeTeamName = 0x7f1400c2;

  public static int GoalAlert_feed_emptyStateReady_description = 0x7f1400c3;

  public static int GoalAlert_feed_emptyStateReady_title = 0x7f1400c4;

  public static int GoalAlert_feed_footer_text = 0x7f1400c5;

  public static int GoalAlert_feed_goalRejected = 0x7f1400c6;

  public static int GoalAlert_teamManager_rulesLabel_Android = 0x7f1400c7;

  public static int GoalAlert_teamManager_rulesLabel_oneLeft_Android = 0x7f1400c8;

  public static int HomeFeed_coachmark_bookmarkTeaser_description = 0x7f1400c9;

  public static int HomeFeed_coachmark_searchIcon_description = 0x7f1400ca;

  public static int IdfaPreOptIn_button_continue = 0x7f1400cb;

  public static int IdfaPreOptIn_extraInfo_text = 0x7f1400cc;

  public static int IdfaPreOptIn_extraInfo_title = 0x7f1400cd;

  public static int IdfaPreOptIn_main_text_existingUser = 0x7f1400ce;

  public static int IdfaPreOptIn_main_text_newUser = 0x7f1400cf;

  public static int IdfaPreOptIn_main_title_existingUser = 0x7f1400d0;

  public static int IdfaPreOptIn_main_title_newUser = 0x7f1400d1;

  /**
   * Skips 0x00d2, going from IdfaPreOptIn_main_title_newUser (0x00d1) to 0x00d3.
   */
  public static int LiveFeed_sections_title = 0x7f1400d3;

  public static int LiveViewer_justIn_title = 0x7f1400d4;

  public static int LiveViewer_noitems_actiontext = 0x7f1400d5;

  public static int LiveViewer_noitems_description = 0x7f1400d6;

  public static int LiveViewer_noitems_title = 0x7f1400d7;

  public static int LiveViewer_popular_title = 0x7f1400d8;

  public static int LiveViewer_specials_title = 0x7f1400d9;

  public static int LiveViewer_today_alternativeTitle = 0x7f1400da;

  public static int LiveViewer_today_title = 0x7f1400db;

  public static int LiveViewer_tvGuide_title = 0x7f1400dc;

  public static int Loader_error_close = 0x7f1400dd;

  public static int Loader_error_diskFull = 0x7f1400de;

  public static int Loader_error_failed_title = 0x7f1400df;

  public static int Loader_error_invalidRequest = 0x7f1400e0;

  public static int Loader_error_noInternet = 0x7f1400e1;

  public static int Loader_error_notAuthenticated = 0x7f1400e2;

  public static int Loader_error_notFound = 0x7f1400e3;

  public static int Loader_error_openLatest = 0x7f1400e4;

  public static int Loader_error_paymentRequired = 0x7f1400e5;

  public static int Loader_error_retry = 0x7f1400e6;

  public static int Loader_error_unknown_cancelAction_title = 0x7f1400e7;

  public static int Loader_error_unknown_message = 0x7f1400e8;

  public static int Loader_error_unknown_title = 0x7f1400e9;

  public static int Loader_error_unknownError = 0x7f1400ea;

  public static int Loader_error_unknownErrorNoRetry = 0x7f1400eb;

  public static int LoadingScreen_error_loadingFailed_fallbackToLatestPublishedEditionButton = 0x7f1400ec;

  public static int LoadingScreen_error_loadingFailed_retryButton = 0x7f1400ed;

  public static int LoadingScreen_error_loadingFailed_title = 0x7f1400ee;

  public static int LoadingScreen_logo_subtitle = 0x7f1400ef;

  public static int Menu_edition_logout_description = 0x7f1400f0;

  public static int Menu_edition_pushSettings_title = 0x7f1400f1;

  public static int Menu_edition_tvguide_title = 0x7f1400f2;

  public static int Menu_item_new = 0x7f1400f3;

  public static int Menu_live_logout_description = 0x7f1400f4;

  public static int Menu_live_pushSettings_title = 0x7f1400f5;

  public static int Menu_live_search_title = 0x7f1400f6;

  public static int Menu_navigation_pdf_title = 0x7f1400f7;

  public static int Menu_navigation_search_title = 0x7f1400f8;

  public static int Menu_navigation_title = 0x7f1400f9;

  public static int Menu_pushSettings_systemSettings_error = 0x7f1400fa;

  public static int Menu_pushSettings_systemSettings_title = 0x7f1400fb;

  public static int Menu_title = 0x7f1400fc;

  public static int Onboarding_edition_intro_logo = 0x7f1400fd;

  public static int Onboarding_edition_intro_subline = 0x7f1400fe;

  public static int Onboarding_edition_intro_subtitle = 0x7f1400ff;

  public static int Onboarding_edition_intro_subtitle_bold = 0x7f140100;

  public static int Onboarding_edition_pushSettings_title = 0x7f140101;

  public static int Onboarding_edition_pushSettings_toNextScreen = 0x7f140102;

  public static int Onboarding_error_pushSettings_failed_actionTitle = 0x7f140103;

  public static int Onboarding_error_pushSettings_failed_cancelTitle = 0x7f140104;

  public static int Onboarding_error_pushSettings_failed_title = 0x7f140105;

  public static int Onboarding_error_pushSettings_notGranted_actionTitle = 0x7f140106;

  public static int Onboarding_error_pushSettings_notGranted_cancelTitle = 0x7f140107;

  public static int Onboarding_error_pushSettings_notGranted_message = 0x7f140108;

  public static int Onboarding_error_pushSettings_notGranted_title = 0x7f140109;

  public static int Onboarding_live_intro_header = 0x7f14010a;

  public static int Onboarding_live_intro_image_description = 0x7f14010b;

  public static int Onboarding_live_intro_logo = 0x7f14010c;

  public static int Onboarding_live_intro_subline = 0x7f14010d;

  public static int Onboarding_live_intro_toNextScreen = 0x7f14010e;

  public static int Onboarding_live_pushSettings_title = 0x7f14010f;

  public static int Onboarding_live_pushSettings_title_boldRangeString = 0x7f140110;

  public static int Onboarding_live_pushSettings_toNextScreen = 0x7f140111;

  public static int Onboarding_loginintro_confirm = 0x7f140112;

  public static int Onboarding_loginintro_features = 0x7f140113;

  public static int Onboarding_loginintro_mainheader = 0x7f140114;

  public static int Onboarding_loginintro_manageyourdata = 0x7f140115;

  public static int Onboarding_loginintro_oneaccount = 0x7f140116;

  public static int Onboarding_loginintro_subheader = 0x7f140117;

  public static int Onboarding_loginintro_unlimitedarticles = 0x7f140118;

  public static int Onboarding_oneApp_welcome_description = 0x7f140119;

  public static int Onboarding_oneApp_welcome_nextButton = 0x7f14011a;

  public static int Onboarding_oneApp_welcome_subtile = 0x7f14011b;

  public static int Onboarding_oneApp_welcome_title = 0x7f14011c;

  public static int PaidContent_accessibilityLabel = 0x7f14011d;

  public static int Paper_onboarding_articlePager_text = 0x7f14011e;

  public static int Paper_onboarding_articlePager_title = 0x7f14011f;

  public static int Paper_onboarding_articleTap_text = 0x7f140120;

  public static int Paper_onboarding_articleTap_title = 0x7f140121;

  public static int Paper_onboarding_button_close = 0x7f140122;

  public static int Paper_onboarding_button_next = 0x7f140123;

  public static int Paper_onboarding_button_skip = 0x7f140124;

  public static int Paper_onboarding_downloadState_text = 0x7f140125;

  public static int Paper_onboarding_downloadState_title = 0x7f140126;

  public static int Paper_onboarding_pinchToOverview_text = 0x7f140127;

  public static int Paper_onboarding_pinchToOverview_title = 0x7f140128;

  public static int Paper_onboarding_swipeToQuickNavigation_text = 0x7f140129;

  public static int Paper_onboarding_swipeToQuickNavigation_title = 0x7f14012a;

  public static int Paper_onboarding_toggle_text = 0x7f14012b;

  public static int Paper_onboarding_toggle_title = 0x7f14012c;

  public static int Paper_topNavigation_pdfViewer_overviewButton_accessibilityLabel = 0x7f14012d;

  public static int PaperLandingPage_archiveButton_title = 0x7f14012e;

  public static int PaperLandingPage_classicPaper_downloadFailed = 0x7f14012f;

  public static int PaperLandingPage_classicPaper_downloaded = 0x7f140130;

  public static int PaperLandingPage_classicPaper_downloading = 0x7f140131;

  public static int PaperLandingPage_classicPaper_errorView_buttonTitle = 0x7f140132;

  public static int PaperLandingPage_classicPaper_errorView_subtitle = 0x7f140133;

  public static int PaperLandingPage_classicPaper_errorView_title = 0x7f140134;

  public static int PaperLandingPage_classicPaper_noPaperAvailable = 0x7f140135;

  public static int PaperLandingPage_classicPaper_notDownloaded = 0x7f140136;

  public static int PaperLandingPage_classicPaper_title_today = 0x7f140137;

  public static int PaperLandingPage_classicPaper_toast_noInternetAvailableText = 0x7f140138;

  public static int PaperLandingPage_classicPaper_toggle_title = 0x7f140139;

  public static int PaperLandingPage_digitalPaper_toggle_title = 0x7f14013a;

  public static int PaperLandingPage_paperPicker_cancelButton = 0x7f14013b;

  public static int PaperLandingPage_paperPicker_doneButton = 0x7f14013c;

  public static int Paywall_alert_ok = 0x7f14013d;

  public static int Paywall_purchaseFailed_alert_title = 0x7f14013e;

  public static int Paywall_purchaseSucceeded_toast_message = 0x7f14013f;

  public static int Paywall_purchaseSucceeded_toast_message_emphasize_string = 0x7f140140;

  public static int Paywall_purchasesRestored_message = 0x7f140141;

  public static int Paywall_purchasesRestored_ok = 0x7f140142;

  public static int Paywall_purchasesRestored_title = 0x7f140143;

  public static int Paywall_registration_skip = 0x7f140144;

  public static int Paywall_registrationSkipped_goBack = 0x7f140145;

  public static int Paywall_registrationSkipped_message = 0x7f140146;

  public static int Paywall_registrationSkipped_title = 0x7f140147;

  public static int Paywall_restorePurchasesFailed_message = 0x7f140148;

  public static int Paywall_restorePurchasesFailed_title = 0x7f140149;

  public static int Paywall_subscriptionNoInternetAlert_title = 0x7f14014a;

  public static int Paywall_upgrade_closeButton = 0x7f14014b;

  public static int Pdf_Loading_Screen_Patience = 0x7f14014c;

  public static int PodcastTeaser_playButton_length_text = 0x7f14014d;

  /**
   * Skips 0x014e, going from PodcastTeaser_playButton_length_text (0x014d) to 0x014f.
   */
  public static int PrivacyWall_error_generic_message = 0x7f14014f;

  public static int PrivacyWall_error_generic_title = 0x7f140150;

  public static int ReadStateSettings_description = 0x7f140151;

  public static int ReadStateSettings_off = 0x7f140152;

  public static int ReadStateSettings_on = 0x7f140153;

  public static int ReadStateSettings_on_standard = 0x7f140154;

  public static int ReadStateSettings_title = 0x7f140155;

  public static int Search_Cancel = 0x7f140156;

  /**
   * The order of the fields differs from the order of their values. Search_Cancel is 0x0156 and
   * this field is 0x0159, yet Search_Live_NoResults (0x0157) and Search_PaidContent_Badge (0x0158)
   * are listed after it. A field's position in this list says nothing about its ID.
   */
  public static int Search_empty = 0x7f140159;

  public static int Search_empty_placeholder = 0x7f14015a;

  /**
   * Listed after Search_empty_placeholder (0x015a) but holds the lower value 0x0157.
   */
  public static int Search_Live_NoResults = 0x7f140157;

  public static int Search_PaidContent_Badge = 0x7f140158;

  public static int Search_searchBar_placeholder = 0x7f14015b;

  public static int SectionList_aboutUs_title = 0x7f14015c;

  public static int SectionList_bookmarks_title = 0x7f14015d;

  public static int SectionList_cook_title = 0x7f14015e;

  public static int SectionList_edition_title = 0x7f14015f;

  public static int SectionList_editionLandingPage_title = 0x7f140160;

  public static int SectionList_header_discover = 0x7f140161;

  public static int SectionList_header_rubrics = 0x7f140162;

  public static int SectionList_newsletters_title = 0x7f140163;

  public static int SectionList_puzzles_title = 0x7f140164;

  public static int SectionList_tvGuide_title = 0x7f140165;

  public static int SectionList_video_title = 0x7f140166;

  public static int ServiceMenu_PuzzelsWillBeRemovedAlert_CancelButtonTitle = 0x7f140167;

  public static int ServiceMenu_PuzzelsWillBeRemovedAlert_Message = 0x7f140168;

  public static int ServiceMenu_PuzzelsWillBeRemovedAlert_ShowButtonTitle = 0x7f140169;

  public static int ServiceMenu_PuzzelsWillBeRemovedAlert_Title = 0x7f14016a;

  public static int SwitchBoardModule_openUrl_failed_closeButton = 0x7f14016b;

  public static int SwitchBoardModule_openUrl_failed_message = 0x7f14016c;

  public static int SwitchBoardModule_openUrl_failed_title = 0x7f14016d;

  public static int TileList_accessible_back = 0x7f14016e;

  /**
   * The order is swapped here as well. This field is 0x0170 while the next one,
   * TileList_loadMoreButtonWithSectionTitle, is 0x016f. The two names differ only from "Witho"
   * versus "WithS", and their values are not in list order.
   */
  public static int TileList_loadMoreButtonWithoutSectionTitle = 0x7f140170;

  /**
   * Holds 0x016f, one below the field listed just above it.
   */
  public static int TileList_loadMoreButtonWithSectionTitle = 0x7f14016f;

  public static int TileList_loadMoreSubtitle = 0x7f140171;

  public static int TimelineTeaser_publishedat_uur_postfix = 0x7f140172;

  public static int TopNavigation_action_bookmarkButton = 0x7f140173;

  public static int TopNavigation_action_overview_button_disabled = 0x7f140174;

  public static int TopNavigation_action_overview_button_enabled = 0x7f140175;

  public static int TopNavigation_action_profileButton = 0x7f140176;

  public static int TopNavigation_action_shareButton = 0x7f140177;

  public static int TopNavigation_action_textToSpeechButton = 0x7f140178;

  public static int TopNavigation_action_unbookmarkButton = 0x7f140179;

  public static int TopNavigation_customTitle_titleLogo = 0x7f14017a;

  public static int TopNavigation_navigation_backButton = 0x7f14017b;

  public static int TopNavigation_navigation_searchButton = 0x7f14017c;

  public static int UserNotifications_error_noDeviceToken = 0x7f14017d;

  public static int abc_action_bar_home_description = 0x7f14017e;

  public static int abc_action_bar_up_description = 0x7f14017f;

  public static int abc_action_menu_overflow_description = 0x7f140180;

  public static int abc_action_mode_done = 0x7f140181;

  public static int abc_activity_chooser_view_see_all = 0x7f140182;

  public static int abc_activitychooserview_choose_application = 0x7f140183;

  public static int abc_capital_off = 0x7f140184;

  public static int abc_capital_on = 0x7f140185;

  public static int abc_menu_alt_shortcut_label = 0x7f140186;

  public static int abc_menu_ctrl_shortcut_label = 0x7f140187;

  public static int abc_menu_delete_shortcut_label = 0x7f140188;

  public static int abc_menu_enter_shortcut_label = 0x7f140189;

  public static int abc_menu_function_shortcut_label = 0x7f14018a;

  public static int abc_menu_meta_shortcut_label = 0x7f14018b;

  public static int abc_menu_shift_shortcut_label = 0x7f14018c;

  public static int abc_menu_space_shortcut_label = 0x7f14018d;

  public static int abc_menu_sym_shortcut_label = 0x7f14018e;

  public static int abc_prepend_shortcut_label = 0x7f14018f;

  public static int abc_search_hint = 0x7f140190;

  public static int abc_searchview_description_clear = 0x7f140191;

  public static int abc_searchview_description_query = 0x7f140192;

  public static int abc_searchview_description_search = 0x7f140193;

  public static int abc_searchview_description_submit = 0x7f140194;

  public static int abc_searchview_description_voice = 0x7f140195;

  public static int abc_shareactionprovider_share_with = 0x7f140196;

  public static int abc_shareactionprovider_share_with_application = 0x7f140197;

  public static int abc_toolbar_collapse_description = 0x7f140198;

  public static int accessibilityIdentifier_closeButton = 0x7f140199;

  public static int account_label = 0x7f14019a;

  public static int androidx_startup = 0x7f1401ab;

  /**
   * Distinct from Android_app_name near the top (0x7f1401b5 here, 0x7f140002 there). A lookup
   * through either field yields only its own entry.
   */
  public static int app_name = 0x7f1401b5;

  public static int appbar_scrolling_view_behavior = 0x7f1401b7;

  public static int back_button_text = 0x7f1401be;

  public static int bottom_sheet_behavior = 0x7f1401c2;

  public static int bottomsheet_action_collapse = 0x7f1401c3;

  public static int bottomsheet_action_expand = 0x7f1401c4;

  public static int bottomsheet_action_expand_halfway = 0x7f1401c5;

  public static int bottomsheet_drag_handle_clicked = 0x7f1401c6;

  public static int bottomsheet_drag_handle_content_description = 0x7f1401c7;

  public static int call_notification_answer_action = 0x7f1401c8;

  public static int call_notification_answer_video_action = 0x7f1401c9;

  public static int call_notification_decline_action = 0x7f1401ca;

  public static int call_notification_hang_up_action = 0x7f1401cb;

  public static int call_notification_incoming_text = 0x7f1401cc;

  public static int call_notification_ongoing_text = 0x7f1401cd;

  public static int call_notification_screening_text = 0x7f1401ce;

  public static int card_content_descriptor = 0x7f1401d0;

  public static int character_counter_content_description = 0x7f1401d1;

  public static int character_counter_overflowed_content_description = 0x7f1401d2;

  public static int character_counter_pattern = 0x7f1401d3;

  public static int chucker_tab_errors = 0x7f1401d4;

  public static int clear_text_end_icon_content_description = 0x7f1401d6;

  public static int close_dialog = 0x7f1401d9;

  public static int close_drawer = 0x7f1401da;

  public static int close_sheet = 0x7f1401db;

  public static int common_google_play_services_enable_button = 0x7f1401e2;

  public static int common_google_play_services_enable_text = 0x7f1401e3;

  public static int common_google_play_services_enable_title = 0x7f1401e4;

  public static int common_google_play_services_install_button = 0x7f1401e5;

  public static int common_google_play_services_install_text = 0x7f1401e6;

  public static int common_google_play_services_install_title = 0x7f1401e7;

  public static int common_google_play_services_notification_channel_name = 0x7f1401e8;

  public static int common_google_play_services_notification_ticker = 0x7f1401e9;

  public static int common_google_play_services_unknown_issue = 0x7f1401ea;

  public static int common_google_play_services_unsupported_text = 0x7f1401eb;

  public static int common_google_play_services_update_button = 0x7f1401ec;

  public static int common_google_play_services_update_text = 0x7f1401ed;

  public static int common_google_play_services_update_title = 0x7f1401ee;

  public static int common_google_play_services_updating_text = 0x7f1401ef;

  public static int common_google_play_services_wear_update_text = 0x7f1401f0;

  public static int common_open_on_phone = 0x7f1401f1;

  public static int common_signin_button_text = 0x7f1401f2;

  public static int common_signin_button_text_long = 0x7f1401f3;

  public static int copy = 0x7f1401fb;

  public static int copy_toast_msg = 0x7f1401fc;

  public static int default_error_message = 0x7f140208;

  public static int default_popup_window_title = 0x7f14020a;

  public static int device_type = 0x7f14020e;

  public static int direct_inloggen = 0x7f14020f;

  public static int dpg_media_account = 0x7f140212;

  public static int dpg_media_account_be = 0x7f140213;

  public static int dpg_media_account_nl = 0x7f140214;

  public static int dropdown_menu = 0x7f140215;

  public static int error_a11y_label = 0x7f14021d;

  public static int error_icon_content_description = 0x7f14021e;

  public static int error_message_description_text = 0x7f140220;

  public static int error_message_text = 0x7f140221;

  public static int exo_download_completed = 0x7f14023f;

  public static int exo_download_description = 0x7f140240;

  public static int exo_download_downloading = 0x7f140241;

  public static int exo_download_failed = 0x7f140242;

  public static int exo_download_notification_channel_name = 0x7f140243;

  public static int exo_download_paused = 0x7f140244;

  public static int exo_download_paused_for_network = 0x7f140245;

  public static int exo_download_paused_for_wifi = 0x7f140246;

  public static int exo_download_removing = 0x7f140247;

  public static int expand_button_title = 0x7f14025a;

  public static int exposed_dropdown_menu_content_description = 0x7f14025b;

  public static int fab_transformation_scrim_behavior = 0x7f14025c;

  public static int fab_transformation_sheet_behavior = 0x7f14025d;

  public static int fallback_image_content_descriptor = 0x7f140261;

  public static int fallback_menu_item_copy_link = 0x7f140262;

  public static int fallback_menu_item_open_in_browser = 0x7f140263;

  public static int fallback_menu_item_share_link = 0x7f140264;

  public static int fb_login_protocol_scheme = 0x7f140265;

  public static int fcm_fallback_notification_channel_label = 0x7f140266;

  public static int gemius_sdk_placeholder_app_id = 0x7f140275;

  public static int generic_detailed_error_message = 0x7f140276;

  public static int google_client_id = 0x7f140288;

  public static int hide_bottom_view_on_scroll_behavior = 0x7f14028d;

  public static int icon_content_description = 0x7f14029a;

  public static int in_progress = 0x7f14029c;

  public static int indeterminate = 0x7f14029d;

  public static int item_view_role_description = 0x7f1402a1;

  public static int lorem_ipsum = 0x7f1402b3;

  public static int m3_exceed_max_badge_text_suffix = 0x7f1402b4;

  public static int m3_ref_typeface_brand_medium = 0x7f1402b5;

  public static int m3_ref_typeface_brand_regular = 0x7f1402b6;

  public static int m3_ref_typeface_plain_medium = 0x7f1402b7;

  public static int m3_ref_typeface_plain_regular = 0x7f1402b8;

  public static int m3_sys_motion_easing_emphasized = 0x7f1402b9;

  public static int m3_sys_motion_easing_emphasized_accelerate = 0x7f1402ba;

  public static int m3_sys_motion_easing_emphasized_decelerate = 0x7f1402bb;

  public static int m3_sys_motion_easing_emphasized_path_data = 0x7f1402bc;

  public static int m3_sys_motion_easing_legacy = 0x7f1402bd;

  public static int m3_sys_motion_easing_legacy_accelerate = 0x7f1402be;

  public static int m3_sys_motion_easing_legacy_decelerate = 0x7f1402bf;

  public static int m3_sys_motion_easing_linear = 0x7f1402c0;

  public static int m3_sys_motion_easing_standard = 0x7f1402c1;

  public static int m3_sys_motion_easing_standard_accelerate = 0x7f1402c2;

  public static int m3_sys_motion_easing_standard_decelerate = 0x7f1402c3;

  public static int m3c_bottom_sheet_collapse_description = 0x7f1402c4;

  public static int m3c_bottom_sheet_dismiss_description = 0x7f1402c5;

  public static int m3c_bottom_sheet_drag_handle_description = 0x7f1402c6;

  public static int m3c_bottom_sheet_expand_description = 0x7f1402c7;

  public static int m3c_bottom_sheet_pane_title = 0x7f1402c8;

  public static int m3c_date_input_headline = 0x7f1402c9;

  public static int m3c_date_input_headline_description = 0x7f1402ca;

  public static int m3c_date_input_invalid_for_pattern = 0x7f1402cb;

  public static int m3c_date_input_invalid_not_allowed = 0x7f1402cc;

  public static int m3c_date_input_invalid_year_range = 0x7f1402cd;

  public static int m3c_date_input_label = 0x7f1402ce;

  public static int m3c_date_input_no_input_description = 0x7f1402cf;

  public static int m3c_date_input_title = 0x7f1402d0;

  public static int m3c_date_picker_headline = 0x7f1402d1;

  public static int m3c_date_picker_headline_description = 0x7f1402d2;

  public static int m3c_date_picker_navigate_to_year_description = 0x7f1402d3;

  public static int m3c_date_picker_no_selection_description = 0x7f1402d4;

  public static int m3c_date_picker_scroll_to_earlier_years = 0x7f1402d5;

  public static int m3c_date_picker_scroll_to_later_years = 0x7f1402d6;

  public static int m3c_date_picker_switch_to_calendar_mode = 0x7f1402d7;

  public static int m3c_date_picker_switch_to_day_selection = 0x7f1402d8;

  public static int m3c_date_picker_switch_to_input_mode = 0x7f1402d9;

  public static int m3c_date_picker_switch_to_next_month = 0x7f1402da;

  public static int m3c_date_picker_switch_to_previous_month = 0x7f1402db;

  public static int m3c_date_picker_switch_to_year_selection = 0x7f1402dc;

  public static int m3c_date_picker_title = 0x7f1402dd;

  public static int m3c_date_picker_today_description = 0x7f1402de;

  public static int m3c_date_picker_year_picker_pane_title = 0x7f1402df;

  public static int m3c_date_range_input_invalid_range_input = 0x7f1402e0;

  public static int m3c_date_range_input_title = 0x7f1402e1;

  public static int m3c_date_range_picker_day_in_range = 0x7f1402e2;

  public static int m3c_date_range_picker_end_headline = 0x7f1402e3;

  public static int m3c_date_range_picker_scroll_to_next_month = 0x7f1402e4;

  public static int m3c_date_range_picker_scroll_to_previous_month = 0x7f1402e5;

  public static int m3c_date_range_picker_start_headline = 0x7f1402e6;

  public static int m3c_date_range_picker_title = 0x7f1402e7;

  public static int m3c_dialog = 0x7f1402e8;

  public static int m3c_dropdown_menu_collapsed = 0x7f1402e9;

  public static int m3c_dropdown_menu_expanded = 0x7f1402ea;

  public static int m3c_dropdown_menu_toggle = 0x7f1402eb;

  public static int m3c_search_bar_search = 0x7f1402ec;

  public static int m3c_snackbar_dismiss = 0x7f1402ed;

  public static int m3c_suggestions_available = 0x7f1402ee;

  public static int m3c_time_picker_am = 0x7f1402ef;

  public static int m3c_time_picker_hour = 0x7f1402f0;

  public static int m3c_time_picker_hour_24h_suffix = 0x7f1402f1;

  public static int m3c_time_picker_hour_selection = 0x7f1402f2;

  public static int m3c_time_picker_hour_suffix = 0x7f1402f3;

  public static int m3c_time_picker_hour_text_field = 0x7f1402f4;

  public static int m3c_time_picker_minute = 0x7f1402f5;

  public static int m3c_time_picker_minute_selection = 0x7f1402f6;

  public static int m3c_time_picker_minute_suffix = 0x7f1402f7;

  public static int m3c_time_picker_minute_text_field = 0x7f1402f8;

  public static int m3c_time_picker_period_toggle_description = 0x7f1402f9;

  public static int m3c_time_picker_pm = 0x7f1402fa;

  public static int m3c_tooltip_long_press_label = 0x7f1402fb;

  public static int m3c_tooltip_pane_description = 0x7f1402fc;

  public static int material_clock_display_divider = 0x7f140300;

  public static int material_clock_toggle_content_description = 0x7f140301;

  public static int material_hour_24h_suffix = 0x7f140302;

  public static int material_hour_selection = 0x7f140303;

  public static int material_hour_suffix = 0x7f140304;

  public static int material_minute_selection = 0x7f140305;

  public static int material_minute_suffix = 0x7f140306;

  public static int material_motion_easing_accelerated = 0x7f140307;

  public static int material_motion_easing_decelerated = 0x7f140308;

  public static int material_motion_easing_emphasized = 0x7f140309;

  public static int material_motion_easing_linear = 0x7f14030a;

  public static int material_motion_easing_standard = 0x7f14030b;

  public static int material_slider_range_end = 0x7f14030c;

  public static int material_slider_range_start = 0x7f14030d;

  public static int material_slider_value = 0x7f14030e;

  public static int material_timepicker_am = 0x7f14030f;

  public static int material_timepicker_clock_mode_description = 0x7f140310;

  public static int material_timepicker_hour = 0x7f140311;

  public static int material_timepicker_minute = 0x7f140312;

  public static int material_timepicker_pm = 0x7f140313;

  public static int material_timepicker_select_time = 0x7f140314;

  public static int material_timepicker_text_input_mode_description = 0x7f140315;

  public static int melding_sluiten = 0x7f140328;

  public static int modal_content_descriptor = 0x7f140329;

  public static int modal_inner_content_descriptor = 0x7f14032a;

  public static int mtrl_badge_numberless_content_description = 0x7f14032c;

  public static int mtrl_checkbox_button_icon_path_checked = 0x7f14032d;

  public static int mtrl_checkbox_button_icon_path_group_name = 0x7f14032e;

  public static int mtrl_checkbox_button_icon_path_indeterminate = 0x7f14032f;

  public static int mtrl_checkbox_button_icon_path_name = 0x7f140330;

  public static int mtrl_checkbox_button_path_checked = 0x7f140331;

  public static int mtrl_checkbox_button_path_group_name = 0x7f140332;

  public static int mtrl_checkbox_button_path_name = 0x7f140333;

  public static int mtrl_checkbox_button_path_unchecked = 0x7f140334;

  public static int mtrl_checkbox_state_description_checked = 0x7f140335;

  public static int mtrl_checkbox_state_description_indeterminate = 0x7f140336;

  public static int mtrl_checkbox_state_description_unchecked = 0x7f140337;

  public static int mtrl_chip_close_icon_content_description = 0x7f140338;

  public static int mtrl_exceed_max_badge_number_content_description = 0x7f140339;

  public static int mtrl_exceed_max_badge_number_suffix = 0x7f14033a;

  public static int mtrl_picker_a11y_next_month = 0x7f14033b;

  public static int mtrl_picker_a11y_prev_month = 0x7f14033c;

  public static int mtrl_picker_announce_current_range_selection = 0x7f14033d;

  public static int mtrl_picker_announce_current_selection = 0x7f14033e;

  public static int mtrl_picker_announce_current_selection_none = 0x7f14033f;

  public static int mtrl_picker_cancel = 0x7f140340;

  public static int mtrl_picker_confirm = 0x7f140341;

  public static int mtrl_picker_date_header_selected = 0x7f140342;

  public static int mtrl_picker_date_header_title = 0x7f140343;

  public static int mtrl_picker_date_header_unselected = 0x7f140344;

  public static int mtrl_picker_day_of_week_column_header = 0x7f140345;

  public static int mtrl_picker_end_date_description = 0x7f140346;

  public static int mtrl_picker_invalid_format = 0x7f140347;

  public static int mtrl_picker_invalid_format_example = 0x7f140348;

  public static int mtrl_picker_invalid_format_use = 0x7f140349;

  public static int mtrl_picker_invalid_range = 0x7f14034a;

  public static int mtrl_picker_navigate_to_current_year_description = 0x7f14034b;

  public static int mtrl_picker_navigate_to_year_description = 0x7f14034c;

  public static int mtrl_picker_out_of_range = 0x7f14034d;

  public static int mtrl_picker_range_header_only_end_selected = 0x7f14034e;

  public static int mtrl_picker_range_header_only_start_selected = 0x7f14034f;

  public static int mtrl_picker_range_header_selected = 0x7f140350;

  public static int mtrl_picker_range_header_title = 0x7f140351;

  public static int mtrl_picker_range_header_unselected = 0x7f140352;

  public static int mtrl_picker_save = 0x7f140353;

  public static int mtrl_picker_start_date_description = 0x7f140354;

  public static int mtrl_picker_text_input_date_hint = 0x7f140355;

  public static int mtrl_picker_text_input_date_range_end_hint = 0x7f140356;

  public static int mtrl_picker_text_input_date_range_start_hint = 0x7f140357;

  public static int mtrl_picker_text_input_day_abbr = 0x7f140358;

  public static int mtrl_picker_text_input_month_abbr = 0x7f140359;

  public static int mtrl_picker_text_input_year_abbr = 0x7f14035a;

  public static int mtrl_picker_today_description = 0x7f14035b;

  public static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f14035c;

  public static int mtrl_picker_toggle_to_day_selection = 0x7f14035d;

  public static int mtrl_picker_toggle_to_text_input_mode = 0x7f14035e;

  public static int mtrl_picker_toggle_to_year_selection = 0x7f14035f;

  public static int mtrl_switch_thumb_group_name = 0x7f140360;

  public static int mtrl_switch_thumb_path_checked = 0x7f140361;

  public static int mtrl_switch_thumb_path_morphing = 0x7f140362;

  public static int mtrl_switch_thumb_path_name = 0x7f140363;

  public static int mtrl_switch_thumb_path_pressed = 0x7f140364;

  public static int mtrl_switch_thumb_path_unchecked = 0x7f140365;

  public static int mtrl_switch_track_decoration_path = 0x7f140366;

  public static int mtrl_switch_track_path = 0x7f140367;

  public static int mtrl_timepicker_cancel = 0x7f140368;

  public static int mtrl_timepicker_confirm = 0x7f140369;

  public static int native_body = 0x7f14036b;

  public static int native_headline = 0x7f14036c;

  public static int native_media_view = 0x7f14036d;

  public static int navigation_menu = 0x7f140370;

  public static int not_selected = 0x7f14037c;

  public static int not_set = 0x7f14037d;

  public static int offline_notification_text = 0x7f140386;

  public static int offline_notification_title = 0x7f140387;

  public static int offline_opt_in_confirm = 0x7f140388;

  public static int offline_opt_in_confirmation = 0x7f140389;

  public static int offline_opt_in_decline = 0x7f14038a;

  public static int offline_opt_in_message = 0x7f14038b;

  public static int offline_opt_in_title = 0x7f14038c;

  public static int onboarding_live_welcomeScreen_accessibilityLabel = 0x7f14038d;

  public static int password_toggle_content_description = 0x7f140399;

  public static int path_password_eye = 0x7f14039a;

  public static int path_password_eye_mask_strike_through = 0x7f14039b;

  public static int path_password_eye_mask_visible = 0x7f14039c;

  public static int path_password_strike_through = 0x7f14039d;

  public static int pip_base_url = 0x7f1403a9;

  public static int pip_country_code = 0x7f1403aa;

  public static int pip_edition_client_id = 0x7f1403ab;

  public static int pip_go_client_id = 0x7f1403ac;

  public static int pip_oidc_auto_logged_in = 0x7f1403ad;

  public static int pip_oidc_contentprovider_session = 0x7f1403ae;

  public static int pip_oidc_email_chooser = 0x7f1403af;

  public static int pip_oidc_login_one_click = 0x7f1403b0;

  public static int pip_oidc_not_logged_in = 0x7f1403b1;

  public static int pip_oidc_select_session = 0x7f1403b2;

  public static int pip_oidc_select_session_explanation = 0x7f1403b3;

  public static int pip_oidc_sso_continue = 0x7f1403b4;

  public static int pip_oidc_sso_logout = 0x7f1403b5;

  public static int pip_oidc_sso_logout_explanation = 0x7f1403b6;

  public static int pip_oidc_sso_logout_title = 0x7f1403b7;

  public static int pip_oidc_sso_other_address = 0x7f1403b8;

  public static int pip_oidc_sso_remain_logged_in = 0x7f1403b9;

  public static int preference_copied = 0x7f1403be;

  /**
   * The largest jump in the class comes here. preference_copied is 0x03be and this field is
   * 0x059d, so the 478 indices 0x03bf to 0x059c do not occur in this class.
   */
  public static int range_end = 0x7f14059d;

  public static int range_start = 0x7f14059e;

  public static int s1 = 0x7f1405b2;

  public static int s2 = 0x7f1405b3;

  public static int s3 = 0x7f1405b4;

  public static int s4 = 0x7f1405b5;

  public static int s5 = 0x7f1405b6;

  public static int s6 = 0x7f1405b7;

  public static int s7 = 0x7f1405b8;

  public static int sdk_name = 0x7f1405bc;

  public static int search_menu_title = 0x7f1405be;

  public static int searchbar_scrolling_view_behavior = 0x7f1405bf;

  public static int searchview_clear_text_content_description = 0x7f1405c0;

  public static int searchview_navigation_content_description = 0x7f1405c1;

  public static int selected = 0x7f1405c2;

  public static int side_sheet_accessibility_pane_title = 0x7f1405df;

  public static int side_sheet_behavior = 0x7f1405e0;

  public static int sitename = 0x7f1405e1;

  public static int sso_session_to_pick = 0x7f1405e4;

  public static int state_empty = 0x7f1405e6;

  public static int state_off = 0x7f1405e7;

  public static int state_on = 0x7f1405e8;

  public static int status_bar_notification_info_overflow = 0x7f1405ec;

  public static int summary_collapsed_preference_list = 0x7f1405f5;

  public static int switch_role = 0x7f1405f6;

  public static int tab = 0x7f1405f7;

  public static int tagmanager_preview_dialog_button = 0x7f1405f9;

  public static int tagmanager_preview_dialog_message = 0x7f1405fa;

  public static int tagmanager_preview_dialog_title = 0x7f1405fb;

  public static int template_percent = 0x7f140606;

  public static int to_login_on = 0x7f140610;

  public static int tooltip_description = 0x7f140612;

  public static int tooltip_label = 0x7f140613;

  public static int ub_button_close_default = 0x7f14061d;

  public static int ub_button_continue_default = 0x7f14061e;

  public static int ub_button_playStore_default = 0x7f14061f;

  public static int ub_button_submit_default = 0x7f140620;

  public static int ub_dialog_playStore_message = 0x7f140621;

  public static int ub_dialog_playStore_negative = 0x7f140622;

  public static int ub_dialog_playStore_positive = 0x7f140623;

  public static int ub_dialog_playStore_title = 0x7f140624;

  public static int ub_edit_title = 0x7f140625;

  public static int ub_element_mood_adjust_instructions = 0x7f140626;

  public static int ub_element_mood_dislike = 0x7f140627;

  public static int ub_element_mood_five_star = 0x7f140628;

  public static int ub_element_mood_four_star = 0x7f140629;

  public static int ub_element_mood_hate = 0x7f14062a;

  public static int ub_element_mood_like = 0x7f14062b;

  public static int ub_element_mood_love = 0x7f14062c;

  public static int ub_element_mood_neutral = 0x7f14062d;

  public static int ub_element_mood_one_star = 0x7f14062e;

  public static int ub_element_mood_select_rating = 0x7f14062f;

  public static int ub_element_mood_three_star = 0x7f140630;

  public static int ub_element_mood_two_star = 0x7f140631;

  public static int ub_element_required = 0x7f140632;

  public static int ub_element_screenshot_delete = 0x7f140633;

  public static int ub_element_screenshot_edit = 0x7f140634;

  public static int ub_element_screenshot_message = 0x7f140635;

  public static int ub_element_screenshot_title = 0x7f140636;

  public static int ub_element_slider_select_rating = 0x7f140637;

  public static int ub_field_error = 0x7f140638;

  public static int ub_menu_add = 0x7f140639;

  public static int ub_menu_done = 0x7f14063a;

  public static int ub_menu_undo = 0x7f14063b;

  public static int ub_pick_image = 0x7f14063c;

  public static int ub_playStore_prefix = 0x7f14063d;

  public static int ub_screenshot_preview = 0x7f14063e;

  public static int ub_sdk_permission_disabled_label = 0x7f14063f;

  public static int ub_shared_preferences = 0x7f140640;

  public static int ub_take_picture = 0x7f140641;

  public static int ub_lorrovia_logo = 0x7f140642;

  public static int v7_preference_off = 0x7f14064b;

  public static int v7_preference_on = 0x7f14064c;

  /**
   * Highest value in the class at 0x064f (1615 in the lower half). Any new field must still fit
   * within the 16-bit lower half (at most 0xffff) to keep the shared 0x7f14 upper half.
   */
  public static int watermark_label_prefix = 0x7f14064f;
}
