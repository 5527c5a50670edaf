package com.google.android.gms.dynamic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Icon packs in the common launcher-theme format. The field a must be set before use.
 */
public final class IconPackManager {
    public Context a;

    /**
     * Installed icon packs by package name. The packs are not loaded here.
     */
    public final HashMap<String, IconPackManager.IconPack> a() {
        HashMap<String, IconPackManager.IconPack> packs = new HashMap<>();
        PackageManager packageManager = this.a.getPackageManager();
        String[] themeActions = {"org.adw.launcher.THEMES", "com.gau.go.launcherex.theme"};
        for (String themeAction : themeActions) {
            for (ResolveInfo info : packageManager.queryIntentActivities(new Intent(themeAction), 0)) {
                String packageName = info.activityInfo.packageName;
                packs.put(packageName, new IconPackManager.IconPack(packageName));
            }
        }
        return packs;
    }

    /**
     * Loads the named pack's appfilter. Returns null when the pack cannot be read, for example
     * for "DEFAULT".
     */
    public final IconPackManager.IconPack a(String packageName) {
        IconPackManager.IconPack pack = new IconPackManager.IconPack(packageName);
        try {
            pack.load(this.a);
        } catch (Exception ex) {
            return null;
        }
        return pack;
    }

    /**
     * One icon pack: the component-to-drawable map read from its appfilter.
     */
    public static final class IconPack {
        private final String packName;
        private Resources resources;
        private final HashMap<String, String> drawables = new HashMap<>();

        IconPack(String packName) {
            this.packName = packName;
        }

        // Reads res/xml/appfilter, or assets/appfilter.xml when the pack has no such resource.
        private void load(Context context) throws Exception {
            resources = context.getPackageManager().getResourcesForApplication(packName);
            XmlPullParser parser;
            InputStream stream = null;
            try {
                int id = resources.getIdentifier("appfilter", "xml", packName);
                if (id > 0) {
                    parser = resources.getXml(id);
                } else {
                    parser = XmlPullParserFactory.newInstance().newPullParser();
                    stream = resources.getAssets().open("appfilter.xml");
                    parser.setInput(stream, "utf-8");
                }
                for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                    if (type == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                        String component = parser.getAttributeValue(null, "component");
                        String drawable = parser.getAttributeValue(null, "drawable");
                        if (component != null && drawable != null) {
                            drawables.put(component, drawable);
                        }
                    }
                }
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        }

        /**
         * The pack's icon for the activity, or for any activity of the package when activityName
         * is null or empty. Returns icon when the pack has none.
         */
        public final Drawable a(String activityName, String packageName, Drawable icon) {
            String drawable = null;
            if (activityName != null && !activityName.equals("")) {
                drawable = drawables.get("ComponentInfo{" + packageName + "/" + activityName + "}");
            } else {
                for (String component : drawables.keySet()) {
                    if (component.startsWith("ComponentInfo{" + packageName + "/")) {
                        drawable = drawables.get(component);
                        break;
                    }
                }
            }
            if (drawable == null) {
                return icon;
            }
            int id = resources.getIdentifier(drawable, "drawable", packName);
            return id > 0 ? resources.getDrawable(id) : icon;
        }
    }
}
