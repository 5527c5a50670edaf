/*
 * Holds the string keys, action names and defaults that the rest of the program shares: keys for
 * saved lists and settings, action names for refreshing or hiding edge views, bundle keys for
 * dialogs, and default sizes, limits and ARGB colours. All state is static, and all values are
 * fixed when the class is first initialized. Initialization runs in text order: the descriptive
 * fields are assigned first, then the short-named copies read their current values, and last the
 * static block fills edgeTabImageUrls, keyed by the tab identifiers. Only edgeTabImageUrls is
 * final, so the other fields are not compile-time constants: they cannot serve as switch case
 * labels or annotation values, and any code may reassign them. A reassignment after class
 * initialization reaches neither the short copies nor the map keys.
 */
package com.google.android.gms.dynamic;

import java.util.HashMap;

/**
 * The implicit public constructor can create an instance, but the instance carries no fields of
 * its own, so callers read every member as ctj.name.
 */
public class ctj {
    // for list apps
    public static String saveListApps = "SAVE_LIST_APPS";
    /**
     * Second-instance key: "SAVE_LIST_APPS" and "SAVE_LIST_APPS_2" differ, so data kept under one
     * never collides with the other. The same _2 pattern repeats for contacts, quick links,
     * shortcuts and the later message-app lists.
     */
    public static String saveListApps2 = "SAVE_LIST_APPS_2";
    /**
     * Copied into j further down during class initialization, so j holds "SAVE_LIST_APPS_RECENT"
     * even if this field is reassigned afterwards.
     */
    public static String saveListAppsRecent = "SAVE_LIST_APPS_RECENT";
    // preview image for each edge tab, filled in the static block at the end
    public static final HashMap<String, String> edgeTabImageUrls = new HashMap<>();

