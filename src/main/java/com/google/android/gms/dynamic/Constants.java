package com.google.android.gms.dynamic;

/**
 * The name AppUtils and the readable views use for ctj. Its static fields are reached through
 * this class; the names below stand for keys of ctj under the names those callers use.
 */
public final class Constants extends ctj {
    // stored lists: the pref key and the action broadcast after each save
    public static String KEY_PRIMARY_EDGE_ITEMS = saveListApps;
    public static String ACTION_PRIMARY_EDGE_ITEMS_CHANGED = actionUpdateAppsEdgeView;
    public static String KEY_SECONDARY_EDGE_ITEMS = saveListApps2;
    public static String ACTION_SECONDARY_EDGE_ITEMS_CHANGED = actionUpdateAppsEdgeView2;
    public static String KEY_EDGE_ICON_ITEMS = saveListAppsRecent;
    public static String KEY_APP_SHORTCUTS = saveListContacts;
    public static String ACTION_APP_SHORTCUTS_CHANGED = actionUpdatePeopleEdgeView;
    public static String KEY_SHORTCUT_LIST = saveListContacts2;
    public static String ACTION_SHORTCUT_LIST_CHANGED = actionUpdatePeopleEdgeView2;
    public static String KEY_PANEL_LIST = saveListQuickLink;
    public static String ACTION_PANEL_LIST_CHANGED = actionUpdateLinkEdgeView;
    public static String KEY_PANEL_LIST_2 = saveListQuickLink2;
    public static String ACTION_PANEL_LIST_2_CHANGED = actionUpdateLinkEdgeView2;
    public static String KEY_EDGE_PANELS = saveListEdgesView;
    public static String ACTION_EDGE_PANELS_CHANGED = actionUpdateEdgeRearange;
    public static String KEY_SOFT_KEY_BUTTONS = saveListSoftKey;
    public static String ACTION_SOFT_KEY_BUTTONS_CHANGED = actionUpdateSoftkeyEdgeView;
    public static String KEY_SOFT_KEY_ITEMS = saveListTools;
    public static String ACTION_SOFT_KEY_ITEMS_CHANGED = actionUpdateToolsEdgeView;
    public static String KEY_EDGE_LOCK_ITEMS = saveListWidget;
    public static String KEY_EDGE_SETTINGS = saveListLighting;
    public static String KEY_COLORS = saveColorIncomingCall;
    public static String KEY_SOFT_KEY_SLOTS = saveListShortcuts;
    public static String ACTION_SOFT_KEY_SLOTS_CHANGED = actionUpdateShortcutEdgeView;
    public static String KEY_SECONDARY_SLOTS = saveListShortcuts2;
    public static String ACTION_SECONDARY_SLOTS_CHANGED = actionUpdateShortcutEdgeView2;
    public static String KEY_EDGE_SLOTS = saveListWhatsapp;
    public static String ACTION_EDGE_SLOTS_CHANGED = actionUpdateWhatsappEdgeView;
    public static String KEY_LEGACY_SLOTS = saveListWhatsapp2;
    public static String ACTION_LEGACY_SLOTS_CHANGED = actionUpdateWhatsappEdgeView2;
    public static String KEY_FEATURE_ENABLED = proVersionKey;
    public static String PREF_RATE_DONE = reviewNotShowEdge;
    // slots of an edge list and of an app folder
    public static int ITEM_COUNT = a;
    public static int KEYED_ITEM_COUNT = b;

    // panel ids
    public static String PANEL_APP = appEdgeTab;
    public static String PANEL_APP_2 = appEdgeTab2;
    public static String PANEL_PEOPLE = peopleEdgeTab;
    public static String PANEL_PEOPLE_2 = peopleEdgeTab2;
    public static String PANEL_SOFT_KEY = softkeyEdgeTab;
    public static String PANEL_EDGE_TOOLS = toolEdgeTab;
    public static String PANEL_BROWSER = myFileEdge;
    public static String PANEL_WEATHER = weatherEdge;
    public static String PANEL_CALENDAR = calendarEdge;
    public static String PANEL_MUSIC = musicEdge;
    public static String PANEL_MEDIA = mediaEdge;
    public static String PANEL_RECENT = recentEdge;
    public static String PANEL_LINK = linkEdge;
    public static String PANEL_LINK_2 = linkEdge2;
    public static String PANEL_CALCULATOR = calculatorEdge;
    public static String PANEL_WIDGET = widgetEdge;
    public static String PANEL_QUICK_TOOLS = quickToolEdge;
    public static String PANEL_AUDIO_RECORD = audioRecordEdge;
    public static String PANEL_SHORTCUT = tagShortcutEdgeView;
    public static String PANEL_SHORTCUT_2 = tagShortcutEdgeView2;
    public static String PANEL_WHATSAPP = tagWhatsappEdgeView;
    public static String PANEL_WHATSAPP_2 = tagWhatsappEdgeView2;
    // the two panels the default list no longer has
    public static String PANEL_RETIRED = callLogEdgeTab;
    public static String PANEL_RETIRED_2 = messageEdge;
    // colour markers of a panel (ctj.dC, ctj.dD)
    public static int PANEL_COLOR_PRIMARY = defaultTopOffset;
    public static int PANEL_COLOR_SECONDARY = defaultMaxOffset;

    // soft keys
    public static String SOFT_KEY_HOME = actionButtonHome;
    public static String SOFT_KEY_BACK = actionButtonBack;
    public static String SOFT_KEY_RECENT = actionButtonRecent;
    public static String SOFT_KEY_LOCK = actionButtonLock;
    public static String SOFT_KEY_POWER = actionButtonPower;
    public static String SOFT_KEY_AUTO_BRIGHTNESS = actionButtonAutoBrightness;
    public static String SOFT_KEY_AUTO_ROTATE = actionButtonAutoRotate;
    public static String SOFT_KEY_BLUETOOTH = actionButtonBluetooth;
    public static String SOFT_KEY_HOTSPOT = actionButtonHotspot;
    public static String SOFT_KEY_WIFI = actionButtonWifi;
    public static String SOFT_KEY_SILENT = actionButtonSilent;
    public static String SOFT_KEY_FLASH = actionButtonFlash;
    public static String SOFT_KEY_SPLIT = actionButtonSplitScreen;
    public static String SOFT_KEY_LOCATION = actionLocation;
    public static String SOFT_KEY_DATA = actionData;
    public static String SOFT_KEY_AIR_PLANE = actionAirplane;
    public static String SOFT_KEY_LAST_APP = actionLastApp;
    public static String SOFT_KEY_ASSISTANT = actionAssistant;
    public static String SOFT_KEY_SCREENSHOT = actionScreenshot;

    // dialog extras, read back as ctj.cl, cj, ck and cm
    public static String diaID = bundleIdDialog;
    public static String keyDialogType = bundleIdDialog;
    public static String keyDialogTitle = bundleTitleDialog;
    public static String keyDialogMessage = bundleContainDialog;
    public static String EXTRA_TYPE = bundleChangeTitleType;

    public static String megaCalendarEdge = calendarEdge;
    public static String megaMusicEdge = musicEdge;
    public static String megaFileEdge = myFileEdge;
    public static String megaWeatherEdge = weatherEdge;
    public static String linkEdgeColorKey = linkEdge;
    public static String linkEdgeColorKey2 = linkEdge2;
}
