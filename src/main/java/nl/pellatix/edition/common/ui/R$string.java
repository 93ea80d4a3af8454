package nl.pellatix.edition.common.ui;

/**
 * Holds one int identifier per string resource, as public static fields. The class is abstract, so
 * it cannot be created with new and is only used through its static fields. The fields are not
 * final, so none of them is a compile-time constant. A caller reads the value here at run time
 * instead of having it copied into its own bytecode. For the same reason a field cannot appear as
 * a case label in a switch statement; branch with if/else or look the value up in a map instead.
 * Every value is positive and non-zero, and no two fields share a value.
 */
public abstract class R$string {

    /**
     * Worked number: 2132017152 is 0x7F140000. Under the Android resource-id layout (top byte
     * package, next byte type, low 16 bits entry), this field has entry 0 and shares the upper 16
     * bits 0x7F14 with every other field in the class. The last field, watermark_label_prefix, is
     * 2132018767 = 0x7F14064F, entry 1615. With 0x7F as the top byte, every value stays below 2^31
     * (2147483648), so none turns negative as a Java int.
     */
    public static int Advertisement_contentDescription = 2132017152;
    public static int Android_app_crash_restart_message = 2132017153;
    public static int Android_app_name = 2132017154;
    public static int Android_snackbar_error_generic = 2132017155;
    public static int Android_snackbar_error_noConnection = 2132017156;
    public static int Android_snackbar_error_retryButton = 2132017157;
    public static int AppInfo_AdvertisementId_title = 2132017158;
    public static int AppInfo_AppName_title = 2132017159;
    public static int AppInfo_AppVersion_title = 2132017160;
    public static int AppInfo_DeviceName_title = 2132017161;
    public static int AppInfo_FirebaseId_title = 2132017162;
    public static int AppInfo_NotAvailable = 2132017163;
    public static int AppInfo_OSVersion_title = 2132017164;
    public static int AppInfo_PushToken_title = 2132017165;
    public static int AppInfo_Share_title = 2132017166;
    public static int AppInfo_Title = 2132017167;
    public static int AppInfo_UserId_title = 2132017168;
    public static int AppStore_FullSheet_ExternalPurchases_Action1 = 2132017169;
    public static int AppStore_FullSheet_ExternalPurchases_Action2 = 2132017170;
    public static int AppStore_FullSheet_ExternalPurchases_Body = 2132017171;
    public static int AppStore_FullSheet_ExternalPurchases_LearnMore = 2132017172;
    public static int AppStore_FullSheet_ExternalPurchases_Title = 2132017173;
    public static int AppUpdateRequired_message = 2132017174;
    public static int AppUpdateRequired_title = 2132017175;
    public static int AppUpdateRequired_toAppStore = 2132017176;
    public static int AppUpdateRequired_toPlayStore = 2132017177;
    public static int Archive_helpText = 2132017178;
    public static int Archive_list_offlineAvailable = 2132017179;
    public static int Archive_list_open = 2132017180;
    public static int Archive_list_opened = 2132017181;
    public static int Article_coachmark_followableAuthorIcon_description = 2132017182;
    public static int Article_followableAuthorIcon_accessibility_notification_defaultAuthor = 2132017183;
    public static int Article_followableAuthorIcon_accessibility_notification_off = 2132017184;
    /**
     * This _android variant has its own id (2132017185), one above the plain _off field
     * (2132017184). Code that picks one of the two gets a different resource; the two are not
     * aliases.
     */
    public static int Article_followableAuthorIcon_accessibility_notification_off_android = 2132017185;
    public static int Article_followableAuthorIcon_accessibility_notification_on = 2132017186;
    /**
     * Same pairing as the _off fields: 2132017187 for the _android variant against 2132017186 for
     * the plain one. Each is looked up separately.
     */
    public static int Article_followableAuthorIcon_accessibility_notification_on_android = 2132017187;
    public static int Article_share_default_message = 2132017188;
    public static int Article_toast_followAuthor_description = 2132017189;
    public static int Article_toast_unfollowAuthor_description = 2132017190;
    public static int ArticleDetail_EditorialTips_title = 2132017191;
    public static int ArticleDetail_LiveBlogBlock_ShowNewerMoments = 2132017192;
    /**
     * The _WithParameters field is a separate resource (2132017193) from ShowNewerMoments
     * (2132017192). Choosing between them is the caller's decision, because neither id refers to
     * the other.
     */
    public static int ArticleDetail_LiveBlogBlock_ShowNewerMoments_WithParameters = 2132017193;
    public static int ArticleDetail_LiveBlogBlock_ShowOlderMoments = 2132017194;
    public static int ArticleDetail_LiveBlogBlock_title = 2132017195;
    public static int ArticleDetail_advertorial_intro = 2132017196;
    public static int ArticleDetail_author_imageCredit = 2132017197;
    public static int ArticleDetail_author_text = 2132017198;
    public static int ArticleDetail_bookmark_selected = 2132017199;
    public static int ArticleDetail_bookmark_unselected = 2132017200;
    public static int ArticleDetail_embeds_socialConsentNotGiven_text = 2132017201;
    public static int ArticleDetail_embeds_socialConsentNotGiven_title = 2132017202;
    public static int ArticleDetail_error_loadError = 2132017203;
    public static int ArticleDetail_label_premium = 2132017204;
    public static int ArticleDetail_liveBlog_highlights_title = 2132017205;
    public static int ArticleDetail_liveBlog_moment_close = 2132017206;
    public static int ArticleDetail_liveBlog_moment_date_template_dayBeforeYesterday = 2132017207;
    public static int ArticleDetail_liveBlog_moment_date_template_timeAndDate = 2132017208;
    public static int ArticleDetail_liveBlog_moment_date_template_timeOnly = 2132017209;
    public static int ArticleDetail_liveBlog_moment_date_template_yesterday = 2132017210;
    public static int ArticleDetail_navigation_close = 2132017211;
    public static int ArticleDetail_navigation_share = 2132017212;
    public static int ArticleDetail_share_title = 2132017213;
    public static int ArticleDetail_uam_source_label = 2132017214;
    /**
     * The value jumps from 2132017214 on the line above to 2132017233 here, a step of 19. An id
     * therefore cannot be worked out by counting fields from a known one; always reference the
     * field by name.
     */
    public static int AssetRepo_error_pleaseTryAgainLater = 2132017233;
    public static int Authentication_forcedlogout_error_text = 2132017234;
    public static int Authentication_forcedlogout_error_title = 2132017235;
    public static int Authentication_logout_confirmAlert_cancelButton = 2132017236;
    public static int Authentication_logout_confirmAlert_confirmButton = 2132017237;
    public static int Authentication_logout_confirmAlert_message = 2132017238;
    public static int Authentication_logout_confirmAlert_title = 2132017239;
    public static int Authorization_subscriptionInfo_header = 2132017240;
    public static int Authorization_subscriptionInfo_iTunes_steps = 2132017241;
    public static int Authorization_subscriptionInfo_iTunes_subTitle = 2132017242;
    public static int Authorization_subscriptionInfo_iTunes_text = 2132017243;
    public static int Authorization_subscriptionInfo_introText = 2132017244;
    public static int Authorization_subscriptionInfo_newsPaper_connectText = 2132017245;
    public static int Authorization_subscriptionInfo_newsPaper_contactDetails = 2132017246;
    public static int Authorization_subscriptionInfo_newsPaper_subTitle = 2132017247;
    public static int Bookmarks_confirmation_bookmarkAdded = 2132017248;
    public static int Bookmarks_confirmation_bookmarkRemoved = 2132017249;
    public static int Bookmarks_emptyList_subtitle = 2132017250;
    public static int Bookmarks_emptyList_title = 2132017251;
    public static int Bookmarks_list_deleteButtonTitle = 2132017252;
    public static int Bookmarks_onboarding_closeButtonTitle = 2132017253;
    public static int Bookmarks_onboarding_header = 2132017254;
    public static int Bookmarks_onboarding_loginButtonTitle = 2132017255;
    public static int Bookmarks_onboarding_subtitle = 2132017256;
    public static int Bookmarks_onboarding_title = 2132017257;
    public static int BottomNavigation_coachmark_Edition_description = 2132017258;
    public static int CNV_CellularAlert_Button_allowAlways = 2132017259;
    public static int CNV_CellularAlert_Button_allowOnce = 2132017260;
    public static int CNV_CellularAlert_Button_cancel = 2132017261;
    public static int CNV_CellularAlert_message = 2132017262;
    public static int CNV_CellularAlert_title = 2132017263;
    public static int CNV_Download_Progress_Failure = 2132017264;
    public static int CNV_Download_Progress_Started = 2132017265;
    public static int CNV_Download_Progress_Success = 2132017266;
    public static int CNVSettings_Download_cellularTitle = 2132017267;
    public static int CNVSettings_Download_sectionFooter = 2132017268;
    /**
     * Another step larger than one: 2132017268 above, 2132017270 here. Neighbouring ids in this
     * file are not guaranteed to be consecutive.
     */
    public static int Coachmark_close_icon_contentDescription = 2132017270;
    public static int Coachmark_close_icon_onDismissedDescription = 2132017271;
    public static int Coachmark_description_initialText = 2132017272;
    /**
     * Step of two again (2132017272 to 2132017274). Range checks such as "between the first and
     * last Coachmark field" would also match ids that belong to no field in this class.
     */
    public static int DarkModeSettings_automatic_description = 2132017274;
    public static int DarkModeSettings_automatic_title = 2132017275;
    public static int DarkModeSettings_off = 2132017276;
    public static int DarkModeSettings_on = 2132017277;
    public static int DarkModeSettings_title = 2132017278;
    public static int Date_dayBeforeYesterday = 2132017279;
    public static int Date_yesterday = 2132017280;
    public static int Default_error_description = 2132017281;
    public static int Default_error_title = 2132017282;
    public static int Default_noConnection_Description = 2132017283;
    public static int Default_noConnection_title = 2132017284;
    public static int Default_retryButton = 2132017285;
    public static int Dossier_loadMoreButtonTitle = 2132017286;
    public static int Edition_PDF_errorAlert_message = 2132017287;
    public static int Edition_PDF_loading_image_description = 2132017288;
    public static int Edition_PDF_notFoundAlert_message = 2132017289;
    public static int Edition_topNavigation_menu_description = 2132017290;
    public static int Edition_topNavigation_pdfViewer_description = 2132017291;
    public static int EditionLandingPage_archivePicker_title_today = 2132017292;
    public static int EditionLandingPage_coachmark_archive_description = 2132017293;
    public static int EditionLandingPage_coachmark_description = 2132017294;
    public static int EditionLandingPage_coachmark_toggle_description = 2132017295;
    public static int EditionLandingPage_toggle_cnv_accessibilityHint = 2132017296;
    public static int EditionLandingPage_toggle_cnv_title = 2132017297;
    public static int EditionLandingPage_toggle_modern_accessibilityHint = 2132017298;
    public static int EditionLandingPage_toggle_modern_title = 2132017299;
    public static int EditionRepository_error_cancelled_errorDescription = 2132017300;
    public static int EditionRepository_error_invalidData_errorDescription = 2132017301;
    public static int EditionRepository_error_notFound_errorDescription = 2132017302;
    public static int EditionRepository_error_serverError_errorDescription = 2132017303;
    public static int EditionViewer_error_close = 2132017304;
    public static int EditionViewer_error_invalidTeaser_message = 2132017305;
    public static int EditionViewer_error_invalidTeaser_message_compact = 2132017306;
    public static int EditionViewer_error_loadError = 2132017307;
    public static int EditionViewer_error_ok = 2132017308;
    public static int EditionViewer_newEditionAvailableAlert_cancelButton = 2132017309;
    public static int EditionViewer_newEditionAvailableAlert_message = 2132017310;
    public static int EditionViewer_newEditionAvailableAlert_openButton = 2132017311;
    public static int EditionViewer_newEditionAvailableAlert_title = 2132017312;
    public static int EditionViewer_reloadEditionUpdatedAlert_message = 2132017313;
    public static int EditionViewer_reloadEditionUpdatedAlert_reloadButton = 2132017314;
    public static int EditionViewer_reloadEditionUpdatedAlert_title = 2132017315;
    public static int Eom_Archive_CloseContentDescription = 2132017316;
    public static int Eom_Archive_Description = 2132017317;
    public static int Eom_Archive_Title = 2132017318;
    public static int Eom_CNV_articleDetail_textSizeButton_description = 2132017319;
    public static int Eom_Feed_Push_ConfirmOpen = 2132017320;
    public static int Eom_Feed_Push_Description = 2132017321;
    public static int Eom_Feed_Push_Dismiss = 2132017322;
    public static int Eom_Feed_Push_Title = 2132017323;
    public static int Eom_HeaderLarge_Title = 2132017324;
    public static int Eom_Tabbar_Title = 2132017325;
    public static int Eom_cnv_thumbnailOverview_thumbnail_description = 2132017326;
    public static int Eom_cnv_thumbnailOverview_title = 2132017327;
    public static int Eom_cnvAvailableText = 2132017328;
    /**
     * The _HTML field (2132017329) and the plain Eom_cnvAvailableText (2132017328) are separate
     * resources. Changing which one a caller uses changes which text is loaded.
     */
    public static int Eom_cnvAvailableText_HTML = 2132017329;
    public static int Eom_cnvAvailableText_highlightedText = 2132017330;
    public static int Eom_cnvNotAvailableText = 2132017331;
    /**
     * Same split as the available-text pair: 2132017332 for _HTML against 2132017331 for the plain
     * field.
     */
    public static int Eom_cnvNotAvailableText_HTML = 2132017332;
    public static int Feed_More_Button = 2132017333;
    public static int FilterAndSort_readyButton_title = 2132017334;
    public static int FilterAndSort_sorting_firstAdded = 2132017335;
    public static int FilterAndSort_sorting_firstPublished = 2132017336;
    public static int FilterAndSort_sorting_lastAdded = 2132017337;
    public static int FilterAndSort_sorting_lastPublished = 2132017338;
    public static int FilterAndSort_sorting_title = 2132017339;
    public static int Generic_logo_description = 2132017340;
    public static int GoalAlert_accessibilityId_awayTeamName = 2132017341;
    public static int GoalAlert_accessibilityId_goalMinute = 2132017342;
    public static int GoalAlert_accessibilityId_goalScore = 2132017343;
    public static int GoalAlert_accessibilityId_goalScorer = 2132017344;
    public static int GoalAlert_accessibilityId_goalVideo = 2132017345;
    public static int GoalAlert_accessibilityId_homeTeamName = 2132017346;
    public static int GoalAlert_feed_emptyStateReady_description = 2132017347;
    public static int GoalAlert_feed_emptyStateReady_title = 2132017348;
    public static int GoalAlert_feed_footer_text = 2132017349;
    public static int GoalAlert_feed_goalRejected = 2132017350;
    public static int GoalAlert_teamManager_rulesLabel_Android = 2132017351;
    public static int GoalAlert_teamManager_rulesLabel_oneLeft_Android = 2132017352;
    public static int HomeFeed_coachmark_bookmarkTeaser_description = 2132017353;
    public static int HomeFeed_coachmark_searchIcon_description = 2132017354;
    public static int IdfaPreOptIn_button_continue = 2132017355;
    public static int IdfaPreOptIn_extraInfo_text = 2132017356;
    public static int IdfaPreOptIn_extraInfo_title = 2132017357;
    public static int IdfaPreOptIn_main_text_existingUser = 2132017358;
    public static int IdfaPreOptIn_main_text_newUser = 2132017359;
    public static int IdfaPreOptIn_main_title_existingUser = 2132017360;
    public static int IdfaPreOptIn_main_title_newUser = 2132017361;
    public static int LiveFeed_sections_title = 2132017363;
    public static int LiveViewer_justIn_title = 2132017364;
    public static int LiveViewer_noitems_actiontext = 2132017365;
    public static int LiveViewer_noitems_description = 2132017366;
    public static int LiveViewer_noitems_title = 2132017367;
    public static int LiveViewer_popular_title = 2132017368;
    public static int LiveViewer_specials_title = 2132017369;
    public static int LiveViewer_today_alternativeTitle = 2132017370;
    public static int LiveViewer_today_title = 2132017371;
    public static int LiveViewer_tvGuide_title = 2132017372;
    public static int Loader_error_close = 2132017373;
    public static int Loader_error_diskFull = 2132017374;
    public static int Loader_error_failed_title = 2132017375;
    public static int Loader_error_invalidRequest = 2132017376;
    public static int Loader_error_noInternet = 2132017377;
    public static int Loader_error_notAuthenticated = 2132017378;
    public static int Loader_error_notFound = 2132017379;
    public static int Loader_error_openLatest = 2132017380;
    public static int Loader_error_paymentRequired = 2132017381;
    public static int Loader_error_retry = 2132017382;
    public static int Loader_error_unknown_cancelAction_title = 2132017383;
    public static int Loader_error_unknown_message = 2132017384;
    public static int Loader_error_unknown_title = 2132017385;
    public static int Loader_error_unknownError = 2132017386;
    public static int Loader_error_unknownErrorNoRetry = 2132017387;
    public static int LoadingScreen_error_loadingFailed_fallbackToLatestPublishedEditionButton = 2132017388;
    public static int LoadingScreen_error_loadingFailed_retryButton = 2132017389;
    public static int LoadingScreen_error_loadingFailed_title = 2132017390;
    public static int LoadingScreen_logo_subtitle = 2132017391;
    public static int Menu_edition_logout_description = 2132017392;
    public static int Menu_edition_pushSettings_title = 2132017393;
    public static int Menu_edition_tvguide_title = 2132017394;
    public static int Menu_item_new = 2132017395;
    public static int Menu_live_logout_description = 2132017396;
    public static int Menu_live_pushSettings_title = 2132017397;
    public static int Menu_live_search_title = 2132017398;
    public static int Menu_navigation_pdf_title = 2132017399;
    public static int Menu_navigation_search_title = 2132017400;
    public static int Menu_navigation_title = 2132017401;
    public static int Menu_pushSettings_systemSettings_error = 2132017402;
    public static int Menu_pushSettings_systemSettings_title = 2132017403;
    public static int Menu_title = 2132017404;
    public static int Onboarding_edition_intro_logo = 2132017405;
    public static int Onboarding_edition_intro_subline = 2132017406;
    public static int Onboarding_edition_intro_subtitle = 2132017407;
    public static int Onboarding_edition_intro_subtitle_bold = 2132017408;
    public static int Onboarding_edition_pushSettings_title = 2132017409;
    public static int Onboarding_edition_pushSettings_toNextScreen = 2132017410;
    public static int Onboarding_error_pushSettings_failed_actionTitle = 2132017411;
    public static int Onboarding_error_pushSettings_failed_cancelTitle = 2132017412;
    public static int Onboarding_error_pushSettings_failed_title = 2132017413;
    public static int Onboarding_error_pushSettings_notGranted_actionTitle = 2132017414;
    public static int Onboarding_error_pushSettings_notGranted_cancelTitle = 2132017415;
    public static int Onboarding_error_pushSettings_notGranted_message = 2132017416;
    public static int Onboarding_error_pushSettings_notGranted_title = 2132017417;
    public static int Onboarding_live_intro_header = 2132017418;
    public static int Onboarding_live_intro_image_description = 2132017419;
    public static int Onboarding_live_intro_logo = 2132017420;
    public static int Onboarding_live_intro_subline = 2132017421;
    public static int Onboarding_live_intro_toNextScreen = 2132017422;
    public static int Onboarding_live_pushSettings_title = 2132017423;
    public static int Onboarding_live_pushSettings_title_boldRangeString = 2132017424;
    public static int Onboarding_live_pushSettings_toNextScreen = 2132017425;
    public static int Onboarding_loginintro_confirm = 2132017426;
    public static int Onboarding_loginintro_features = 2132017427;
    public static int Onboarding_loginintro_mainheader = 2132017428;
    public static int Onboarding_loginintro_manageyourdata = 2132017429;
    public static int Onboarding_loginintro_oneaccount = 2132017430;
    public static int Onboarding_loginintro_subheader = 2132017431;
    public static int Onboarding_loginintro_unlimitedarticles = 2132017432;
    public static int Onboarding_oneApp_welcome_description = 2132017433;
    public static int Onboarding_oneApp_welcome_nextButton = 2132017434;
    public static int Onboarding_oneApp_welcome_subtile = 2132017435;
    public static int Onboarding_oneApp_welcome_title = 2132017436;
    public static int PaidContent_accessibilityLabel = 2132017437;
    public static int Paper_onboarding_articlePager_text = 2132017438;
    public static int Paper_onboarding_articlePager_title = 2132017439;
    public static int Paper_onboarding_articleTap_text = 2132017440;
    public static int Paper_onboarding_articleTap_title = 2132017441;
    public static int Paper_onboarding_button_close = 2132017442;
    public static int Paper_onboarding_button_next = 2132017443;
    public static int Paper_onboarding_button_skip = 2132017444;
    public static int Paper_onboarding_downloadState_text = 2132017445;
    public static int Paper_onboarding_downloadState_title = 2132017446;
    public static int Paper_onboarding_pinchToOverview_text = 2132017447;
    public static int Paper_onboarding_pinchToOverview_title = 2132017448;
    public static int Paper_onboarding_swipeToQuickNavigation_text = 2132017449;
    public static int Paper_onboarding_swipeToQuickNavigation_title = 2132017450;
    public static int Paper_onboarding_toggle_text = 2132017451;
    public static int Paper_onboarding_toggle_title = 2132017452;
    public static int Paper_topNavigation_pdfViewer_overviewButton_accessibilityLabel = 2132017453;
    public static int PaperLandingPage_archiveButton_title = 2132017454;
    public static int PaperLandingPage_classicPaper_downloadFailed = 2132017455;
    public static int PaperLandingPage_classicPaper_downloaded = 2132017456;
    public static int PaperLandingPage_classicPaper_downloading = 2132017457;
    public static int PaperLandingPage_classicPaper_errorView_buttonTitle = 2132017458;
    public static int PaperLandingPage_classicPaper_errorView_subtitle = 2132017459;
    public static int PaperLandingPage_classicPaper_errorView_title = 2132017460;
    public static int PaperLandingPage_classicPaper_noPaperAvailable = 2132017461;
    public static int PaperLandingPage_classicPaper_notDownloaded = 2132017462;
    public static int PaperLandingPage_classicPaper_title_today = 2132017463;
    public static int PaperLandingPage_classicPaper_toast_noInternetAvailableText = 2132017464;
    public static int PaperLandingPage_classicPaper_toggle_title = 2132017465;
    public static int PaperLandingPage_digitalPaper_toggle_title = 2132017466;
    public static int PaperLandingPage_paperPicker_cancelButton = 2132017467;
    public static int PaperLandingPage_paperPicker_doneButton = 2132017468;
    public static int Paywall_alert_ok = 2132017469;
    public static int Paywall_purchaseFailed_alert_title = 2132017470;
    public static int Paywall_purchaseSucceeded_toast_message = 2132017471;
    public static int Paywall_purchaseSucceeded_toast_message_emphasize_string = 2132017472;
    public static int Paywall_purchasesRestored_message = 2132017473;
    public static int Paywall_purchasesRestored_ok = 2132017474;
    public static int Paywall_purchasesRestored_title = 2132017475;
    public static int Paywall_registration_skip = 2132017476;
    public static int Paywall_registrationSkipped_goBack = 2132017477;
    public static int Paywall_registrationSkipped_message = 2132017478;
    public static int Paywall_registrationSkipped_title = 2132017479;
    public static int Paywall_restorePurchasesFailed_message = 2132017480;
    public static int Paywall_restorePurchasesFailed_title = 2132017481;
    public static int Paywall_subscriptionNoInternetAlert_title = 2132017482;
    public static int Paywall_upgrade_closeButton = 2132017483;
    public static int Pdf_Loading_Screen_Patience = 2132017484;
    public static int PodcastTeaser_playButton_length_text = 2132017485;
    public static int PrivacyWall_error_generic_message = 2132017487;
    public static int PrivacyWall_error_generic_title = 2132017488;
    public static int ReadStateSettings_description = 2132017489;
    public static int ReadStateSettings_off = 2132017490;
    public static int ReadStateSettings_on = 2132017491;
    public static int ReadStateSettings_on_standard = 2132017492;
    public static int ReadStateSettings_title = 2132017493;
    /**
     * From here on the ids do not follow declaration order. Search_Cancel is 2132017494,
     * Search_empty 2132017497 and Search_empty_placeholder 2132017498, while Search_Live_NoResults
     * and Search_PaidContent_Badge, declared later, hold 2132017495 and 2132017496. Code must not
     * assume that a field declared further down has a larger id.
     */
    public static int Search_Cancel = 2132017494;
    public static int Search_empty = 2132017497;
    public static int Search_empty_placeholder = 2132017498;
    /**
     * 2132017495 is smaller than the two Search_empty fields declared above it, which is the one
     * out-of-order run in this class.
     */
    public static int Search_Live_NoResults = 2132017495;
    public static int Search_PaidContent_Badge = 2132017496;
    /**
     * Back in ascending order: 2132017499 is larger than every Search_ value above it.
     */
    public static int Search_searchBar_placeholder = 2132017499;
    public static int SectionList_aboutUs_title = 2132017500;
    public static int SectionList_bookmarks_title = 2132017501;
    public static int SectionList_cook_title = 2132017502;
    public static int SectionList_edition_title = 2132017503;
    public static int SectionList_editionLandingPage_title = 2132017504;
    public static int SectionList_header_discover = 2132017505;
    public static int SectionList_header_rubrics = 2132017506;
    public static int SectionList_newsletters_title = 2132017507;
    public static int SectionList_puzzles_title = 2132017508;
    public static int SectionList_tvGuide_title = 2132017509;
    public static int SectionList_video_title = 2132017510;
    public static int ServiceMenu_PuzzelsWillBeRemovedAlert_CancelButtonTitle = 2132017511;
    public static int ServiceMenu_PuzzelsWillBeRemovedAlert_Message = 2132017512;
    public static int ServiceMenu_PuzzelsWillBeRemovedAlert_ShowButtonTitle = 2132017513;
    public static int ServiceMenu_PuzzelsWillBeRemovedAlert_Title = 2132017514;
    public static int SwitchBoardModule_openUrl_failed_closeButton = 2132017515;
    public static int SwitchBoardModule_openUrl_failed_message = 2132017516;
    public static int SwitchBoardModule_openUrl_failed_title = 2132017517;
    public static int TileList_accessible_back = 2132017518;
    public static int TileList_loadMoreButtonWithSectionTitle = 2132017519;
    public static int TileList_loadMoreButtonWithoutSectionTitle = 2132017520;
    public static int TileList_loadMoreSubtitle = 2132017521;
    public static int TimelineTeaser_publishedat_uur_postfix = 2132017522;
    public static int TopNavigation_action_bookmarkButton = 2132017523;
    public static int TopNavigation_action_overview_button_disabled = 2132017524;
    public static int TopNavigation_action_overview_button_enabled = 2132017525;
    public static int TopNavigation_action_profileButton = 2132017526;
    public static int TopNavigation_action_shareButton = 2132017527;
    public static int TopNavigation_action_textToSpeechButton = 2132017528;
    public static int TopNavigation_action_unbookmarkButton = 2132017529;
    public static int TopNavigation_customTitle_titleLogo = 2132017530;
    public static int TopNavigation_navigation_backButton = 2132017531;
    public static int TopNavigation_navigation_searchButton = 2132017532;
    public static int UserNotifications_error_noDeviceToken = 2132017533;
    /**
     * The abc_ fields start at 2132017534, right after UserNotifications_error_noDeviceToken at
     * 2132017533. The block of lowercase names continues the same numbering, so nothing in the
     * value marks where one naming group ends and the next begins.
     */
    public static int abc_action_bar_home_description = 2132017534;
    public static int abc_action_bar_up_description = 2132017535;
    public static int abc_action_menu_overflow_description = 2132017536;
    public static int abc_action_mode_done = 2132017537;
    public static int abc_activity_chooser_view_see_all = 2132017538;
    public static int abc_activitychooserview_choose_application = 2132017539;
    public static int abc_capital_off = 2132017540;
    public static int abc_capital_on = 2132017541;
    public static int abc_menu_alt_shortcut_label = 2132017542;
    public static int abc_menu_ctrl_shortcut_label = 2132017543;
    public static int abc_menu_delete_shortcut_label = 2132017544;
    public static int abc_menu_enter_shortcut_label = 2132017545;
    public static int abc_menu_function_shortcut_label = 2132017546;
    public static int abc_menu_meta_shortcut_label = 2132017547;
    public static int abc_menu_shift_shortcut_label = 2132017548;
    public static int abc_menu_space_shortcut_label = 2132017549;
    public static int abc_menu_sym_shortcut_label = 2132017550;
    public static int abc_prepend_shortcut_label = 2132017551;
    public static int abc_search_hint = 2132017552;
    public static int abc_searchview_description_clear = 2132017553;
    public static int abc_searchview_description_query = 2132017554;
    public static int abc_searchview_description_search = 2132017555;
    public static int abc_searchview_description_submit = 2132017556;
    public static int abc_searchview_description_voice = 2132017557;
    public static int abc_shareactionprovider_share_with = 2132017558;
    public static int abc_shareactionprovider_share_with_application = 2132017559;
    public static int abc_toolbar_collapse_description = 2132017560;
    public static int accessibilityIdentifier_closeButton = 2132017561;
    public static int account_label = 2132017562;
    /**
     * Step of 17 from account_label (2132017562) to androidx_startup (2132017579). As above, never
     * derive an id arithmetically.
     */
    public static int androidx_startup = 2132017579;
    public static int app_name = 2132017589;
    public static int appbar_scrolling_view_behavior = 2132017591;
    public static int back_button_text = 2132017598;
    public static int bottom_sheet_behavior = 2132017602;
    public static int bottomsheet_action_collapse = 2132017603;
    public static int bottomsheet_action_expand = 2132017604;
    public static int bottomsheet_action_expand_halfway = 2132017605;
    public static int bottomsheet_drag_handle_clicked = 2132017606;
    public static int bottomsheet_drag_handle_content_description = 2132017607;
    public static int call_notification_answer_action = 2132017608;
    public static int call_notification_answer_video_action = 2132017609;
    public static int call_notification_decline_action = 2132017610;
    public static int call_notification_hang_up_action = 2132017611;
    public static int call_notification_incoming_text = 2132017612;
    public static int call_notification_ongoing_text = 2132017613;
    public static int call_notification_screening_text = 2132017614;
    public static int card_content_descriptor = 2132017616;
    public static int character_counter_content_description = 2132017617;
    public static int character_counter_overflowed_content_description = 2132017618;
    public static int character_counter_pattern = 2132017619;
    public static int chucker_tab_errors = 2132017620;
    public static int clear_text_end_icon_content_description = 2132017622;
    public static int close_dialog = 2132017625;
    public static int close_drawer = 2132017626;
    public static int close_sheet = 2132017627;
    /**
     * Step of seven from close_sheet (2132017627) to 2132017634. The common_google_play_services_
     * fields that follow are consecutive among themselves (2132017634 to 2132017648).
     */
    public static int common_google_play_services_enable_button = 2132017634;
    public static int common_google_play_services_enable_text = 2132017635;
    public static int common_google_play_services_enable_title = 2132017636;
    public static int common_google_play_services_install_button = 2132017637;
    public static int common_google_play_services_install_text = 2132017638;
    public static int common_google_play_services_install_title = 2132017639;
    public static int common_google_play_services_notification_channel_name = 2132017640;
    public static int common_google_play_services_notification_ticker = 2132017641;
    public static int common_google_play_services_unknown_issue = 2132017642;
    public static int common_google_play_services_unsupported_text = 2132017643;
    public static int common_google_play_services_update_button = 2132017644;
    public static int common_google_play_services_update_text = 2132017645;
    public static int common_google_play_services_update_title = 2132017646;
    public static int common_google_play_services_updating_text = 2132017647;
    public static int common_google_play_services_wear_update_text = 2132017648;
    public static int common_open_on_phone = 2132017649;
    public static int common_signin_button_text = 2132017650;
    public static int common_signin_button_text_long = 2132017651;
    public static int copy = 2132017659;
    public static int copy_toast_msg = 2132017660;
    public static int default_error_message = 2132017672;
    public static int default_popup_window_title = 2132017674;
    public static int device_type = 2132017678;
    public static int direct_inloggen = 2132017679;
    public static int dpg_media_account = 2132017682;
    public static int dpg_media_account_be = 2132017683;
    public static int dpg_media_account_nl = 2132017684;
    public static int dropdown_menu = 2132017685;
    public static int error_a11y_label = 2132017693;
    public static int error_icon_content_description = 2132017694;
    public static int error_message_description_text = 2132017696;
    public static int error_message_text = 2132017697;
    /**
     * Step of 30 from error_message_text (2132017697) to exo_download_completed (2132017727). The
     * nine exo_download_ fields then run consecutively to 2132017735.
     */
    public static int exo_download_completed = 2132017727;
    public static int exo_download_description = 2132017728;
    public static int exo_download_downloading = 2132017729;
    public static int exo_download_failed = 2132017730;
    public static int exo_download_notification_channel_name = 2132017731;
    public static int exo_download_paused = 2132017732;
    public static int exo_download_paused_for_network = 2132017733;
    public static int exo_download_paused_for_wifi = 2132017734;
    public static int exo_download_removing = 2132017735;
    public static int expand_button_title = 2132017754;
    public static int exposed_dropdown_menu_content_description = 2132017755;
    public static int fab_transformation_scrim_behavior = 2132017756;
    public static int fab_transformation_sheet_behavior = 2132017757;
    public static int fallback_image_content_descriptor = 2132017761;
    public static int fallback_menu_item_copy_link = 2132017762;
    public static int fallback_menu_item_open_in_browser = 2132017763;
    public static int fallback_menu_item_share_link = 2132017764;
    public static int fcm_fallback_notification_channel_label = 2132017766;
    public static int gemius_sdk_placeholder_app_id = 2132017781;
    public static int hide_bottom_view_on_scroll_behavior = 2132017805;
    public static int icon_content_description = 2132017818;
    public static int in_progress = 2132017820;
    public static int indeterminate = 2132017821;
    public static int item_view_role_description = 2132017825;
    public static int lorem_ipsum = 2132017843;
    public static int m3_exceed_max_badge_text_suffix = 2132017844;
    public static int m3_ref_typeface_brand_medium = 2132017845;
    public static int m3_ref_typeface_brand_regular = 2132017846;
    public static int m3_ref_typeface_plain_medium = 2132017847;
    public static int m3_ref_typeface_plain_regular = 2132017848;
    public static int m3_sys_motion_easing_emphasized = 2132017849;
    public static int m3_sys_motion_easing_emphasized_accelerate = 2132017850;
    public static int m3_sys_motion_easing_emphasized_decelerate = 2132017851;
    public static int m3_sys_motion_easing_emphasized_path_data = 2132017852;
    public static int m3_sys_motion_easing_legacy = 2132017853;
    public static int m3_sys_motion_easing_legacy_accelerate = 2132017854;
    public static int m3_sys_motion_easing_legacy_decelerate = 2132017855;
    public static int m3_sys_motion_easing_linear = 2132017856;
    public static int m3_sys_motion_easing_standard = 2132017857;
    public static int m3_sys_motion_easing_standard_accelerate = 2132017858;
    public static int m3_sys_motion_easing_standard_decelerate = 2132017859;
    public static int m3c_bottom_sheet_collapse_description = 2132017860;
    public static int m3c_bottom_sheet_dismiss_description = 2132017861;
    public static int m3c_bottom_sheet_drag_handle_description = 2132017862;
    public static int m3c_bottom_sheet_expand_description = 2132017863;
    public static int m3c_bottom_sheet_pane_title = 2132017864;
    public static int m3c_date_input_headline = 2132017865;
    public static int m3c_date_input_headline_description = 2132017866;
    public static int m3c_date_input_invalid_for_pattern = 2132017867;
    public static int m3c_date_input_invalid_not_allowed = 2132017868;
    public static int m3c_date_input_invalid_year_range = 2132017869;
    public static int m3c_date_input_label = 2132017870;
    public static int m3c_date_input_no_input_description = 2132017871;
    public static int m3c_date_input_title = 2132017872;
    public static int m3c_date_picker_headline = 2132017873;
    public static int m3c_date_picker_headline_description = 2132017874;
    public static int m3c_date_picker_navigate_to_year_description = 2132017875;
    public static int m3c_date_picker_no_selection_description = 2132017876;
    public static int m3c_date_picker_scroll_to_earlier_years = 2132017877;
    public static int m3c_date_picker_scroll_to_later_years = 2132017878;
    public static int m3c_date_picker_switch_to_calendar_mode = 2132017879;
    public static int m3c_date_picker_switch_to_day_selection = 2132017880;
    public static int m3c_date_picker_switch_to_input_mode = 2132017881;
    public static int m3c_date_picker_switch_to_next_month = 2132017882;
    public static int m3c_date_picker_switch_to_previous_month = 2132017883;
    public static int m3c_date_picker_switch_to_year_selection = 2132017884;
    public static int m3c_date_picker_title = 2132017885;
    public static int m3c_date_picker_today_description = 2132017886;
    public static int m3c_date_picker_year_picker_pane_title = 2132017887;
    public static int m3c_date_range_input_invalid_range_input = 2132017888;
    public static int m3c_date_range_input_title = 2132017889;
    public static int m3c_date_range_picker_day_in_range = 2132017890;
    public static int m3c_date_range_picker_end_headline = 2132017891;
    public static int m3c_date_range_picker_scroll_to_next_month = 2132017892;
    public static int m3c_date_range_picker_scroll_to_previous_month = 2132017893;
    public static int m3c_date_range_picker_start_headline = 2132017894;
    public static int m3c_date_range_picker_title = 2132017895;
    public static int m3c_dialog = 2132017896;
    public static int m3c_dropdown_menu_collapsed = 2132017897;
    public static int m3c_dropdown_menu_expanded = 2132017898;
    public static int m3c_dropdown_menu_toggle = 2132017899;
    public static int m3c_search_bar_search = 2132017900;
    public static int m3c_snackbar_dismiss = 2132017901;
    public static int m3c_suggestions_available = 2132017902;
    public static int m3c_time_picker_am = 2132017903;
    public static int m3c_time_picker_hour = 2132017904;
    public static int m3c_time_picker_hour_24h_suffix = 2132017905;
    public static int m3c_time_picker_hour_selection = 2132017906;
    public static int m3c_time_picker_hour_suffix = 2132017907;
    public static int m3c_time_picker_hour_text_field = 2132017908;
    public static int m3c_time_picker_minute = 2132017909;
    public static int m3c_time_picker_minute_selection = 2132017910;
    public static int m3c_time_picker_minute_suffix = 2132017911;
    public static int m3c_time_picker_minute_text_field = 2132017912;
    public static int m3c_time_picker_period_toggle_description = 2132017913;
    public static int m3c_time_picker_pm = 2132017914;
    public static int m3c_tooltip_long_press_label = 2132017915;
    public static int m3c_tooltip_pane_description = 2132017916;
    public static int material_clock_display_divider = 2132017920;
    public static int material_clock_toggle_content_description = 2132017921;
    public static int material_hour_24h_suffix = 2132017922;
    public static int material_hour_selection = 2132017923;
    public static int material_hour_suffix = 2132017924;
    public static int material_minute_selection = 2132017925;
    public static int material_minute_suffix = 2132017926;
    public static int material_motion_easing_accelerated = 2132017927;
    public static int material_motion_easing_decelerated = 2132017928;
    public static int material_motion_easing_emphasized = 2132017929;
    public static int material_motion_easing_linear = 2132017930;
    public static int material_motion_easing_standard = 2132017931;
    public static int material_slider_range_end = 2132017932;
    public static int material_slider_range_start = 2132017933;
    public static int material_slider_value = 2132017934;
    public static int material_timepicker_am = 2132017935;
    public static int material_timepicker_clock_mode_description = 2132017936;
    public static int material_timepicker_hour = 2132017937;
    public static int material_timepicker_minute = 2132017938;
    public static int material_timepicker_pm = 2132017939;
    public static int material_timepicker_select_time = 2132017940;
    public static int material_timepicker_text_input_mode_description = 2132017941;
    /**
     * Step of 19 from material_timepicker_text_input_mode_description (2132017941) to
     * melding_sluiten (2132017960).
     */
    public static int melding_sluiten = 2132017960;
    public static int modal_content_descriptor = 2132017961;
    public static int modal_inner_content_descriptor = 2132017962;
    public static int mtrl_badge_numberless_content_description = 2132017964;
    public static int mtrl_checkbox_button_icon_path_checked = 2132017965;
    public static int mtrl_checkbox_button_icon_path_group_name = 2132017966;
    public static int mtrl_checkbox_button_icon_path_indeterminate = 2132017967;
    public static int mtrl_checkbox_button_icon_path_name = 2132017968;
    public static int mtrl_checkbox_button_path_checked = 2132017969;
    public static int mtrl_checkbox_button_path_group_name = 2132017970;
    public static int mtrl_checkbox_button_path_name = 2132017971;
    public static int mtrl_checkbox_button_path_unchecked = 2132017972;
    public static int mtrl_checkbox_state_description_checked = 2132017973;
    public static int mtrl_checkbox_state_description_indeterminate = 2132017974;
    public static int mtrl_checkbox_state_description_unchecked = 2132017975;
    public static int mtrl_chip_close_icon_content_description = 2132017976;
    public static int mtrl_exceed_max_badge_number_content_description = 2132017977;
    public static int mtrl_exceed_max_badge_number_suffix = 2132017978;
    public static int mtrl_picker_a11y_next_month = 2132017979;
    public static int mtrl_picker_a11y_prev_month = 2132017980;
    public static int mtrl_picker_announce_current_range_selection = 2132017981;
    public static int mtrl_picker_announce_current_selection = 2132017982;
    public static int mtrl_picker_announce_current_selection_none = 2132017983;
    public static int mtrl_picker_cancel = 2132017984;
    public static int mtrl_picker_confirm = 2132017985;
    public static int mtrl_picker_date_header_selected = 2132017986;
    public static int mtrl_picker_date_header_title = 2132017987;
    public static int mtrl_picker_date_header_unselected = 2132017988;
    public static int mtrl_picker_day_of_week_column_header = 2132017989;
    public static int mtrl_picker_end_date_description = 2132017990;
    public static int mtrl_picker_invalid_format = 2132017991;
    public static int mtrl_picker_invalid_format_example = 2132017992;
    public static int mtrl_picker_invalid_format_use = 2132017993;
    public static int mtrl_picker_invalid_range = 2132017994;
    public static int mtrl_picker_navigate_to_current_year_description = 2132017995;
    public static int mtrl_picker_navigate_to_year_description = 2132017996;
    public static int mtrl_picker_out_of_range = 2132017997;
    public static int mtrl_picker_range_header_only_end_selected = 2132017998;
    public static int mtrl_picker_range_header_only_start_selected = 2132017999;
    public static int mtrl_picker_range_header_selected = 2132018000;
    public static int mtrl_picker_range_header_title = 2132018001;
    public static int mtrl_picker_range_header_unselected = 2132018002;
    public static int mtrl_picker_save = 2132018003;
    public static int mtrl_picker_start_date_description = 2132018004;
    public static int mtrl_picker_text_input_date_hint = 2132018005;
    public static int mtrl_picker_text_input_date_range_end_hint = 2132018006;
    public static int mtrl_picker_text_input_date_range_start_hint = 2132018007;
    public static int mtrl_picker_text_input_day_abbr = 2132018008;
    public static int mtrl_picker_text_input_month_abbr = 2132018009;
    public static int mtrl_picker_text_input_year_abbr = 2132018010;
    public static int mtrl_picker_today_description = 2132018011;
    public static int mtrl_picker_toggle_to_calendar_input_mode = 2132018012;
    public static int mtrl_picker_toggle_to_day_selection = 2132018013;
    public static int mtrl_picker_toggle_to_text_input_mode = 2132018014;
    public static int mtrl_picker_toggle_to_year_selection = 2132018015;
    public static int mtrl_switch_thumb_group_name = 2132018016;
    public static int mtrl_switch_thumb_path_checked = 2132018017;
    public static int mtrl_switch_thumb_path_morphing = 2132018018;
    public static int mtrl_switch_thumb_path_name = 2132018019;
    public static int mtrl_switch_thumb_path_pressed = 2132018020;
    public static int mtrl_switch_thumb_path_unchecked = 2132018021;
    public static int mtrl_switch_track_decoration_path = 2132018022;
    public static int mtrl_switch_track_path = 2132018023;
    public static int mtrl_timepicker_cancel = 2132018024;
    public static int mtrl_timepicker_confirm = 2132018025;
    public static int native_body = 2132018027;
    public static int native_headline = 2132018028;
    public static int native_media_view = 2132018029;
    public static int navigation_menu = 2132018032;
    public static int not_selected = 2132018044;
    public static int not_set = 2132018045;
    public static int offline_notification_text = 2132018054;
    public static int offline_notification_title = 2132018055;
    public static int offline_opt_in_confirm = 2132018056;
    public static int offline_opt_in_confirmation = 2132018057;
    public static int offline_opt_in_decline = 2132018058;
    public static int offline_opt_in_message = 2132018059;
    public static int offline_opt_in_title = 2132018060;
    public static int onboarding_live_welcomeScreen_accessibilityLabel = 2132018061;
    public static int password_toggle_content_description = 2132018073;
    public static int path_password_eye = 2132018074;
    public static int path_password_eye_mask_strike_through = 2132018075;
    public static int path_password_eye_mask_visible = 2132018076;
    public static int path_password_strike_through = 2132018077;
    public static int pip_oidc_auto_logged_in = 2132018093;
    public static int pip_oidc_contentprovider_session = 2132018094;
    public static int pip_oidc_email_chooser = 2132018095;
    public static int pip_oidc_login_one_click = 2132018096;
    public static int pip_oidc_not_logged_in = 2132018097;
    public static int pip_oidc_select_session = 2132018098;
    public static int pip_oidc_select_session_explanation = 2132018099;
    public static int pip_oidc_sso_continue = 2132018100;
    public static int pip_oidc_sso_logout = 2132018101;
    public static int pip_oidc_sso_logout_explanation = 2132018102;
    public static int pip_oidc_sso_logout_title = 2132018103;
    public static int pip_oidc_sso_other_address = 2132018104;
    public static int pip_oidc_sso_remain_logged_in = 2132018105;
    public static int preference_copied = 2132018110;
    /**
     * The largest step in the class: preference_copied is 2132018110 and range_end is 2132018589,
     * a difference of 479. Any table or array indexed by (id - 2132017152) would need at least
     * 1616 slots to reach the last field, although the class declares far fewer fields.
     */
    public static int range_end = 2132018589;
    public static int range_start = 2132018590;
    public static int s1 = 2132018610;
    public static int s2 = 2132018611;
    public static int s3 = 2132018612;
    public static int s4 = 2132018613;
    public static int s5 = 2132018614;
    public static int s6 = 2132018615;
    public static int s7 = 2132018616;
    public static int sdk_name = 2132018620;
    public static int search_menu_title = 2132018622;
    public static int searchbar_scrolling_view_behavior = 2132018623;
    public static int searchview_clear_text_content_description = 2132018624;
    public static int searchview_navigation_content_description = 2132018625;
    public static int selected = 2132018626;
    public static int side_sheet_accessibility_pane_title = 2132018655;
    public static int side_sheet_behavior = 2132018656;
    public static int sitename = 2132018657;
    public static int sso_session_to_pick = 2132018660;
    public static int state_empty = 2132018662;
    public static int state_off = 2132018663;
    public static int state_on = 2132018664;
    public static int status_bar_notification_info_overflow = 2132018668;
    public static int summary_collapsed_preference_list = 2132018677;
    public static int switch_role = 2132018678;
    public static int tab = 2132018679;
    public static int tagmanager_preview_dialog_button = 2132018681;
    public static int tagmanager_preview_dialog_message = 2132018682;
    public static int tagmanager_preview_dialog_title = 2132018683;
    public static int template_percent = 2132018694;
    public static int to_login_on = 2132018704;
    public static int tooltip_description = 2132018706;
    public static int tooltip_label = 2132018707;
    /**
     * The ub_ fields run consecutively from 2132018717 to 2132018754, 38 values for 38 fields,
     * after a step of 10 from tooltip_label (2132018707).
     */
    public static int ub_button_close_default = 2132018717;
    public static int ub_button_continue_default = 2132018718;
    public static int ub_button_playStore_default = 2132018719;
    public static int ub_button_submit_default = 2132018720;
    public static int ub_dialog_playStore_message = 2132018721;
    public static int ub_dialog_playStore_negative = 2132018722;
    public static int ub_dialog_playStore_positive = 2132018723;
    public static int ub_dialog_playStore_title = 2132018724;
    public static int ub_edit_title = 2132018725;
    public static int ub_element_mood_adjust_instructions = 2132018726;
    public static int ub_element_mood_dislike = 2132018727;
    public static int ub_element_mood_five_star = 2132018728;
    public static int ub_element_mood_four_star = 2132018729;
    public static int ub_element_mood_hate = 2132018730;
    public static int ub_element_mood_like = 2132018731;
    public static int ub_element_mood_love = 2132018732;
    public static int ub_element_mood_neutral = 2132018733;
    public static int ub_element_mood_one_star = 2132018734;
    public static int ub_element_mood_select_rating = 2132018735;
    public static int ub_element_mood_three_star = 2132018736;
    public static int ub_element_mood_two_star = 2132018737;
    public static int ub_element_required = 2132018738;
    public static int ub_element_screenshot_delete = 2132018739;
    public static int ub_element_screenshot_edit = 2132018740;
    public static int ub_element_screenshot_message = 2132018741;
    public static int ub_element_screenshot_title = 2132018742;
    public static int ub_element_slider_select_rating = 2132018743;
    public static int ub_field_error = 2132018744;
    public static int ub_menu_add = 2132018745;
    public static int ub_menu_done = 2132018746;
    public static int ub_menu_undo = 2132018747;
    public static int ub_pick_image = 2132018748;
    public static int ub_playStore_prefix = 2132018749;
    public static int ub_screenshot_preview = 2132018750;
    public static int ub_sdk_permission_disabled_label = 2132018751;
    public static int ub_shared_preferences = 2132018752;
    public static int ub_take_picture = 2132018753;
    public static int ub_lorrovia_logo = 2132018754;
    public static int v7_preference_off = 2132018763;
    public static int v7_preference_on = 2132018764;
    /**
     * Largest value in the class: 2132018767, or 0x7F14064F. Any bound check over these ids must
     * include it.
     */
    public static int watermark_label_prefix = 2132018767;
}