    public static String saveListContacts = "SAVE_LIST_CONTACTS";
    public static String saveListQuickLink = "SAVE_LIST_QUICK_LINK";
    public static String saveListQuickLink2 = "SAVE_LIST_QUICK_LINK_2";
    public static String saveListContacts2 = "SAVE_LIST_CONTACTS_2";
    public static String saveListEdgesView = "SAVE_LIST_EDGES_VIEW";
    public static String saveListSoftKey = "SAVE_LIST_SOFT_KEY";
    public static String saveListTools = "SAVE_LIST_TOOLS";
    public static String saveListWidget = "SAVE_LIST_WIDGET";
    public static String saveListLighting = "SAVE_LIST_LIGHTING";
    /**
     * The literal, not the field name, is what every writer and reader of this key compares.
     * Renaming the field is harmless, but any change to the quoted text stops matching whatever
     * was already stored under it.
     */
    public static String saveColorIncomingCall = "SAVE_COLOR_INCOMIMG_CALL";
    public static String saveListShortcuts = "SAVE_LIST_SHORTCUTS";
    public static String saveListShortcuts2 = "SAVE_LIST_SHORTCUTS_2";
    /**
     * Action and tag pairs like this one let a second shortcuts edge be refreshed on its own,
     * because a receiver matching "..._VIEW_2" does not match "..._VIEW". The copies w and x below
     * hold these two values.
     */
    public static String actionUpdateShortcutEdgeView = "ACTION_UPDATE_SHORTCUT_EDGE_VIEW";
    public static String actionUpdateShortcutEdgeView2 = "ACTION_UPDATE_SHORTCUT_EDGE_VIEW_2";
    public static String saveBackgroundType = "SAVE_BACKGROUND_TYPE";
    public static String saveBackgroundBlur = "SAVE_BACKGROUND_BLUR";
    public static String saveBackgroundOpacity = "SAVE_BACKGROUND_OPACITY";
    public static String saveBackgroundBlurSpecial = "SAVE_BACKGROUND_BLUR_SPECIAL";
    public static String saveBackgroundColor = "SAVE_BACKGROUND_COLOR";
    public static String enableDimBackground = "ENABLE_DIM_BACKGROUND";
    public static String enableAddButton = "ENABLE_ADD_BUTTON";
    public static String saveEnableService = "SAVE_ENABLE_SERVICE";
    /**
     * A dotted name rather than the upper-case style around it. G copies it, so both fields yield
     * the same key.
     */
    public static String backgroundPathKey = "com.sampledev.tools.edge.background_path";
    public static String actionUpdateBackgroundType = "ACTION_UPDATE_BACKGROUND_TYPE";
    public static String actionUpdateBackgroundBlur = "ACTION_UPDATE_BACKGROUND_BLUR";
    public static String actionUpdateBackgroundOpacity = "ACTION_UPDATE_BACKGROUND_OPACITY";
    public static String actionUpdateBackgroundPath = "ACTION_UPDATE_BACKGROUND_PATH";
    public static String actionUpdateBackgroundColor = "ACTION_UPDATE_BACKGROUND_COLOR";
    // for tabs
    public static String appEdgeTab = "APP_EDGE_TAB";
    /**
     * Every tab identifier from appEdgeTab through audioRecordEdge is also a key of
     * edgeTabImageUrls, so a lookup with any of them returns a preview address rather than null.
     */
    public static String appEdgeTab2 = "APP_EDGE_TAB_2";
    public static String callLogEdgeTab = "CALL_LOG_EDGE_TAB";
    public static String peopleEdgeTab = "PEOPLE_EDGE_TAB";
    public static String peopleEdgeTab2 = "PEOPLE_EDGE_TAB_2";
    public static String softkeyEdgeTab = "SOFTKEY_EDGE_TAB";
    public static String toolEdgeTab = "TOOL_EDGE_TAB";
    /**
     * Prefixed and unprefixed identifiers share one map. Lookups stay correct only while all
     * values in this group are distinct, since an equal pair would make the second put overwrite
     * the first.
     */
    public static String myFileEdge = "SAMPLEDEV_MYFILE_EDGE";
    public static String weatherEdge = "SAMPLEDEV_WEATHER_EDGE";
    public static String calendarEdge = "SAMPLEDEV_CALENDAR_EDGE";
    public static String musicEdge = "SAMPLEDEV_MUSIC_EDGE";
    public static String mediaEdge = "SAMPLEDEV_MEDIA_EDGE";
    public static String recentEdge = "SAMPLEDEV_RECENT_EDGE";
    public static String linkEdge = "SAMPLEDEV_LINK_EDGE";
    public static String linkEdge2 = "SAMPLEDEV_LINK_EDGE_2";
    public static String calculatorEdge = "SAMPLEDEV_CALCULATOR_EDGE";
    /**
     * messageEdge and widgetEdge have no short-name copy in this class: the alias list goes from
     * ab to ae, skipping ac and ad.
     */
    public static String messageEdge = "SAMPLEDEV_MESSAGE_EDGE";
    public static String widgetEdge = "SAMPLEDEV_WIDGET_EDGE";
    public static String quickToolEdge = "SAMPLEDEV_QUICK_TOOL_EDGE";
    public static String audioRecordEdge = "SAMPLEDEV_AUDIO_RECORD_EDGE";
    // shortcuts tab
    public static String tagShortcutEdgeView = "TAG_SHORTCUT_EDGE_VIEW";
    public static String tagShortcutEdgeView2 = "TAG_SHORTCUT_EDGE_VIEW_2";
    // whatsapp tab
    public static String tagWhatsappEdgeView = "TAG_WHATSAPP_EDGE_VIEW";
    /**
     * Neither tag in this pair has a short copy (the aliases jump from ah to ak), so only these
     * long names reach them in this class.
     */
    public static String tagWhatsappEdgeView2 = "TAG_WHATSAPP_EDGE_VIEW_2";
    public static String enableWhatsappType = "ENABLE_WHATSAPP_TYPE";
    /**
     * Package-style names. Android compares package and class names case-sensitively, so these
     * literals must match an installed app character for character to resolve.
     */
    public static String whatsappPackage = "com.whatsapp";
    public static String whatsappShortcutActivity = "com.whatsapp.CreateConversationShortcut";
    public static String yoWhatsapp2Package = "com.yowhatsapp2";
    public static String yoWhatsapp2ShortcutActivity = "com.yowhatsapp2.CreateConversationShortcut";
    /**
     * Equal to the platform's Intent.ACTION_CONFIGURATION_CHANGED string. The platform delivers
     * that broadcast only to receivers registered at run time, not to ones declared in a manifest.
     */
    public static String configurationChangedAction = "android.intent.action.CONFIGURATION_CHANGED";
    // for update list
    public static String actionUpdateAppsEdgeView = "ACTION_UPDATE_APPS_EDGE_VIEW";
    /**
     * A receiver reacts only to the action strings it filters on. The plain, _2 and RC variants
     * therefore address separate views without triggering each other.
     */
    public static String actionUpdateAppsEdgeView2 = "ACTION_UPDATE_APPS_EDGE_VIEW_2";
    public static String actionUpdateAppsEdgeRcView = "ACTION_UPDATE_APPS_EDGE_RC_VIEW";
    public static String actionUpdatePeopleEdgeView = "ACTION_UPDATE_PEOPLE_EDGE_VIEW";
    public static String actionUpdateLinkEdgeView = "ACTION_UPDATE_LINK_EDGE_VIEW";
    public static String actionUpdateLinkEdgeView2 = "ACTION_UPDATE_LINK_EDGE_VIEW_2";
    public static String actionUpdatePeopleEdgeView2 = "ACTION_UPDATE_PEOPLE_EDGE_VIEW_2";
    public static String actionUpdateEdgeRearange = "ACTION_UPDATE_EDGE_REARANGE";
    /**
     * The literal differs in spelling from the field name. ay copies the literal, and the literal
     * is what has to match on both sides.
     */
    public static String actionHideEdgeImmediately = "ACTION_HIDE_EDGE_IMEDIATELY";
    public static String actionRestartService = "ACTION_RESTART_SERVICE";
    public static String actionUpdateToolsEdgeView = "ACTION_UPDATE_TOOLS_EDGE_VIEW";
    /**
     * actionUpdateSoftkeyEdgeView has no short copy (aB is skipped between aA and aC), unlike its
     * neighbours.
     */
    public static String actionUpdateSoftkeyEdgeView = "ACTION_UPDATE_SOFTKEY_EDGE_VIEW";
    public static String actionHideInfoView = "ACTION_HIDE_INFO_VIEW";
    // for call log
    public static String requestReadCallLogSuccess = "REQUEST_READ_CALL_LOG_SUCSESS";
    /**
     * The limit-load pair has no short copy. aD covers the read-success key and aG covers
     * enableDirectCall, with aE and aF skipped.
     */
    public static String callLogLimitLoad = "CALLOG_LIMIT_LOAD";
    public static String enableCallLogLimitLoad = "ENABLE_CALLOG_LIMIT_LOAD";
    public static String enableDirectCall = "ENABLE_DIRECT_CALL";
    // vibration strength
    public static String actionUnregisterAllCustomView = "ACTION_UNREGISTER_ALL_CUSTOM_VIEW";
    public static String navigationVibrationStrength = "NAVIGATION_VIBRATION_STRENGTH";
    public static String actionUpdateVibrationStrength = "ACTION_UPDATE_VIBRATION_STRENGTH";
    // for screenshot
    public static String actionStartScreenShot = "ACTION_START_SCREEN_SHOT";
    public static String actionStopScreenShot = "ACTION_STOP_SCREEN_SHOT";
    public static String edgeEnableForceGround = "EDGE_ENABLE_FORCE_GROUND";
    public static String edgeEnableTryMode = "EDGE_ENABLE_TRY_MODE";
    /**
     * The two result extras end up far apart among the short names: aO copies extraResultIntent,
     * and dZ, the last alias, copies extraRecordResultIntent.
     */
    public static String extraResultIntent = "EXTRA_RESULT_INTENT";
    public static String extraRecordResultIntent = "EXTRA_RECORD_RESULT_INTENT";
    /**
     * Written into aP as the exact literal "ACTION_COPPY_FILE". Code that builds the action from
     * the field stays consistent, but code that types the text by hand must use this spelling.
     */
    public static String actionCopyFile = "ACTION_COPPY_FILE";
    public static String actionDetailFile = "ACTION_DETAIL_FILE";
    public static String actionDeleteFile = "ACTION_DELETE_FILE";
    public static String actionHideViewBrAction = "ACTION_HIDE_VIEW_BR_ACTION";
    public static String actionMoveFile = "ACTION_MOVE_FILE";
    public static String actionShowEdgeView = "ACTION_SHOW_EDGE_VIEW";
    /**
     * The four weather actions have no short copies: the aliases jump from aU to aY.
     */
    public static String actionUpdateWeather = "ACTION_UPDATE_WEATHER";
    public static String actionUpdateWeatherCity = "ACTION_UPDATE_WEATHER_CITY";
    public static String actionUpdateWeatherAdapter = "ACTION_UPDATE_WEATHER_ADAPTER";
    public static String actionUpdateWeatherUnit = "ACTION_UPDATE_WEATHER_UNIT";
    public static String actionUpdateMessage = "ACTION_UPDATE_MESSAGE";
    public static String actionUpdateWidgetEdgeView = "ACTION_UPDATE_WIDGET_EDGE_VIEW";
    public static String actionUpdateWidgetEdgeViewInac = "ACTION_UPDATE_WIDGET_EDGE_VIEW_INAC";
    public static String navigationFullScreenModeEdge = "NAVIGATION_FULL_SCREEN_MODE_EDGE";
    public static String actionUpdateNavigationFullScreenModeEdge = "ACTION_UPDATE_NAVIGATION_FULL_SCREEN_MODE_EDGE";
    /**
     * actionUpdatePlusButton has no short copy (bd is skipped), while the voice-record and
     * directory actions map to be, bf and bg.
     */
    public static String actionUpdatePlusButton = "ACTION_UPDATE_PLUS_BUTTON";
    public static String actionUpdateVoiceRecord = "ACTION_UPDATE_VOICE_RECORD";
    public static String actionUpdateLoadDir = "ACTION_UPDATE_LOAD_DIR";
    public static String actionUpdateLoadActionDir = "ACTION_UPDATE_LOAD_ACTION_DIR";
    // for calendar
    public static String actionCalendarChange = "ACTION_CALENDAR_CHANGE";
    /**
     * actionRefreshCalendar has no short copy (bi is skipped). bh copies only
     * actionCalendarChange.
     */
    public static String actionRefreshCalendar = "ACTION_REFRESH_CALENDAR";
    // update if needed
    public static String actionUpdateIfNeeded = "ACTION_UPDATE_IF_NEEDED";
    public static String actionUpdateDimBackground = "ACTION_UPDATE_DIM_BACKGROUND";
    // music control
    public static String packetActiveMedia = "PACKET_ACTIVE_MEDIA";
    /**
     * bl and bm copy the active-media pair. The _DEFAULT pair and mediaAppNameDefault are skipped
     * (bn to bp) before bq copies musicPlaybackState.
     */
    public static String componentActiveMedia = "COMPONENT_ACTIVE_MEDIA";
    public static String packetActiveMediaDefault = "PACKET_ACTIVE_MEDIA_DEFAULT";
    public static String componentActiveMediaDefault = "COMPONENT_ACTIVE_MEDIA_DEFAULT";
    public static String mediaAppNameDefault = "MEDIA_APP_NAME_DEFAULT";
    public static String musicPlaybackState = "MUSIC_PLAYBACK_STATE";
    public static String actionUpdateMusicView = "ACTION_UPDATE_MUSIC_VIEW";
    public static String actionForcePlay = "ACTION_FORCE_PLAY";
    public static String stringSignature = "STRING_SIGNATURE";
    public static String actionUpdateSongName = "ACTION_UPDATE_SONG_NAME";
    /**
     * Track metadata keys, copied in this same order to bv, bw, bx, by and bz.
     */
    public static String trackName = "TRACK_NAME";
    public static String artistName = "ARTIST_NAME";
    public static String albumArtistName = "ALBUM_ARTIST_NAME";
    public static String albumName = "ALBUM_NAME";
    public static String albumArtUri = "ALBUM_ART_URI";
    public static String actionUseMusicDefault = "ACTION_USE_MUSIC_DEFAULT";
    public static String forcePlayDefault = "FORCE_PLAY_DEFAULT";
    public static String actionUpdateForcePlay = "ACTION_UPDATE_FORCE_PLAY";
    /**
     * These three keys have no short copies: the aliases jump from bC to bG.
     */
    public static String proVersionKey = "@sampledev_pro_version";
    public static String donateVersionKey = "@sampledev_donate_version";
    public static String showAdsCountKey = "@SHOW_ADS_COUNT";
    public static String screenWidth = "SCREEN_WIDTH";
    public static String screenHeight = "SCREEN_HEIGHT";
    public static String loadFirstTime = "LOAD_FIRST_TIME";
    /**
     * needUpdateEdge and hidePlusButton have no short copies (bJ to bL are skipped).
     */
    public static String needUpdateEdge = "NEED_UPDATE_EDGE";
    public static String hidePlusButton = "HIDE_PLUS_BUTTON";

