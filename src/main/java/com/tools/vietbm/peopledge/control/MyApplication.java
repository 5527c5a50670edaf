/*
 * Sets up process-wide state when the app starts and keeps it in public static fields that other
 * code reads. onCreate builds the supported locale list from two resource arrays, then creates the
 * preference store, widget manager and widget host. It then creates the locale changer exactly
 * once, restores the saved locale or picks a best match, and applies it. After that it records the
 * screen size, reads the bar icon pack, caches per-item color arrays and starts loading an
 * interstitial ad. onConfigurationChanged reads the changer that onCreate stores in cqs.a, so it
 * relies on onCreate having run first.
 */
package com.tools.vietbm.peopledge.control;

import android.annotation.SuppressLint;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import com.google.android.gms.dynamic.cqp;
import com.google.android.gms.dynamic.cqr;
import com.google.android.gms.dynamic.cqs;
import com.google.android.gms.dynamic.cqt;
import com.google.android.gms.dynamic.cqu;
import com.google.android.gms.dynamic.LocaleMode;
import com.google.android.gms.dynamic.cqw;
import com.google.android.gms.dynamic.cqx;
import com.google.android.gms.dynamic.cqy;
import com.google.android.gms.dynamic.LocalePair;
import com.google.android.gms.dynamic.crd;
import com.google.android.gms.dynamic.InterstitialManager;
import com.google.android.gms.dynamic.ReloadAdListener;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ScreenSizeUtil;
import com.google.android.gms.dynamic.EdgeSettingItem;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.EdgeWidgetHost;
import com.google.android.gms.dynamic.yw;
import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class MyApplication extends Application {

    /**
     * Null until onCreate assigns it. loadIconColors and the ad manager both read it, so onCreate
     * creates it before calling either of them.
     */
    @SuppressLint("StaticFieldLeak")
    public static PrefStore prefs;
    public static AppWidgetManager widgetManager;
    /**
     * Filled by loadIconColors. A later setting item with the same key b replaces the array stored
     * by an earlier one.
     */
    public static HashMap<String, int[]> iconColors = new HashMap<>();
    @SuppressLint("StaticFieldLeak")
    public static InterstitialManager adManager;
    public static EdgeWidgetHost dataStore;
    /**
     * Appended to in onCreate, in the order of the resource arrays. Its first entry is the
     * fallback when no locale match is found.
     */
    public static final ArrayList<Locale> supportedLocales = new ArrayList<>();
    public static boolean hasBarIconPack = false;
    /**
     * "DEFAULT" means no pack is chosen. hasBarIconPack becomes true only when the stored value
     * differs from it.
     */
    public static String barIconPack = "DEFAULT";

    /**
     * Reads the setting items from prefs through ctp.b and stores an array for each item whose k
     * is true. The result of getApplicationContext is discarded.
     */
    private void loadIconColors() {
        getApplicationContext();
        final ArrayList<EdgeSettingItem> settings = ctp.b(MyApplication.prefs);
        // An empty list leaves iconColors unchanged.
        if (settings.size() > 0) {
            for (EdgeSettingItem item : settings) {
                if (item.k) {
                    // The first element holds the number of colors that follow.
                    int[] colors = new int[item.d + 1];
                    // For d from 2 to 6, the array is d followed by d fields, for example d = 3
                    // gives {3, e, f, g} of length 4. Any other d keeps the zero-filled array of
                    // length d + 1.
                    switch (item.d) {
                        case 2:
                            colors = new int[]{item.d, item.e, item.f};
                            break;
                        case 3:
                            colors = new int[]{item.d, item.e, item.f, item.g};
                            break;
                        case 4:
                            colors = new int[]{item.d, item.e, item.f, item.g, item.h};
                            break;
                        case 5:
                            colors = new int[]{item.d, item.e, item.f, item.g, item.h, item.i};
                            break;
                        case 6:
                            colors = new int[]{item.d, item.e, item.f, item.g, item.h, item.i, item.j};
                            break;
                        default:
                            break;
                    }
                    iconColors.put(item.b, colors);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the call that ends onCreate, passing the value held in changer.c. It would fail
        // if cqs.a were still null.
        final cqt changer = cqs.a;
        changer.b.a(changer.c);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate() {
        boolean packSelected = false;
        super.onCreate();
        // The two arrays are paired by index. entries must be at least as long as values, or the
        // loop throws.
        final String[] values = getResources().getStringArray(R.array.language_values);
        final String[] entries = getResources().getStringArray(R.array.language_entries);
        for (int i = 0; i < values.length; i++) {
            final Locale locale = new Locale(values[i], entries[i]);
            supportedLocales.add(locale);
        }
        MyApplication.prefs = new PrefStore(MyApplication.this.getApplicationContext(), "com.selsalor.data.pref");
        MyApplication.widgetManager = AppWidgetManager.getInstance(this.getApplicationContext());
        MyApplication.dataStore = new EdgeWidgetHost(this.getApplicationContext());

        // Initialize the locale changer: restore the saved locale, or pick the best match
        // between the supported locales and the system locales.
        final Context applicationContext = MyApplication.this.getApplicationContext();
        final cqy matcher = new cqy();
        final LocaleMode matchMode = LocaleMode.PreferSupportedLocale;
        // cqs.a is static, so a second initialization in the same process is refused.
        if (cqs.a != null) {
            throw new IllegalStateException("LocaleChanger is already initialized");
        }
        // On API 24 and later the full system locale list is used, converted through crd.a. Older
        // versions supply only the single default locale.
        final cqt changer = new cqt(new cqu(applicationContext),
                new cqw(MyApplication.supportedLocales,
                        Build.VERSION.SDK_INT >= 24 ? crd.a(LocaleList.getDefault())
                                : Collections.singletonList(Locale.getDefault()), matcher, matchMode),
                new cqp(applicationContext));
        cqs.a = changer;
        // An empty language string means nothing is saved, so the code goes straight to matching.
        final String savedLanguage = cqu.a.getString("language", "");
        Locale savedLocale;
        if (!savedLanguage.isEmpty()) {
            savedLocale = new Locale(savedLanguage, cqu.a.getString("country", ""), cqu.a.getString("variant", ""));
        } else {
            savedLocale = null;
        }
        if (savedLocale != null) {
            try {
                // If the saved locale cannot be resolved, cqx is thrown and savedLocale is reset.
                // The code then falls through to the matching branch below.
                changer.c = changer.a.a(savedLocale);
            } catch (cqx e) {
                savedLocale = null;
            }
        }
        if (savedLocale == null) {
            final cqw resolver = changer.a;
            // When nothing matches, the first supported locale fills both halves of the pair, so
            // supportedLocales must not be empty or get(0) throws.
            final LocalePair match = resolver.c.a(resolver.a, resolver.b);
            final cqr localePair;
            if (match != null) {
                localePair = new cqr(match.supportedLocale, match.getLocale(resolver.d));
            } else {
                localePair = new cqr(resolver.a.get(0), resolver.a.get(0));
            }
            // The pair's second value becomes changer.c, and its first value is passed to cqu.a.
            changer.c = localePair.b;
            cqu.a(localePair.a);
        }
        // Runs whether the locale was restored or matched.
        changer.b.a(changer.c);

        // The screen width and height are written to prefs under the keys ctj.bG and ctj.bH.
        ctk.b(prefs, ctj.bG, ScreenSizeUtil.getScreenWidth(getApplicationContext()));
        ctk.b(prefs, ctj.bH, ScreenSizeUtil.getScreenHeight(getApplicationContext()));

        MyApplication.barIconPack = ctk.b(prefs, "BAR_ICON_PACK", "DEFAULT");
        // packSelected is never set to true, so the result depends only on the pack differing from
        // "DEFAULT".
        MyApplication.hasBarIconPack = !MyApplication.barIconPack.equals("DEFAULT") ? true : packSelected;
        loadIconColors();

        // Created after prefs because it takes the store as an argument.
        MyApplication.adManager = new InterstitialManager(this.getApplicationContext(), MyApplication.prefs);
        // adManager.interstitial is assigned before the ad unit id and listener are set on it.
        adManager.interstitial = new yw(adManager.context);
        adManager.interstitial.a(adManager.context.getResources().getString(R.string.popup_ad_unit_id));
        adManager.interstitial.a(new ReloadAdListener(adManager));
        // Called last, once the ad unit id and the reload listener are in place.
        adManager.loadAd();
    }

}