    /**
     * bM copies this value. Together with bN to bR, the short names read 100, 40, 800, 600, 0 and
     * 1000, in that order.
     */
    public static int listMaxCount = 100;
    /**
     * a copies this value, so a reads 18.
     */
    public static int defaultIconSize = 18;
    /**
     * b and c both read 10, but from different sources: b from defaultSpacing and c from
     * defaultColumnCount. Editing one literal moves only its own copy.
     */
    public static int defaultSpacing = 10;
    public static int defaultSmallSize = 40;
    public static int screenWidthLimit = 800;
    public static int screenHeightLimit = 600;
    public static int zeroValue = 0;
    public static int defaultColumnCount = 10;
    /**
     * defaultLineCount, weatherCity and defaultLayerSize have no short copies in this class.
     */
    public static int defaultLineCount = 3;
    public static String weatherCity = "weather_city";
    public static int defaultLayerSize = 9968;
    /**
     * Copied to bR.
     */
    public static int defaultDelayMillis = 1000;

    /**
     * ARGB with alpha 0xff (fully opaque) over RGB 0x009688. The literal is above
     * Integer.MAX_VALUE as an unsigned number, so Java stores it as the negative int -16738680;
     * code that compares it with a colour read back as an int must expect that sign. bS copies it.
     */
    public static int defaultBackgroundColor = 0xff009688;
    public static int whiteColor = 0xffffff;
    /**
     * Alpha 0x99 (153 of 255, about 60%) over the same RGB as defaultBackgroundColor, so it reads
     * as a translucent version of that colour. It has no short copy.
     */
    public static int defaultShadowColor = 0x99009688;
    /**
     * Alpha 0x5f (95 of 255, about 37%) over black. bT copies it.
     */
    public static int defaultBorderColor = 0x5f000000;

    public static String waitingRightEnable = "WAITING_RIGHT_ENABLE";
    public static String waitingRightVisible = "WAITING_RIGHT_VISIBLE";
    public static String waitingRightWidth = "WAITING_RIGHT_WIDTH";
    public static String waitingRightHeight = "WAITING_RIGHT_HEIGHT";
    public static String waitingRightPosition = "WAITING_RIGHT_POSITION";
    /**
     * waitingRightPositionReal has no short copy (bZ is skipped). The other waiting keys map to bU
     * through bY and then ca.
     */
    public static String waitingRightPositionReal = "WAITING_RIGHT_POSITION_REAL";
    public static String waitingRightColor = "WAITING_RIGHT_COLOR";
    public static String actionUpdateWaitingRight = "ACTION_UPDATE_WAITING_RIGHT";
    public static String actionRemoveEdgeView = "ACTION_REMOVE_EDGE_VIEW";
    public static String actionDeactiveService = "ACTION_DEACTIVE_SERVICE";
    public static String waitingShowBorder = "WAITING_SHOW_BORDER";
    public static String waitingVibration = "WAITING_VIBRATION";
    public static String waitingShowWhenTouch = "WAITING_SHOW_WHEN_TOUCH";
    public static String actionUpdateWaitingSettingsNormal = "ACTION_UPDATE_WAITING_SETTINGS_NORMAL";
    public static String actionUpdateWaitingBorder = "ACTION_UPDATE_WAITING_BORDER";
    /**
     * dD copies this value, 69696, and dC copies defaultTopOffset, 9696. The short names are
     * declared in the opposite order to these two.
     */
    public static int defaultMaxOffset = 69696;
    public static int defaultTopOffset = 9696;

    public static String bundleTitleDialog = "BUNDLE_TITLE_DIALOG";
    public static String bundleContainDialog = "BUNDLE_CONTAIN_DIALOG";
    /**
     * Also reachable as cl and as extraDialogType, so all three names yield "BUNDLE_ID_DIALOG".
     */
    public static String bundleIdDialog = "BUNDLE_ID_DIALOG";
    public static String bundleChangeTitleType = "BUNDLE_CHANGE_TITLE_TYPE";

    /**
     * No key from here through actionScreenshot has a short copy: the alias list jumps from cm
     * straight to cJ.
     */
    public static String reviewNotShowEdge = "REVIEW_NOT_SHOW_EDGE";
    public static String adsNewAdd = "ADS_NEW_ADD";
    public static String randomCountShowEdge = "RANDOM_COUNT_SHOW_EDGE";

    // button actions
    public static String actionButtonHome = "com.sampledev.tools.edgeScreen.BUTTON_HOME";
    /**
     * Each button action is a distinct full string, so a receiver filtering on one button never
     * fires for another.
     */
    public static String actionButtonBack = "com.sampledev.tools.edgeScreen.BUTTON_BACK";
    public static String actionButtonRecent = "com.sampledev.tools.edgeScreen.BUTTON_RECENT";
    public static String actionButtonLock = "com.sampledev.tools.edgeScreen.BUTTON_LOCK";
    public static String actionButtonPower = "com.sampledev.tools.edgeScreen.BUTTON_POWER";

    public static String actionButtonAutoBrightness = "com.sampledev.tools.edgeScreen.BUTTON_AUTO_BRIGHTNESS";
    public static String actionButtonAutoRotate = "com.sampledev.tools.edgeScreen.BUTTON_AUTO_ROTATE";
    public static String actionButtonBluetooth = "com.sampledev.tools.edgeScreen.BUTTON_BLUETOOTH";
    public static String actionButtonHotspot = "com.sampledev.tools.edgeScreen.BUTTON_HOTSPOT";
    public static String actionButtonWifi = "com.sampledev.tools.edgeScreen.BUTTON_WIFI";
    public static String actionButtonSilent = "com.sampledev.tools.edgeScreen.BUTTON_SILENT";
    public static String actionButtonFlash = "com.sampledev.tools.edgeScreen.BUTTON_FLASH";
    public static String actionButtonSplitScreen = "com.sampledev.tools.edgeScreen.BUTTON_SPLIT_SCREEN";

    public static String actionLocation = "com.sampledev.tools.edgeScreen.LOCATION";
    public static String actionData = "com.sampledev.tools.edgeScreen.DATA";
    public static String actionAirplane = "com.sampledev.tools.edgeScreen.AIRPLANE";
    public static String actionLastApp = "com.sampledev.tools.edgeScreen.LASTAPP";
    public static String actionAssistant = "com.sampledev.tools.edgeScreen.ASSISTANT";
    public static String actionScreenshot = "com.sampledev.tools.edgeScreen.SCREENSHOT";

    //for xnotch
    public static String s9LeftBottomCorner = "s9navigation.LEFT_BOTTOM_CORNER";
    /**
     * This group uses its own prefix. cJ through cU copy it in the same order as declared.
     */
    public static String s9RightBottomCorner = "s9navigation.RIGHT_BOTTOM_CORNER";
    public static String s9LeftTopCorner = "s9navigation.LEFT_TOP_CORNER";
    public static String s9RightTopCorner = "s9navigation.RIGHT_TOP_CORNER";
    public static String s9HorizontalBonus = "s9navigation.HORIZONTAL_BONUS";
    public static String s9RadiusCorner = "s9navigation.RADIUS_CORNER";
    public static String s9ColorNotch = "s9navigation.COLOR_NOTCH";
    public static String s9EnableXNotch = "s9navigation.ENABLE_XNOTCH";
    public static String s9VerticalBonus = "s9navigation.VERTICAL_BONUS";
    public static String s9ShowXNotch = "s9navigation.SHOW_XNOTCH";
    public static String s9ActionUpdateXNotch = "s9navigation.ACTION_UPDATE_XNOTCH";
    public static String s9ActionUpdateXNotchAddRemove = "s9navigation.ACTION_UPDATE_XNOTCH_ADD_REMOVE";

    /**
     * Copied in order to cV through da.
     */
    public static String hideSupportView = "HIDE_SUPPORT_VIEW";
    public static String actionHideSupportView = "ACTION_HIDE_SUPPORT_VIEW";
    public static String hideNavigationBar = "HIDE_NAVIAGTION_BAR";
    public static String hideInLandMode = "HIDE_IN_LAND_MODE";
    public static String actionHideNavigationBar = "ACTION_HIDE_NAVIAGTION_BAR";
    public static String actionHideInLandMode = "ACTION_HIDE_IN_LAND_MODE";

    public static String showInLockScreen = "SHOW_IN_LOCK_SCREEN";
    /**
     * Per-edge single-line keys and their update actions, copied to dc through dr. The first
     * shortcuts entry lands in do__2.
     */
    public static String peopleEdgeOneLine1 = "PEOPLE_EDGE_ONE_LINE_1";
    public static String peopleEdgeOneLine2 = "PEOPLE_EDGE_ONE_LINE_2";
    public static String actionUpdateOneLinePeople1 = "ACTION_UPDATE_ONE_LINE_PEOPLE_1";
    public static String actionUpdateOneLinePeople2 = "ACTION_UPDATE_ONE_LINE_PEOPLE_2";
    public static String appsEdgeOneLine1 = "APPS_EDGE_ONE_LINE_1";
    public static String appsEdgeOneLine2 = "APPS_EDGE_ONE_LINE_2";
    public static String actionUpdateOneLineApps1 = "ACTION_UPDATE_ONE_LINE_APPS_1";
    public static String actionUpdateOneLineApps2 = "ACTION_UPDATE_ONE_LINE_APPS_2";
    public static String linkEdgeOneLine1 = "LINK_EDGE_ONE_LINE_1";
    public static String linkEdgeOneLine2 = "LINK_EDGE_ONE_LINE_2";
    public static String actionUpdateOneLineLink1 = "ACTION_UPDATE_ONE_LINE_LINK_1";
    public static String actionUpdateOneLineLink2 = "ACTION_UPDATE_ONE_LINE_LINK_2";
    public static String shortcutsEdgeOneLine1 = "SHORTCUTS_EDGE_ONE_LINE_1";
    public static String shortcutsEdgeOneLine2 = "SHORTCUTS_EDGE_ONE_LINE_2";
    public static String actionUpdateOneLineShortcuts1 = "ACTION_UPDATE_ONE_LINE_SHORTCUTS_1";
    public static String actionUpdateOneLineShortcuts2 = "ACTION_UPDATE_ONE_LINE_SHORTCUTS_2";

    public static String whatsappEdgeOneLine1 = "WHATSAPP_EDGE_ONE_LINE_1";
    public static String whatsappEdgeOneLine2 = "WHATSAPP_EDGE_ONE_LINE_2";
    public static String actionUpdateOneLineWhatsapp1 = "ACTION_UPDATE_ONE_LINE_WHATSAPP_1";
    public static String actionUpdateOneLineWhatsapp2 = "ACTION_UPDATE_ONE_LINE_WHATSAPP_2";
    /**
     * The saved-list and view-update keys below are interleaved differently from their copies:
     * saveListWhatsapp and saveListWhatsapp2 have none (dw and dx are skipped), while the two view
     * actions go to dy and dz.
     */
    public static String saveListWhatsapp = "SAVE_LIST_WHATSAPP";
    public static String saveListWhatsapp2 = "SAVE_LIST_WHATSAPP_2";
    public static String actionUpdateWhatsappEdgeView = "ACTION_UPDATE_WHATSAPP_EDGE_VIEW";
    public static String actionUpdateWhatsappEdgeView2 = "ACTION_UPDATE_WHATSAPP_EDGE_VIEW_2";
    public static String toolsEdgeOneLine1 = "TOOLS_EDGE_ONE_LINE_1";
    public static String actionUpdateOneLineTools1 = "ACTION_UPDATE_ONE_LINE_TOOLS_1";

    /**
     * smsFilter, localPosition and updateDataWhenChangeLocation have no short copies (dE to dG are
     * skipped). localValue maps to dH.
     */
    public static String smsFilter = "SAMPLEDEV_SMS_FILTER";

    public static String localPosition = "SAMPLEDEV_LOCAL_POSITION";
    public static String updateDataWhenChangeLocation = "UPDATE_DATA_WHEN_CHANGE_LOCATION";
    public static String localValue = "SAMPLEDEV_LOCAL_VALUE";

    /**
     * defaultLabel, updateAppEdgeNew and enableEdgeLighting have no short copies. The folder and
     * title actions map to dJ through dL.
     */
    public static String defaultLabel = "DEFAULT_LABEL";
    public static String actionUpdateNewFolder = "ACTION_UPDATE_NEW_FOLDER";
    public static String actionUpdateEditFolder = "ACTION_UPDATE_EDIT_FOLDER";
    public static String actionUpdateEditTitle = "ACTION_UPDATE_EDIT_TITLE";
    public static String updateAppEdgeNew = "UPDATE_APP_EDGE_NEW";
    public static String edgeLightingCorner = "EDGE_LIGHTING_CORNER";
    public static String edgeLightingDuration = "EDGE_LIGHTING_DURATION";
    public static String edgeLightingSize = "EDGE_LIGHTING_SIZE";
    public static String edgeLightingStyle = "EDGE_LIGHTING_STYLE";
    public static String edgeLightingTime = "EDGE_LIGHTING_TIME";
    public static String edgeLightingType = "EDGE_LIGHTING_TYPE";
    public static String enableEdgeLighting = "ENABLE_EDGE_LIGHTING";
    public static String edgeLightingUpdateRangeColor = "EDGE_LIGHTING_UPDATE_RANGE_COLOR";
    public static String edgeLightingNewNotification = "EDGE_LIGHTING_NEW_NOTIFICATION";
    /**
     * Equal to the platform's phone-state broadcast action. Receiving that broadcast requires the
     * phone-state permission.
     */
    public static String phoneStateAction = "android.intent.action.PHONE_STATE";

    // Short names the callers still use, in the order of the original declarations. Each one
    // copies a key declared above, so it must stay below its target, and a later reassignment of
    // the key does not reach it.
    // a, b and c are the slot limits: a is the size of every edge list, b of an app folder, c the
    // free-version share. The ints and colours of the handle (bM..bT) follow the same guess: both
    // sets match the callers by value, not by anything the callers name.
    public static int a = defaultIconSize;
    /**
     * Reads 10, copied from defaultSpacing.
     */
    public static int b = defaultSpacing;
    public static int c = defaultColumnCount;
    /**
     * The only short copy taken from the list keys at the top. The rest of the sequence starts at
     * the shortcut action pair.
     */
    public static String j = saveListAppsRecent;
    public static String w = actionUpdateShortcutEdgeView;
    public static String x = actionUpdateShortcutEdgeView2;
    public static String y = saveBackgroundType;
    public static String z = saveBackgroundBlur;
    public static String A = saveBackgroundOpacity;
    public static String B = saveBackgroundBlurSpecial;
    public static String C = saveBackgroundColor;
    public static String D = enableDimBackground;
    public static String E = enableAddButton;
    public static String F = saveEnableService;
    public static String G = backgroundPathKey;
    public static String H = actionUpdateBackgroundType;
    public static String I = actionUpdateBackgroundBlur;
    public static String J = actionUpdateBackgroundOpacity;
    public static String K = actionUpdateBackgroundPath;
    public static String L = actionUpdateBackgroundColor;
    public static String M = appEdgeTab;
    public static String N = appEdgeTab2;
    public static String O = callLogEdgeTab;
    public static String P = peopleEdgeTab;
    public static String Q = peopleEdgeTab2;
    public static String R = softkeyEdgeTab;
    public static String S = toolEdgeTab;
    public static String T = myFileEdge;
    public static String U = weatherEdge;
    public static String V = calendarEdge;
    public static String W = musicEdge;
    public static String X = mediaEdge;
    public static String Y = recentEdge;
    public static String Z = linkEdge;
    /**
     * After Z the names continue as two letters, with gaps wherever a key has no copy.
     */
    public static String aa = linkEdge2;
    public static String ab = calculatorEdge;
    public static String ae = quickToolEdge;
    public static String af = audioRecordEdge;
    public static String ag = tagShortcutEdgeView;
    public static String ah = tagShortcutEdgeView2;
    public static String ak = enableWhatsappType;
    public static String al = whatsappPackage;
    public static String am = whatsappShortcutActivity;
    public static String an = yoWhatsapp2Package;
    public static String ao = yoWhatsapp2ShortcutActivity;
    public static String ap = configurationChangedAction;
    public static String aq = actionUpdateAppsEdgeView;
    public static String ar = actionUpdateAppsEdgeView2;
    /**
     * as is not a reserved word in Java, so it is usable as a field name, unlike do further down.
     */
    public static String as = actionUpdateAppsEdgeRcView;
    public static String at = actionUpdatePeopleEdgeView;
    public static String au = actionUpdateLinkEdgeView;
    public static String av = actionUpdateLinkEdgeView2;
    public static String aw = actionUpdatePeopleEdgeView2;
    public static String ax = actionUpdateEdgeRearange;
    public static String ay = actionHideEdgeImmediately;
    public static String az = actionRestartService;
    public static String aA = actionUpdateToolsEdgeView;
    public static String aC = actionHideInfoView;
    public static String aD = requestReadCallLogSuccess;
    public static String aG = enableDirectCall;
    public static String aH = actionUnregisterAllCustomView;
    public static String aI = navigationVibrationStrength;
    public static String aJ = actionUpdateVibrationStrength;
    public static String aK = actionStartScreenShot;
    public static String aL = actionStopScreenShot;
    public static String aM = edgeEnableForceGround;
    public static String aN = edgeEnableTryMode;
    public static String aO = extraResultIntent;
    public static String aP = actionCopyFile;
    public static String aQ = actionDetailFile;
    public static String aR = actionDeleteFile;
    public static String aS = actionHideViewBrAction;
    public static String aT = actionMoveFile;
    public static String aU = actionShowEdgeView;
    /**
     * aY follows aU directly, leaving aV to aX unused.
     */
    public static String aY = actionUpdateMessage;
    public static String aZ = actionUpdateWidgetEdgeView;
    public static String ba = actionUpdateWidgetEdgeViewInac;
    public static String bb = navigationFullScreenModeEdge;
    public static String bc = actionUpdateNavigationFullScreenModeEdge;
    public static String be = actionUpdateVoiceRecord;
    public static String bf = actionUpdateLoadDir;
    public static String bg = actionUpdateLoadActionDir;
    public static String bh = actionCalendarChange;
    public static String bj = actionUpdateIfNeeded;
    public static String bk = actionUpdateDimBackground;
    public static String bl = packetActiveMedia;
    public static String bm = componentActiveMedia;
    public static String bq = musicPlaybackState;
    public static String bt = stringSignature;
    public static String bu = actionUpdateSongName;
    public static String bv = trackName;
    public static String bw = artistName;
    public static String bx = albumArtistName;
    public static String by = albumName;
    public static String bz = albumArtUri;
    public static String bA = actionUseMusicDefault;
    public static String bB = forcePlayDefault;
    public static String bC = actionUpdateForcePlay;
    public static String bG = screenWidth;
    public static String bH = screenHeight;
    public static String bI = loadFirstTime;
    // handle: width max and default, height max and default, position default and range, colour,
    // stroke colour
    public static int bM = listMaxCount;
    /**
     * Reads 40, from defaultSmallSize.
     */
    public static int bN = defaultSmallSize;
    public static int bO = screenWidthLimit;
    public static int bP = screenHeightLimit;
    /**
     * Reads 0, from zeroValue.
     */
    public static int bQ = zeroValue;
    public static int bR = defaultDelayMillis;
    /**
     * Holds the same negative int as defaultBackgroundColor, -16738680, because assignment copies
     * the int value.
     */
    public static int bS = defaultBackgroundColor;
    public static int bT = defaultBorderColor;
    public static String bU = waitingRightEnable;
    public static String bV = waitingRightVisible;
    public static String bW = waitingRightWidth;
    public static String bX = waitingRightHeight;
    public static String bY = waitingRightPosition;
    /**
     * ca follows bY directly.
     */
    public static String ca = waitingRightColor;
    public static String cb = actionUpdateWaitingRight;
    public static String cc = actionRemoveEdgeView;
    public static String cd = actionDeactiveService;
    public static String ce = waitingShowBorder;
    public static String cf = waitingVibration;
    public static String cg = waitingShowWhenTouch;
    public static String ch = actionUpdateWaitingSettingsNormal;
    public static String ci = actionUpdateWaitingBorder;
    public static String cj = bundleTitleDialog;
    public static String ck = bundleContainDialog;
    public static String cl = bundleIdDialog;
    public static String cm = bundleChangeTitleType;
    public static String cJ = s9LeftBottomCorner;
    public static String cK = s9RightBottomCorner;
    public static String cL = s9LeftTopCorner;
    public static String cM = s9RightTopCorner;
    public static String cN = s9HorizontalBonus;
    public static String cO = s9RadiusCorner;
    public static String cP = s9ColorNotch;
    public static String cQ = s9EnableXNotch;
    public static String cR = s9VerticalBonus;
    public static String cS = s9ShowXNotch;
    public static String cT = s9ActionUpdateXNotch;
    public static String cU = s9ActionUpdateXNotchAddRemove;
    public static String cV = hideSupportView;
    public static String cW = actionHideSupportView;
    public static String cX = hideNavigationBar;
    public static String cY = hideInLandMode;
    public static String cZ = actionHideNavigationBar;
    public static String da = actionHideInLandMode;
    public static String db = showInLockScreen;
    public static String dc = peopleEdgeOneLine1;
    public static String dd = peopleEdgeOneLine2;
    public static String de = actionUpdateOneLinePeople1;
    public static String df = actionUpdateOneLinePeople2;
    public static String dg = appsEdgeOneLine1;
    public static String dh = appsEdgeOneLine2;
    public static String di = actionUpdateOneLineApps1;
    public static String dj = actionUpdateOneLineApps2;
    public static String dk = linkEdgeOneLine1;
    public static String dl = linkEdgeOneLine2;
    public static String dm = actionUpdateOneLineLink1;
    public static String dn = actionUpdateOneLineLink2;
    // "do" is a keyword
    public static String do__2 = shortcutsEdgeOneLine1;
    /**
     * dp and keyOneLineShortcuts2 both copy shortcutsEdgeOneLine2.
     */
    public static String dp = shortcutsEdgeOneLine2;
    public static String dq = actionUpdateOneLineShortcuts1;
    public static String dr = actionUpdateOneLineShortcuts2;
    public static String ds = whatsappEdgeOneLine1;
    public static String dt = whatsappEdgeOneLine2;
    public static String du = actionUpdateOneLineWhatsapp1;
    public static String dv = actionUpdateOneLineWhatsapp2;
    public static String dy = actionUpdateWhatsappEdgeView;
    public static String dz = actionUpdateWhatsappEdgeView2;
    public static String dA = toolsEdgeOneLine1;
    public static String dB = actionUpdateOneLineTools1;
    // panel colour markers: background drawn as the shadow, text left as it is
    public static int dC = defaultTopOffset;
    /**
     * Reads 69696, from defaultMaxOffset.
     */
    public static int dD = defaultMaxOffset;
    public static String dH = localValue;
    public static String dJ = actionUpdateNewFolder;
    public static String dK = actionUpdateEditFolder;
    public static String dL = actionUpdateEditTitle;
    public static String dN = edgeLightingCorner;
    public static String dO = edgeLightingDuration;
    public static String dP = edgeLightingSize;
    public static String dQ = edgeLightingStyle;
    public static String dR = edgeLightingTime;
    public static String dS = edgeLightingType;
    public static String dU = edgeLightingUpdateRangeColor;
    public static String dV = edgeLightingNewNotification;
    public static String dW = phoneStateAction;
    /**
     * Last short copy. It holds "EXTRA_RECORD_RESULT_INTENT", the partner of aO far above.
     */
    public static String dZ = extraRecordResultIntent;
    // other names for keys above
    public static String extraDialogType = bundleIdDialog;
    /**
     * Three fields now hold "SHORTCUTS_EDGE_ONE_LINE_1": shortcutsEdgeOneLine1, do__2 and this
     * one. Each is a copy taken at initialization, so reassigning one later leaves the other two
     * unchanged.
     */
    public static String keyOneLineShortcuts1 = shortcutsEdgeOneLine1;
    public static String keyOneLineShortcuts2 = shortcutsEdgeOneLine2;

    // runs after all keys above are assigned
    static {
        // Each key is read from its field at this moment. If this block were moved above the key
        // declarations, the qualified reads would yield null. HashMap accepts a null key, so all
        // 24 puts would land on that single key, leaving a map of size 1 that holds the last
        // address.
        edgeTabImageUrls.put(ctj.appEdgeTab, "https://images.example/Apps1.jpg");
        edgeTabImageUrls.put(ctj.appEdgeTab2, "https://images.example/Apps1.jpg");
        // A later reassignment of a key field leaves its entry under the old string, so
        // HashMap.get with the new value returns null.
        edgeTabImageUrls.put(ctj.calculatorEdge, "https://images.example/Calcualator.jpg");
        edgeTabImageUrls.put(ctj.callLogEdgeTab, "https://images.example/CallLog.jpg");
        edgeTabImageUrls.put(ctj.calendarEdge, "https://images.example/Event.jpg");
        edgeTabImageUrls.put(ctj.myFileEdge, "https://images.example/File.jpg");
        edgeTabImageUrls.put(ctj.linkEdge, "https://images.example/Link1.jpg");
        // Distinct keys may share one address, as each first/second tab pair does here. HashMap
        // keeps them as separate entries.
        edgeTabImageUrls.put(ctj.linkEdge2, "https://images.example/Link1.jpg");
        edgeTabImageUrls.put(ctj.musicEdge, "https://images.example/music2.jpg");
        edgeTabImageUrls.put(ctj.peopleEdgeTab, "https://images.example/People1.jpg");
        edgeTabImageUrls.put(ctj.peopleEdgeTab2, "https://images.example/People%2B2.jpg");
        edgeTabImageUrls.put(ctj.quickToolEdge, "https://images.example/compass1.jpg");
        edgeTabImageUrls.put(ctj.tagShortcutEdgeView, "https://images.example/Shortcut1.jpg");
        edgeTabImageUrls.put(ctj.tagShortcutEdgeView2, "https://images.example/Shortcut1.jpg");
        edgeTabImageUrls.put(ctj.toolEdgeTab, "https://images.example/Tools.jpg");
        edgeTabImageUrls.put(ctj.softkeyEdgeTab, "https://images.example/Virtual%2BTools.jpg");
        edgeTabImageUrls.put(ctj.weatherEdge, "https://images.example/Weather.jpg");
        // messageEdge and widgetEdge get entries here even though they have no short copies, so
        // callers must use the long names to look them up.
        edgeTabImageUrls.put(ctj.messageEdge, "https://images.example/mes.jpg");
        edgeTabImageUrls.put(ctj.recentEdge, "https://images.example/recent.jpg");
        edgeTabImageUrls.put(ctj.tagWhatsappEdgeView, "https://images.example/whatsapp.jpg");
        edgeTabImageUrls.put(ctj.tagWhatsappEdgeView2, "https://images.example/whatsapp.jpg");
        edgeTabImageUrls.put(ctj.widgetEdge, "https://images.example/widget.jpg");
        edgeTabImageUrls.put(ctj.audioRecordEdge, "https://images.example/voice_record.jpg");
        // Twenty-four puts with twenty-four distinct keys give a map of size 24. Iterating a
        // HashMap does not follow this put order, and writing to it from several threads after
        // initialization would need outside locking.
        edgeTabImageUrls.put(ctj.mediaEdge, "https://images.example/media.jpg");
    }
}
