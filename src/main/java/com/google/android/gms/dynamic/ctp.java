/*
 * Static helpers for an edge-panel app: loader and saver pairs that move item, slot, panel, button
 * and setting lists between UI models and Gson JSON, plus icon lookup, wallpaper blurring,
 * intents, toasts and service checks. Each loader takes a JSON string from ctk.b under a Constants
 * key, and an empty string means nothing is stored, which gives blank placeholders or built-in
 * defaults. Each saver converts its models to plain data objects, serializes the list, passes it
 * to ctk.a under the same key, and most then send a broadcast through d(String, Context). AppInfo
 * and ShortcutInfo loaders read exactly ITEM_COUNT entries and return fewer when the stored list
 * is short, and h(Context, PrefStore) pads such lists and saves them.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.control.MyApplication;
import com.tools.vietbm.peopledge.lightingEdge.EdgeLightingNotificationService;
import com.tools.vietbm.peopledge.receiver.LockScreenAdmin;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import selsalor.edgeview.appsedge.activity.UnlockActivity;
import selsalor.edgeview.music_edge.service.RemoteControllerService;

public final class ctp
{
    /**
     * Icon pack cached by resolveAppIcon: it is built from IconPackManager the first time a
     * non-DEFAULT pack name is seen while this is null, then reused by every later call whatever
     * pack name is set by then. A null result leaves it null, so the next call tries again. The
     * list loaders never read or write it; they fetch their own pack per call.
     */
    public static IconPackManager.IconPack a;

    /**
     * Uniform random integer in the inclusive range [min, max]: nextInt(max - min + 1) yields
     * 0..max-min and min is then added. For a(3, 5), nextInt(3) gives 0, 1 or 2, so the result is
     * 3, 4 or 5. max must be at least min, because nextInt rejects a bound of zero or less. A new
     * Random is created on each call.
     */
    public static int a(int min, int max) {
        return (new Random()).nextInt(max - min + 1) + min;
    }

    /**
     * Wallpaper as a bitmap, or null. The cast assumes the wallpaper drawable is a BitmapDrawable;
     * a ClassCastException or any other failure from the wallpaper service is swallowed, and null
     * is returned. The image view helper below uses this as its fallback when it has no bitmap.
     */
    public static Bitmap a(Context context) {
        Bitmap bitmap = null;
        try {
            bitmap = ((BitmapDrawable) WallpaperManager.getInstance(context).getDrawable()).getBitmap();
        } catch (Exception exception) {
        }
        return bitmap;
    }

    // Stack blur over a mutable copy; returns null when the radius is not positive.
    public static Bitmap a(Bitmap bitmap, int radius) {
        // The copy is mutable so that setPixels can write the result into it, and the caller's
        // bitmap keeps its pixels.
        Bitmap blurred = bitmap.copy(bitmap.getConfig(), true);
        if (radius <= 0) {
            blurred = null;
        } else {
            int width = blurred.getWidth();
            int height = blurred.getHeight();
            int[] pixels = new int[width * height];
            blurred.getPixels(pixels, 0, width, 0, 0, width, height);
            // wm and hm are the last valid column and row, used to clamp sampling at the right and
            // bottom edges.
            int wm = width - 1;
            int hm = height - 1;
            int wh = width * height;
            int div = radius + radius + 1;
            int[] red = new int[wh];
            int[] green = new int[wh];
            int[] blue = new int[wh];
            int[] vmin = new int[Math.max(width, height)];
            // halfDiv works out to radius + 1, so divSum = (radius + 1)^2, which equals the sum of
            // the triangular weights r1 - |i| across the window. For radius 2: div = 5, the
            // weights are 1, 2, 3, 2, 1, and their sum 9 equals divSum.
            int halfDiv = div + 1 >> 1;
            int divSum = halfDiv * halfDiv;
            // Lookup table that replaces division: dv[s] = s / divSum. A channel sum is at most
            // 255 * divSum, so 256 * divSum entries cover every index. For radius 2 the table has
            // 2304 entries and dv[900] = 100.
            int[] dv = new int[divSum * 256];
            for (int i = 0; i < divSum * 256; i++) {
                dv[i] = i / divSum;
            }
            // stack is a ring buffer of the div pixels (r, g, b) currently inside the window;
            // stackPointer marks the slot of the centre pixel.
            int[][] stack = new int[div][3];
            int r1 = radius + 1;
            // yi indexes the pixel being written in the horizontal pass, and yw is the index where
            // the current row starts in pixels.
            int yw = 0;
            int yi = 0;
            for (int y = 0; y < height; y++) {
                int bInSum = 0;
                int rInSum = 0;
                int bOutSum = 0;
                int gOutSum = 0;
                int rOutSum = 0;
                int bSum = 0;
                int gSum = 0;
                int rSum = 0;
                int gInSum = 0;
                // Primes the window for this row, centred on column 0. Columns left of 0 are
                // clamped to 0 and columns past the end to wm, so edge pixels repeat. Each pixel
                // enters sum with weight r1 - |i|. Pixels at or left of the centre (i <= 0) also
                // go into the out sums, and pixels right of it into the in sums.
                for (int i = -radius; i <= radius; i++) {
                    int p = pixels[Math.min(wm, Math.max(i, 0)) + yi];
                    int[] sir = stack[i + radius];
                    sir[0] = (0xff0000 & p) >> 16;
                    sir[1] = (0xff00 & p) >> 8;
                    sir[2] = p & 0xff;
                    int rbs = r1 - Math.abs(i);
                    rSum += sir[0] * rbs;
                    gSum += sir[1] * rbs;
                    bSum += rbs * sir[2];
                    if (i > 0) {
                        rInSum += sir[0];
                        gInSum += sir[1];
                        bInSum += sir[2];
                    } else {
                        rOutSum += sir[0];
                        gOutSum += sir[1];
                        bOutSum += sir[2];
                    }
                }
                int stackPointer = radius;
                for (int x = 0; x < width; x++) {
                    // dv turns the weighted sums into averaged channel values. These are kept in
                    // red, green and blue for the vertical pass rather than written to pixels,
                    // because the next row still samples unblurred pixels.
                    red[yi] = dv[rSum];
                    green[yi] = dv[gSum];
                    blue[yi] = dv[bSum];
                    // Slides one column right. Subtracting outSum lowers by one the weight of
                    // every pixel at or left of the centre. The oldest pixel, at stackPointer -
                    // radius in the ring, leaves outSum, and its slot is reused for the incoming
                    // pixel, which joins inSum. Adding inSum then raises every right-side weight
                    // by one. Advancing the pointer moves the new centre pixel from inSum to
                    // outSum.
                    rSum -= rOutSum;
                    gSum -= gOutSum;
                    bSum -= bOutSum;
                    int[] sir = stack[(stackPointer - radius + div) % div];
                    rOutSum -= sir[0];
                    gOutSum -= sir[1];
                    bOutSum -= sir[2];
                    // vmin caches, per column, the clamped index of the pixel entering on the
                    // right. It is filled on the first row only and reused for the others, since
                    // it does not depend on y. For width 10 and radius 2, x = 8 gives min(11, 9) =
                    // 9.
                    if (y == 0) {
                        vmin[x] = Math.min(x + radius + 1, wm);
                    }
                    int p = pixels[vmin[x] + yw];
                    sir[0] = (0xff0000 & p) >> 16;
                    sir[1] = (0xff00 & p) >> 8;
                    sir[2] = p & 0xff;
                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];
                    rSum += rInSum;
                    gSum += gInSum;
                    bSum += bInSum;
                    stackPointer++;
                    stackPointer %= div;
                    sir = stack[stackPointer % div];
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                    rInSum -= sir[0];
                    gInSum -= sir[1];
                    bInSum -= sir[2];
                    yi++;
                }
                yw += width;
            }
            // Vertical pass over the horizontally blurred channels. It uses the same sliding
            // scheme but steps by width through the arrays, and writes the final values into
            // pixels.
            for (int x = 0; x < width; x++) {
                int bInSum = 0;
                int rInSum = 0;
                int bOutSum = 0;
                int gOutSum = 0;
                int rOutSum = 0;
                int bSum = 0;
                int gSum = 0;
                int rSum = 0;
                // yp starts radius rows above row 0, in index units, and Math.max(0, yp) clamps
                // those rows to the top row.
                int yp = -radius * width;
                int gInSum = 0;
                for (int i = -radius; i <= radius; i++) {
                    int index = Math.max(0, yp) + x;
                    int[] sir = stack[i + radius];
                    sir[0] = red[index];
                    sir[1] = green[index];
                    sir[2] = blue[index];
                    int rbs = r1 - Math.abs(i);
                    rSum = red[index] * rbs + rSum;
                    gSum = green[index] * rbs + gSum;
                    bSum = blue[index] * rbs + bSum;
                    if (i > 0) {
                        rInSum += sir[0];
                        gInSum += sir[1];
                        bInSum += sir[2];
                    } else {
                        rOutSum += sir[0];
                        gOutSum += sir[1];
                        bOutSum += sir[2];
                    }
                    // yp advances only while i < hm, so taps that would pass the last row reuse
                    // the last row reached. With height 2 (hm = 1) and radius 3, yp stops
                    // advancing after i = 0, and the taps read rows 0, 0, 0, 0, 1, 1, 1.
                    if (i < hm) {
                        yp += width;
                    }
                }
                int stackPointer = radius;
                // pos walks down column x in steps of width.
                int pos = x;
                for (int y = 0; y < height; y++) {
                    // ~0xffffff keeps only the original alpha byte, so transparency is preserved
                    // while red, green and blue are replaced by the averaged values.
                    pixels[pos] = ~0xffffff & pixels[pos] | dv[rSum] << 16 | dv[gSum] << 8 | dv[bSum];
                    rSum -= rOutSum;
                    gSum -= gOutSum;
                    bSum -= bOutSum;
                    int[] sir = stack[(stackPointer - radius + div) % div];
                    rOutSum -= sir[0];
                    gOutSum -= sir[1];
                    bOutSum -= sir[2];
                    if (x == 0) {
                        // Row offset of the pixel entering at the bottom, clamped to the last row.
                        // It is computed on the first column and reused for every other column.
                        vmin[y] = Math.min(y + r1, hm) * width;
                    }
                    int p = vmin[y] + x;
                    sir[0] = red[p];
                    sir[1] = green[p];
                    sir[2] = blue[p];
                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];
                    rSum += rInSum;
                    gSum += gInSum;
                    bSum += bInSum;
                    stackPointer++;
                    stackPointer %= div;
                    sir = stack[stackPointer];
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                    rInSum -= sir[0];
                    gInSum -= sir[1];
                    bInSum -= sir[2];
                    pos += width;
                }
            }
            blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return blurred;
    }

    /**
     * Returns the drawable's own bitmap when it has one, without copying, so later changes to that
     * bitmap also show in the drawable. Otherwise the drawable is rendered into a new ARGB_8888
     * bitmap at its intrinsic size, or at 1x1 when either dimension is zero or negative, as it is
     * for drawables without a fixed size. setBounds changes the drawable's bounds as a side
     * effect.
     */
    public static Bitmap a(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapdrawable = (BitmapDrawable) drawable;
            if (bitmapdrawable.getBitmap() != null) {
                return bitmapdrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Icon of the activity packageName/className. resolveActivity returns null when no such
     * activity resolves, and loadIcon then throws NullPointerException. Both callers catch this
     * and use the platform's default app icon instead.
     */
    private static Drawable getActivityIcon(PackageManager packagemanager, String packageName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        return packagemanager.resolveActivity(intent, 0).loadIcon(packagemanager);
    }

    /**
     * Icon for a package, or for one activity when activityName is not empty, then passed through
     * the pack named by BAR_ICON_PACK unless that name is DEFAULT. Any exception, such as an
     * uninstalled package or a null activityName, gives the platform's default app icon, and that
     * icon does not go through the pack. The slot loaders pass an empty activity name, so they
     * always get the application icon.
     */
    private static Drawable resolveAppIcon(PrefStore prefStore, Context context, String packageName, String activityName) {
        String iconPack = ctk.b(prefStore, "BAR_ICON_PACK", "DEFAULT");
        Drawable drawable;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (!activityName.equals(""))
                drawable = getActivityIcon(packageManager, packageName, activityName);
            else
                drawable = packageManager.getApplicationIcon(packageName);
            if (!iconPack.equals("DEFAULT"))
            {
                if (a == null)
                {
                    IconPackManager appInfoProvider = new IconPackManager();
                    appInfoProvider.a = context;
                    a = appInfoProvider.a(iconPack);
                }
                if (a != null)
                    drawable = a.a(activityName, packageName, drawable);
            }
        } catch (Exception exception) {
            drawable = ContextCompat.getDrawable(context, android.R.drawable.sym_def_app_icon);
        }
        return drawable;
    }
    
    /**
     * Same lookup as resolveAppIcon, but the caller supplies the pack and the flag. This lets a
     * list loader fetch the pack once and reuse it for every item, and activityName may also be
     * null here. The pack is applied only when the flag is set and the pack is non-null.
     */
    private static Drawable resolveIconWithPack(boolean statusIconpack, IconPackManager.IconPack iconPack, Context context, String packageName, String activityName) {
        Drawable drawable;
        try {
            PackageManager packagemanager = context.getPackageManager();
            if(activityName != null && !activityName.equals(""))
                drawable = getActivityIcon(packagemanager, packageName, activityName);
            else
                drawable = packagemanager.getApplicationIcon(packageName);
            if(statusIconpack && iconPack != null)
                drawable = iconPack.a(activityName, packageName, drawable);
        } catch (Exception exception) {
            drawable = ContextCompat.getDrawable(context, android.R.drawable.sym_def_app_icon);
        }
        return drawable;
    }
    
    /**
     * Parses one JSON value of the given type through Gson, which copies its leniency onto the
     * reader. Null input returns null without parsing.
     */
    private static Object fromJson(String jsonStr, Type type) {
        Gson jsonConverter = new Gson();
        Object jsonFrom;
        
        if (jsonStr == null) {
            jsonFrom = null;
            return jsonFrom;
        }
        
        StringReader stringReader = new StringReader(jsonStr);
        // Gson returns null for the JSON text null, so a non-empty string can still produce a null
        // list here.
        jsonFrom = jsonConverter.fromJson(stringReader, type);

        return jsonFrom;
   }

    /**
     * Primary edge items as AppInfo. With nothing stored it returns ITEM_COUNT blank entries
     * ordered 0..ITEM_COUNT-1. Otherwise each stored entry maps packageName to action, position to
     * order and activityName to tag, and gets an icon. a(ArrayList<AppInfo>, Context, PrefStore)
     * writes the reverse mapping.
     */
    public static ArrayList<AppInfo> a(Context context, PrefStore prefStore) {
        ArrayList<EdgeItemData> items;
        String jsonData = ctk.b(prefStore, Constants.KEY_PRIMARY_EDGE_ITEMS, "");
        if (jsonData.isEmpty())
            items = new ArrayList<EdgeItemData>();
        else
            items = (ArrayList) fromJson(jsonData, new EdgeItemListTypeA().getType());

        ArrayList<AppInfo> appInfos = new ArrayList<AppInfo>();
        try {
            if (items.size() == 0) {
                for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                    AppInfo appInfo = new AppInfo("", "", null);
                    appInfo.tag = "";
                    appInfo.order = i;
                    appInfos.add(appInfo);
                }
            } else {
                // The pack named by BAR_ICON_PACK is fetched once per call through IconPackManager
                // and shared by every item. It is not written to the static field a, so each load
                // fetches it again.
                String iconPack = ctk.b(prefStore, "BAR_ICON_PACK", "DEFAULT");
                boolean isIconPack = !iconPack.equals("DEFAULT");
                IconPackManager.IconPack iconPackInfo = null;
                if (isIconPack) {
                    IconPackManager appInfoProvider = new IconPackManager();
                    appInfoProvider.a = context;
                    iconPackInfo = appInfoProvider.a(iconPack);
                }
                
                // Reads exactly ITEM_COUNT entries, and entries past that are ignored. When the
                // stored list is shorter, get throws once i reaches its size; the catch passes the
                // exception to ckm.a and the entries built so far are returned. h(Context,
                // PrefStore) then pads that shorter list and saves it.
                for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                    EdgeItemData edgeItemData = items.get(i);
                    AppInfo app = new AppInfo();
                    app.label = edgeItemData.label;
                    app.action = edgeItemData.packageName;
                    app.order = edgeItemData.position;
                    app.tag = edgeItemData.activityName;
                    app.icon = resolveIconWithPack(isIconPack, iconPackInfo, context, edgeItemData.packageName, edgeItemData.activityName);
                    appInfos.add(app);
                }
            }
        } catch (Exception exception) {
            ckm.a(exception);
        }
        return appInfos;
    }
    
    /**
     * Same as the primary loader, but under a caller-chosen key and with KEYED_ITEM_COUNT entries,
     * both for the blank fallback and for the mapping loop. A stored list shorter than
     * KEYED_ITEM_COUNT ends the loop in the catch, and the entries built so far are returned.
     */
    public static ArrayList<AppInfo> a(Context context, PrefStore prefStore, String key) {
        ArrayList<EdgeItemData> edgeItemDataList;
        String jsonData = ctk.b(prefStore, key, "");
        if (jsonData.isEmpty())
            edgeItemDataList = new ArrayList<EdgeItemData>();
        else
            edgeItemDataList = (ArrayList) fromJson(jsonData, new EdgeItemListTypeB().getType());

        ArrayList<AppInfo> appInfos = new ArrayList<AppInfo>();
        try {
            if (edgeItemDataList.size() == 0) {
                for (int i = 0; i < Constants.KEYED_ITEM_COUNT; i++) {
                    AppInfo appInfo = new AppInfo("", "", null);
                    appInfo.tag = "";
                    appInfo.order = i;
                    appInfos.add(appInfo);
                }
            } else {
                String iconPack = ctk.b(prefStore, "BAR_ICON_PACK", "DEFAULT");
                boolean isIconPack = !iconPack.equals("DEFAULT");
                IconPackManager.IconPack iconPackInfo = null;
                if (isIconPack) {
                    IconPackManager appInfoProvider = new IconPackManager();
                    appInfoProvider.a = context;
                    iconPackInfo = appInfoProvider.a(iconPack);
                }

                for (int i = 0; i < Constants.KEYED_ITEM_COUNT; i++) {
                    EdgeItemData edgeItemData = edgeItemDataList.get(i);
                    AppInfo appInfo = new AppInfo();
                    appInfo.label = edgeItemData.label;
                    appInfo.action = edgeItemData.packageName;
                    appInfo.tag = edgeItemData.activityName;
                    appInfo.order = edgeItemData.position;
                    appInfo.icon = resolveIconWithPack(isIconPack, iconPackInfo, context, edgeItemData.packageName, edgeItemData.activityName);
                    appInfos.add(appInfo);
                }
            }
        } catch (Exception exception) {
            ckm.a(exception);
        }
        return appInfos;
    }
    
    /**
     * Short toast showing the text of a string resource.
     */
    public static void a(int tipRes, Context context) {
        Toast.makeText(context, context.getString(tipRes), Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a chooser over any image content. The result returns to the activity's
     * onActivityResult with request code 12457, so the handler there must check for that code.
     */
    public static void a(Activity activity) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 12457);
    }

    /**
     * Shows a bitmap in the image view, posted to the Looper of the calling thread. A non-zero
     * radius first scales the bitmap to 200 pixels wide, keeping the aspect ratio, and blurs it:
     * 1080x1920 becomes 200x355, because 1920 * 200 / 1080 truncates to 355. A negative radius
     * reaches the blur, which returns null, so the view is cleared. A zero radius shows the bitmap
     * unchanged, and a null bitmap shows the wallpaper.
     */
    public static void a(final Context context, final AppCompatImageView imageView, final int radius, final Bitmap bitmap) {
        try {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    if (imageView != null && bitmap != null) {
                        if (radius != 0) {
                            imageView.setImageBitmap(a(
                                    Bitmap.createScaledBitmap(bitmap, 200,
                                            bitmap.getHeight() * 200 / bitmap.getWidth(), false),
                                    radius));
                        }else{
                            imageView.setImageBitmap(bitmap);
                        }
                    } else if (imageView != null) {
                        imageView.setImageBitmap(ctp.a(context));
                    }
                }
            });
        } catch (Exception exception) {
            // Reached when creating the Handler or posting fails, for example on a thread without
            // a Looper. The wallpaper is then set directly, on the calling thread.
            imageView.setImageBitmap(a(context));
        }
    }

    /**
     * Loads data through Glide into the view, with a default placeholder and a 50 ms cross-fade. A
     * non-zero radius centre-crops and then applies RadiusBlurTransform, in that order, so the
     * blur works on the cropped image. A zero radius only centre-crops, and a null view does
     * nothing.
     */
    public static void a(final Context context, final AppCompatImageView imageView, final String data, final int radius) {
        if (imageView != null){
            if(radius != 0) {
                Glide.with(context).load(data).placeholder(R.raw.default_background).transform(new CenterCrop(context), new RadiusBlurTransform(context, radius)).crossFade(50).into(imageView);
            }else{
                Glide.with(context).load(data).centerCrop().placeholder(R.raw.default_background).crossFade(50).into(imageView);
            }
        }
    }

    /**
     * Vibrates for the given number of milliseconds once the calling thread's Looper reaches the
     * posted message; a null vibrator is ignored at that point. Creating the Handler requires a
     * Looper on the calling thread.
     */
    public static void a(final Vibrator vibrator, final int milliseconds) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public final void run() {
                if (vibrator != null) {
                    vibrator.vibrate(milliseconds);
                }
            }
        });
    }

    /**
     * Replays the zoom-out layout animation. The animation is set first, notifyDataSetChanged
     * triggers a relayout, and scheduleLayoutAnimation makes the animation run on that pass. The
     * RecyclerView must already have an adapter.
     */
    public static void a(RecyclerView recyclerView) {
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_animation_zoom_out));
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Replaces the icon resource ids saved with soft key items and soft key buttons by this
     * build's ids, matched by key. It then saves the buttons first and the items second, and each
     * save sends its own broadcast. Any exception is swallowed without a toast or log.
     */
    public static void a(PrefStore prefStore, Context context) {
        try {
            ArrayList<ShortcutItem2> items_temp = i(prefStore);
            ArrayList<SoftKeyButton> softKeyButtons_temp = i(context, prefStore);
            // Key-to-icon map built from the catalog in c(Context); when two entries share a key,
            // the later one wins.
            HashMap<String, Integer> res_pair = new HashMap<>();
            ArrayList<ShortcutItem2> ui_items = ctp.c(context);
            
            for (int i = 0; i < ui_items.size(); i++) {
                res_pair.put(ui_items.get(i).key, ui_items.get(i).iconRes);
            }
            
            // Items whose key appears in the catalog take its icon id, and all other items keep
            // their saved id. The size check only skips an empty list.
            if (items_temp.size() > 0) {
                for (int i = 0; i < items_temp.size(); i++) {
                    ShortcutItem2 shortcutItem2 = items_temp.get(i);
                    if (res_pair.containsKey(shortcutItem2.key)) {
                        shortcutItem2.iconRes = res_pair.get(shortcutItem2.key);
                    }
                }
            }
            for (int i = 0; i < softKeyButtons_temp.size(); i++) {
                SoftKeyButton softKeyButton = softKeyButtons_temp.get(i);
                // Buttons with one of the five known keys get this build's icon, and other buttons
                // keep their saved id. set writes back the same object, so the list already held
                // the change.
                if(softKeyButton.key.equals(Constants.SOFT_KEY_LOCK)){
                    softKeyButton.iconRes = R.drawable.ic_soft_lock;
                }else if(softKeyButton.key.equals(Constants.SOFT_KEY_BACK)){
                    softKeyButton.iconRes = R.drawable.ic_soft_back;
                }else if(softKeyButton.key.equals(Constants.SOFT_KEY_HOME)){
                    softKeyButton.iconRes = R.drawable.ic_soft_home;
                }else if(softKeyButton.key.equals(Constants.SOFT_KEY_RECENT)){
                    softKeyButton.iconRes = R.drawable.ic_soft_recent;
                }else if(softKeyButton.key.equals(Constants.SOFT_KEY_POWER)){
                    softKeyButton.iconRes = R.drawable.ic_soft_power;
                }
                softKeyButtons_temp.set(i, softKeyButton);
            }
            
            k(softKeyButtons_temp, context, prefStore);
            m(items_temp, context, prefStore);
        } catch (Exception exception) {
            
        }
    }

    /**
     * Saves colors as one comma-joined string with a trailing comma, so {1, -2} becomes "1,-2,".
     * a(PrefStore) reads it back, and String.split drops the trailing empty field, so the round
     * trip yields the same values.
     */
    public static void a(PrefStore prefStore, int[] colors) {
        StringBuilder stringBuilder = new StringBuilder();
        int length = colors.length;
        int i = 0;
        while (i < length) {
            stringBuilder.append(colors[i]).append(",");
            i++;
        }
        ctk.a(prefStore, Constants.KEY_COLORS, stringBuilder.toString());
    }

    /**
     * Forwards the toggle to the application's ad manager when one exists; otherwise the call does
     * nothing.
     */
    public static void a(Boolean toggle){
        if(MyApplication.adManager != null)
            MyApplication.adManager.setEdgeLighting(toggle);
    }

    /**
     * Short toast with literal text; b(String, Context) shows the same text for the long duration.
     */
    public static void a(String tip, Context context) {
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }
    /**
     * Short snackbar; Snackbar looks up a suitable parent starting from the given view.
     */
    public static void a(String tip, View view) {
        Snackbar.make(view, tip, Snackbar.LENGTH_SHORT).show();
    }
    
    /**
     * Saves primary edge items. Each AppInfo becomes EdgeItemData(label, action, order) with tag
     * as activityName, the reverse of a(Context, PrefStore). Icons are not saved and are resolved
     * again on load. The JSON goes to ctk.a under KEY_PRIMARY_EDGE_ITEMS, followed by the
     * ACTION_PRIMARY_EDGE_ITEMS_CHANGED broadcast. A failure during conversion (outer catch) or
     * during serialization and saving (inner catch) shows the save_error toast and passes the
     * exception to ckm.a.
     */
    public static void a(ArrayList<AppInfo> items, Context context, PrefStore prefStore) {
        try {
            ArrayList saveItems = new ArrayList();
            int i = 0;
            
            while (i < items.size()) {
                AppInfo appInfo = items.get(i);
                EdgeItemData edgeItemData = new EdgeItemData(appInfo.label, appInfo.action, appInfo.order);
                edgeItemData.activityName = appInfo.tag;
                saveItems.add(edgeItemData);
                i++;
            }
            try {
                Gson jsonConverter = new Gson();
                String jsonData = jsonConverter.toJson(saveItems);
                ctk.a(prefStore, Constants.KEY_PRIMARY_EDGE_ITEMS, jsonData);
                d(Constants.ACTION_PRIMARY_EDGE_ITEMS_CHANGED, context);
            } catch (Exception ex) {
                a(R.string.save_error, context);
                ckm.a(ex);
            }
        } catch (Exception ex) {
            a(R.string.save_error, context);
            ckm.a(ex);
            
        }
    }
    
    /**
     * Same conversion as the primary saver, stored under the caller's key and with no broadcast,
     * so receivers get no notice of the change. The matching loader is a(Context, PrefStore,
     * String).
     */
    public static void a(ArrayList<AppInfo> items, Context context, PrefStore prefStore, String key) {
        try {
            ArrayList saveItems = new ArrayList();
            int i = 0;
            
            while (i < items.size()) {
                AppInfo appInfo = items.get(i);
                EdgeItemData edgeItemData = new EdgeItemData(appInfo.label, appInfo.action, appInfo.order);
                edgeItemData.activityName = appInfo.tag;
                saveItems.add(edgeItemData);
                i++;
            }
            try {
                Gson jsonConverter = new Gson();
                String jsonData = jsonConverter.toJson(saveItems);
                ctk.a(prefStore, key, jsonData);
            } catch (Exception ex) {
                a(R.string.save_error, context);
                ckm.a(ex);
            }
        } catch (Exception ex) {
            a(R.string.save_error, context);
            ckm.a(ex);

        }
    }
    
    /**
     * Reads a static boolean field from a vendor configuration class by reflection. When the class
     * or field is missing, or the read fails, the exception goes to ckm.a and the result is false.
     */
    public static boolean a() {
        boolean toggle;
        try {
            toggle = Class.forName("com.samsung.android.config.SamsungCoreConfig").getDeclaredField("FEATURE_SF_EFFECTS").getBoolean(null);
        } catch (Exception e) {
            ckm.a(e);
            toggle = false;
        }
        
        return toggle;
    }
    
    /**
     * Whether the given accessibility service is enabled. The expected entry has the form
     * package/canonical class name, for example com.example/com.example.MyService, and it is
     * compared case-insensitively against each colon-separated entry of
     * enabled_accessibility_services. A missing accessibility_enabled setting leaves the flag at
     * 0, and any value other than 1 returns false without reading the list.
     */
    public static boolean a(Context context, Class myServiceClass) {
        String accessibilityService = context.getPackageName() + "/" + myServiceClass.getCanonicalName();
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(), "accessibility_enabled");
            Log.v("RecorderUtils", "accessibilityEnabled = " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException ex) {
            Log.e("RecorderUtils", "Error finding setting, default accessibility to not found: " + ex.getMessage());
        }
        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
        
        if (accessibilityEnabled == 1) {
            Log.v("RecorderUtils", "***ACCESSIBILITY IS ENABLED*** -----------------");
            String settingValue = Settings.Secure.getString(context.getApplicationContext()
                    .getContentResolver(), "enabled_accessibility_services");
            if (settingValue != null) {
                colonSplitter.setString(settingValue);
                // The loop ends only through its returns: true on the first matching entry, false
                // once the entries run out.
                while (true) {
                    if (!colonSplitter.hasNext()) {
                        Log.v("RecorderUtils", "***ACCESSIBILITY IS DISABLED***");
                        return false;
                    }
                    String accessibilityService2 = colonSplitter.next();
                    Log.v("RecorderUtils", "-------------- > accessibilityService :: " + accessibilityService2 + " " + accessibilityService);
                    if (accessibilityService2.equalsIgnoreCase(accessibilityService)) {
                        Log.v("RecorderUtils", "We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
        }
        Log.v("RecorderUtils", "***ACCESSIBILITY IS DISABLED***");
        
        return false;
    }
    /**
     * True when the activity resolved for the HOME intent with MATCH_DEFAULT_ONLY belongs to
     * packageName. A null resolution or any other exception is swallowed, and false is returned.
     */
    public static boolean a(Context context, String packageName) {
        boolean isDefaultHome = false;
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            String resolvedPackageName = context.getPackageManager().
                    resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName;
            
            if (resolvedPackageName.equals(packageName))
                isDefaultHome = true;
        } catch (Exception ignored) {
            
        }
        return isDefaultHome;
    }
    /**
     * Reads the framework boolean config_showNavigationBar by name. getIdentifier returns 0 when
     * the resource is absent, and that gives false without a lookup.
     */
    public static boolean a(Resources resources) {
        int id_ = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return (id_ > 0) && resources.getBoolean(id_);
    }
    
    /**
     * Colors saved by a(PrefStore, int[]), or seven built-in values when nothing is stored. The
     * result always has seven slots. A stored string with fewer values leaves the remaining slots
     * at 0, one with more values throws ArrayIndexOutOfBoundsException, and a non-numeric value
     * throws NumberFormatException; this method catches neither.
     */
    public static int[] a(PrefStore prefStore) {
        String colorStr = ctk.b(prefStore, Constants.KEY_COLORS, "");
        int[] colors = new int[7];
        String defaultColors = "6,-59803,-3186,-14562,-6989057,-11554305,-12189876";
        
        String[] split;
        if (colorStr.equals("")) {
            split = defaultColors.split(",");
        } else {
            split = colorStr.split(",");
        }
        
        for (int i = 0; i < split.length; i++) {
            colors[i] = Integer.parseInt(split[i]);
        }
        
        return colors;
    }
    
    /**
     * Uses MyApplication.prefs when it is set. Otherwise it builds a new PrefStore under a fixed
     * name on each call and does not assign it back to MyApplication.prefs.
     */
    public static PrefStore b(Context context) {
        PrefStore prefs;
        if (MyApplication.prefs != null){
            prefs = MyApplication.prefs;
        }else {
            prefs = new PrefStore(context, "com.selsalor.data.pref");
        }
        return prefs;
    }
    
    /**
     * Secondary edge items, with the same blank fallback, field mapping, per-call icon pack and
     * short-list behaviour as a(Context, PrefStore). c(ArrayList<AppInfo>, Context, PrefStore)
     * saves them.
     */
    public static ArrayList<AppInfo> b(Context context, PrefStore prefStore) {
        ArrayList<EdgeItemData> appInfos;
        String jsonData = ctk.b(prefStore, Constants.KEY_SECONDARY_EDGE_ITEMS, "");
        if (jsonData.isEmpty())
            appInfos = new ArrayList<EdgeItemData>();
        else
            appInfos = (ArrayList) fromJson(jsonData, new EdgeItemListTypeC().getType());

        ArrayList<AppInfo> barApps = new ArrayList<AppInfo>();
        
        try {
            if (appInfos.size() == 0) {
                for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                    AppInfo appInfo = new AppInfo("", "", null);
                    appInfo.tag = "";
                    appInfo.order = i;
                    barApps.add(appInfo);
                }
            } else {
                String iconPack = ctk.b(prefStore, "BAR_ICON_PACK", "DEFAULT");
                boolean isIconPack = !iconPack.equals("DEFAULT");
                IconPackManager.IconPack iconPackInfo = null;
                if (isIconPack) {
                    IconPackManager appInfoProvider = new IconPackManager();
                    appInfoProvider.a = context;
                    iconPackInfo = appInfoProvider.a(iconPack);
                }
                for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                    EdgeItemData edgeItemData = appInfos.get(i);
                    AppInfo appInfo = new AppInfo();
                    appInfo.label = edgeItemData.label;
                    appInfo.action = edgeItemData.packageName;
                    appInfo.tag = edgeItemData.activityName;
                    appInfo.order = edgeItemData.position;
                    appInfo.icon = resolveIconWithPack(isIconPack, iconPackInfo, context, edgeItemData.packageName, edgeItemData.activityName);
                    barApps.add(appInfo);
                }
            }
        } catch (Exception exception) {
            ckm.a(exception);
        }
        return barApps;
    }
    
    /**
     * Edge setting items, or an empty list when nothing is stored; no defaults are built here.
     * b(ArrayList<EdgeSettingData>, Context, PrefStore) writes this key.
     */
    public static ArrayList<EdgeSettingItem> b(PrefStore prefStore) {
        ArrayList<EdgeSettingItem> edgeSettingItems;
        String jsonData = ctk.b(prefStore, Constants.KEY_EDGE_SETTINGS, "");
        if (jsonData.isEmpty())
            edgeSettingItems = new ArrayList<>();
        else
            edgeSettingItems = (ArrayList) fromJson(jsonData, new TypeToken<ArrayList<EdgeSettingItem>>() {
            }.getType());
        return edgeSettingItems;
    }
    
    /**
     * Opens the store details page for packageName. NEW_TASK lets this start from a non-activity
     * context. When no app handles the URI, the ActivityNotFoundException is ignored and nothing
     * happens.
     */
    public static void b(Context context, String packageName) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
        }
    }
    
    /**
     * Posts a SwitchNotifier for the value to the calling thread's Looper, to run after 5000 ms.
     * Nothing here keeps the Handler, so the post cannot be cancelled later.
     */
    public static void b(Boolean enabled) {
        Handler handler = new Handler();
        handler.postDelayed(new SwitchNotifier(enabled), 5000L);
    }
    
    public static void b(String tip, Context context) {
        Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
    }
    
    /**
     * Saves edge settings. Each EdgeSettingData is copied field by field into an EdgeSettingItem:
     * target fields a through k take source fields b through l, each source field one letter after
     * its target. The JSON goes to ctk.a under KEY_EDGE_SETTINGS with no broadcast. Errors show
     * save_error and go to ckm.a.
     */
    public static void b(ArrayList<EdgeSettingData> settingData, Context context, PrefStore prefStore) {
        try {
            ArrayList<EdgeSettingItem> edgeSettingItems = new ArrayList<>();
            for (int i = 0; i < settingData.size(); i++) {
                EdgeSettingData edgeSettingData = settingData.get(i);
                EdgeSettingItem settingItem = new EdgeSettingItem();
                settingItem.a = edgeSettingData.b;
                settingItem.b = edgeSettingData.c;
                settingItem.c = edgeSettingData.d;
                settingItem.d = edgeSettingData.e;
                settingItem.e = edgeSettingData.f;
                settingItem.f = edgeSettingData.g;
                settingItem.g = edgeSettingData.h;
                settingItem.h = edgeSettingData.i;
                settingItem.i = edgeSettingData.j;
                settingItem.j = edgeSettingData.k;
                settingItem.k = edgeSettingData.l;
                edgeSettingItems.add(settingItem);
            }
            try {
                Gson jsonConverter = new Gson();
                String jsonData = jsonConverter.toJson(edgeSettingItems);
                ctk.a(prefStore, Constants.KEY_EDGE_SETTINGS, jsonData);
            } catch (Exception ex) {
                a(R.string.save_error, context);
                ckm.a(ex);
            }
        } catch (Exception ex) {
            a(R.string.save_error, context);
            ckm.a(ex);
            
        }
    }

    /**
     * Looks for a field named SEM_INT on Build.VERSION by reflection. getField throws when the
     * field is absent, which leaves false, so the result depends on the throw and not on the null
     * check.
     */
    public static boolean b() {
        boolean hasSem = false;
        try {
            if (Build.VERSION.class.getField("SEM_INT") != null) {
                hasSem = true;
            }
        } catch (Throwable ignored) {
        }
        return hasSem;
    }

    /**
     * Scans up to 1000 running services for one whose class name equals serviceClass.getName().
     * The package is not compared, so any running service with that class name counts.
     */
    public static boolean b(Context context, Class<?> serviceClass) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(1000)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    // Keys are matched through EdgeView.panelCase, which compares the key with each panel field.
    public static String c(String key, Context context) {
        if (key != null) {
            try {
                // The case constants are the ones EdgeView.panelCase returns for each panel key. The
                // " 2" suffixes match the titles given in createDefaultEdgeItems.
                switch (com.tools.vietbm.peopledge.view.EdgeView.panelCase(key)) {
                    case -2141391295:
                        return context.getString(R.string.a_title_recent_edge);
                    case -2037438572:
                        return context.getString(R.string.a_title_browser_edge);
                    case -2000283142:
                        return context.getString(R.string.a_title_calcultor_edge);
                    case -1937356494:
                        return context.getString(R.string.a_title_quick_tools);
                    case -1915130824:
                        return context.getString(R.string.a_title_media_edge);
                    case -1839551069:
                        return context.getString(R.string.people_edge);
                    case -1655905534:
                        return context.getString(R.string.a_title_audio_record);
                    case -1433416518:
                        return context.getString(R.string.a_title_edge_tools);
                    case -1140992430:
                        return context.getString(R.string.a_title_whatsapp_edge) + " 2";
                    case -1041699848:
                        return context.getString(R.string.a_title_widget_edge);
                    case -1036331747:
                        return context.getString(R.string.a_title_soft_key_edge);
                    case -609947096:
                        return context.getString(R.string.a_title_weather_edge);
                    case -340021609:
                        return context.getString(R.string.a_title_music_edge);
                    case -188294394:
                        return context.getString(R.string.a_title_shortcut_edge) + " 2";
                    case 80250899:
                        return context.getString(R.string.a_title_shortcut_edge);
                    case 177475381:
                        return context.getString(R.string.a_title_link_edge) + " 2";
                    case 1004398175:
                        return context.getString(R.string.a_title_whatsapp_edge);
                    case 1466104834:
                        return context.getString(R.string.a_title_link_edge);
                    case 1642403441:
                        return context.getString(R.string.a_title_app_edge);
                    case 1717951638:
                        return context.getString(R.string.people_edge) + " 2";
                    case 1730908990:
                        return context.getString(R.string.a_title_calendar_edge);
                    case 2096712164:
                        return context.getString(R.string.a_title_app_edge) + " 2";
                    default:
                        break;
                }
            } catch (NullPointerException ignored) {
            }
        }
        // Reached for a null key, a key that matches no case, or a NullPointerException from
        // panelCase.
        return "";
    }
    
    /**
     * Saves secondary edge items with the same conversion as the primary saver, under
     * KEY_SECONDARY_EDGE_ITEMS, followed by the ACTION_SECONDARY_EDGE_ITEMS_CHANGED broadcast.
     * b(Context, PrefStore) reads them back.
     */
    public static void c(ArrayList<AppInfo> items, Context context, PrefStore prefStore) {
        try {
            ArrayList saveItems = new ArrayList();
            int i = 0;
            
            while (i < items.size()) {
                AppInfo appInfo = items.get(i);
                EdgeItemData edgeItemData = new EdgeItemData(appInfo.label, appInfo.action, appInfo.order);
                edgeItemData.activityName = appInfo.tag;
                saveItems.add(edgeItemData);
                i++;
            }
            try {
                Gson jsonConverter = new Gson();
                String jsonData = jsonConverter.toJson(saveItems);
                ctk.a(prefStore, Constants.KEY_SECONDARY_EDGE_ITEMS, jsonData);
                d(Constants.ACTION_SECONDARY_EDGE_ITEMS_CHANGED, context);
            } catch (Exception ex) {
                a(R.string.save_error, context);
                ckm.a(ex);
            }
        } catch (Exception ex) {
            a(R.string.save_error, context);
            ckm.a(ex);
        }
    }
    
    /**
     * Catalog of soft key actions, each built with a first argument from 100 to 118, a title, an
     * icon and a key. Power, flash, last app and screenshot are added only from Lollipop, and
     * split only from N. The skipped numbers are not reused, so on older versions the sequence has
     * gaps. a(PrefStore, Context) uses this list to refresh saved icon ids by key.
     */
    public static ArrayList<ShortcutItem2> c(Context context) {
        ArrayList<ShortcutItem2> items = new ArrayList<>();
        ShortcutItem2 shortcutItem2 = new ShortcutItem2(100, context.getString(R.string.soft_key_home), R.drawable.ic_soft_home, Constants.SOFT_KEY_HOME);
        items.add(shortcutItem2);
        shortcutItem2 = new ShortcutItem2(101, context.getString(R.string.soft_key_back), R.drawable.ic_soft_back, Constants.SOFT_KEY_BACK);
        items.add(shortcutItem2);
        shortcutItem2 = new ShortcutItem2(102, context.getString(R.string.soft_key_recent), R.drawable.ic_soft_recent, Constants.SOFT_KEY_RECENT);
        items.add(shortcutItem2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            shortcutItem2 = new ShortcutItem2(103, context.getString(R.string.soft_key_power), R.drawable.ic_soft_power, Constants.SOFT_KEY_POWER);
            items.add(shortcutItem2);
        }
        shortcutItem2 = new ShortcutItem2(104, context.getString(R.string.soft_key_lock), R.drawable.ic_soft_lock, Constants.SOFT_KEY_LOCK);
        items.add(shortcutItem2);
        shortcutItem2 = new ShortcutItem2(105, context.getString(R.string.soft_key_auto_brightness), R.drawable.ic_soft_auto_brightness, Constants.SOFT_KEY_AUTO_BRIGHTNESS);
        items.add(shortcutItem2);
        shortcutItem2 = new ShortcutItem2(106, context.getString(R.string.soft_key_auto_rotate), R.drawable.ic_soft_auto_rotate, Constants.SOFT_KEY_AUTO_ROTATE);
        items.add(shortcutItem2);
        shortcutItem2 = new ShortcutItem2(107, context.getString(R.string.soft_key_bluetooth), R.drawable.ic_soft_bluetooth, Constants.SOFT_KEY_BLUETOOTH);
        items.add(shortcutItem2);
        shortcutItem2 = new ShortcutItem2(108, context.getString(R.string.soft_key_hotspot), R.drawable.ic_soft_hotspot, Constants.SOFT_KEY_HOTSPOT);
        items.add(shortcutItem2);
        shortcutItem2 = new ShortcutItem2(109, context.getString(R.string.soft_key_wifi), R.drawable.ic_soft_wifi, Constants.SOFT_KEY_WIFI);
        items.add(shortcutItem2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            shortcutItem2 = new ShortcutItem2(110, context.getString(R.string.soft_key_flash), R.drawable.ic_soft_flash, Constants.SOFT_KEY_FLASH);
            items.add(shortcutItem2);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            shortcutItem2 = new ShortcutItem2(111, context.getString(R.string.soft_key_split), R.drawable.ic_soft_split, Constants.SOFT_KEY_SPLIT);
            items.add(shortcutItem2);
        }
        shortcutItem2 = new ShortcutItem2(112, context.getString(R.string.soft_key_location), R.drawable.ic_soft_location, Constants.SOFT_KEY_LOCATION);
        items.add(shortcutItem2);
        shortcutItem2 = new ShortcutItem2(113, context.getString(R.string.soft_key_data), R.drawable.ic_soft_data, Constants.SOFT_KEY_DATA);
        items.add(shortcutItem2);
        shortcutItem2 = new ShortcutItem2(114, context.getString(R.string.soft_key_air_plane), R.drawable.ic_soft_air_plane, Constants.SOFT_KEY_AIR_PLANE);
        items.add(shortcutItem2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            shortcutItem2 = new ShortcutItem2(115, context.getString(R.string.soft_key_lastapp), R.drawable.ic_soft_lastapp, Constants.SOFT_KEY_LAST_APP);
            items.add(shortcutItem2);
        }
        shortcutItem2 = new ShortcutItem2(116, context.getString(R.string.soft_key_assistant), R.drawable.ic_soft_assistant, Constants.SOFT_KEY_ASSISTANT);
        items.add(shortcutItem2);
        shortcutItem2 = new ShortcutItem2(117, context.getString(R.string.soft_key_silent), R.drawable.ic_soft_silent, Constants.SOFT_KEY_SILENT);
        items.add(shortcutItem2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            shortcutItem2 = new ShortcutItem2(118, context.getString(R.string.soft_key_screenshot), R.drawable.ic_soft_screenshot, Constants.SOFT_KEY_SCREENSHOT);
            items.add(shortcutItem2);
        }
        return items;
    }
    
    /**
     * Saved edge panels, or the defaults from createDefaultEdgeItems when nothing is stored. The
     * defaults are only returned here, not saved; panels are written back by
     * h(ArrayList<EdgePanel>, Context, PrefStore), which f and g(Context, PrefStore) call.
     */
    public static ArrayList<EdgePanel> c(Context context, PrefStore prefStore) {
        ArrayList<EdgePanel> edgePanels;
        String jsonData = ctk.b(prefStore, Constants.KEY_EDGE_PANELS, "");
        if (jsonData.isEmpty())
            edgePanels = createDefaultEdgeItems(context);
        else
            edgePanels = (ArrayList) fromJson(jsonData, new TypeToken<ArrayList<EdgePanel>>() {
            }.getType());
        return edgePanels;
    }
    
    /**
     * Edge slots from d(PrefStore) as ShortcutInfo. Nothing stored gives ITEM_COUNT blank slots
     * numbered 0..ITEM_COUNT-1. A stored slot with an empty label becomes a blank slot at index i.
     * Any other slot keeps its stored id as position, packageName as key and key as iconTint, and
     * its action string is parsed back into an Intent. No icons are resolved here. A short list, a
     * null label or an action that cannot be parsed ends the loop in the catch, and the slots
     * built so far are returned.
     */
    public static ArrayList<ShortcutInfo> c(PrefStore prefStore) {
        ArrayList<ShortcutData> info_list = d(prefStore);
        ArrayList<ShortcutInfo> shortcutInfoList = new ArrayList<ShortcutInfo>();
        
        try {
            if (info_list.size() == 0) {
                for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                    ShortcutInfo shortcutInfo = new ShortcutInfo(i, "", "", "", "");
                    shortcutInfoList.add(shortcutInfo);
                }
            } else {
                for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                    ShortcutData shortcutData = info_list.get(i);
                    ShortcutInfo shortcutInfo;
                    if (!shortcutData.label.equals("")) {
                        shortcutInfo = new ShortcutInfo();
                        shortcutInfo.position = shortcutData.id;
                        shortcutInfo.key = shortcutData.packageName;
                        shortcutInfo.label = shortcutData.label;
                        shortcutInfo.iconUri = shortcutData.iconUri;
                        shortcutInfo.intent = Intent.getIntent(shortcutData.action);
                        shortcutInfo.iconTint = shortcutData.key;
                    } else {
                        shortcutInfo = new ShortcutInfo(i, "", "", "", "");
                    }
                    shortcutInfoList.add(shortcutInfo);
                }
            }
        } catch (Exception ex) {
            ckm.a(ex);
        }
        return shortcutInfoList;
    }
    
    /**
     * Launches the launcher activity of packageName in a new task. When the keyguard is locked,
     * UnlockActivity is started instead, with the launch intent in its action extra. A package
     * with no launch intent makes getLaunchIntentForPackage return null, and the resulting
     * NullPointerException goes to ckm.a.
     */
    public static void c(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            boolean locked = false;
            
            // isKeyguardLocked needs API 17, so earlier versions always take the direct launch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                locked = keyguardManager.isKeyguardLocked();
            }
            
            if (locked) {
                context.startActivity(new Intent(context, UnlockActivity.class).putExtra("action", intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                context.startActivity(intent);
            }
        } catch (Exception ex) {
            ckm.a(ex);
        }
    }

    /**
     * Soft key slots, mapped like c(PrefStore) but read from KEY_SOFT_KEY_SLOTS, and each filled
     * slot gets an icon from resolveAppIcon. Because activityName is empty, that icon is always
     * the application icon. d(ArrayList<ShortcutInfo>, Context, PrefStore) saves these slots.
     */
    public static ArrayList<ShortcutInfo> d(Context context, PrefStore prefStore) {
        ArrayList<ShortcutData> info_list;
        String jsonData = ctk.b(prefStore, Constants.KEY_SOFT_KEY_SLOTS, "");
        if (jsonData.isEmpty())
            info_list = new ArrayList<ShortcutData>();
        else
            info_list = (ArrayList) fromJson(jsonData, new SlotListTypeA().getType());

        ArrayList<ShortcutInfo> shortcutInfoList = new ArrayList<ShortcutInfo>();
        try {
            if (info_list.size() == 0) {
                for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                    shortcutInfoList.add(new ShortcutInfo(i, "", "", "", ""));
                }
            } else {
                for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                    ShortcutData shortcutData = info_list.get(i);
                    ShortcutInfo shortcutInfo;
                    if (!shortcutData.label.equals("")) {
                        shortcutInfo = new ShortcutInfo();
                        shortcutInfo.position = shortcutData.id;
                        shortcutInfo.key = shortcutData.packageName;
                        shortcutInfo.label = shortcutData.label;
                        shortcutInfo.iconUri = shortcutData.iconUri;
                        shortcutInfo.icon = resolveAppIcon(prefStore, context, shortcutData.packageName, "");
                        shortcutInfo.intent = Intent.getIntent(shortcutData.action);
                        shortcutInfo.iconTint = shortcutData.key;
                    } else {
                        shortcutInfo = new ShortcutInfo(i, "", "", "", "");
                    }
                    shortcutInfoList.add(shortcutInfo);
                }
            }
        } catch (Exception ex) {
            ckm.a(ex);
        }
        return shortcutInfoList;
    }

    /**
     * Raw edge slots without any conversion, or an empty list when nothing is stored; c(PrefStore)
     * builds on this.
     */
    public static ArrayList<ShortcutData> d(PrefStore prefStore) {
        String jsonData = ctk.b(prefStore, Constants.KEY_EDGE_SLOTS, "");
        return jsonData.isEmpty() ? new ArrayList<ShortcutData>() : (ArrayList) fromJson(jsonData, new TypeToken<ArrayList<ShortcutData>>() {
        }.getType());
    }
    
    /**
     * Saves soft key slots. Each ShortcutInfo becomes ShortcutData, the reverse of the loader
     * mapping. The intent is written with toUri(0) so that the loaders' Intent.getIntent can parse
     * it back, and a null intent is saved as an empty action. Icons are not saved. The JSON goes
     * under KEY_SOFT_KEY_SLOTS with the ACTION_SOFT_KEY_SLOTS_CHANGED broadcast, and errors show
     * save_error and go to ckm.a.
     */
    public static void d(ArrayList<ShortcutInfo> items, Context context, PrefStore prefStore) {
        try {
            ArrayList saveItems = new ArrayList();
            int i = 0;
            
            while (i < items.size()) {
                ShortcutInfo shortcutInfo = items.get(i);
                ShortcutData shortcutData = new ShortcutData();
                shortcutData.id = shortcutInfo.position;
                shortcutData.label = shortcutInfo.label;
                shortcutData.packageName = shortcutInfo.key;
                shortcutData.iconUri = shortcutInfo.iconUri;
                shortcutData.key = shortcutInfo.iconTint;
                if (shortcutInfo.intent != null) {
                    shortcutData.action = shortcutInfo.intent.toUri(0);
                } else {
                    shortcutData.action = "";
                }
                saveItems.add(shortcutData);
                i++;
            }
            try {
                Gson jsonConverter = new Gson();
                String jsonData = jsonConverter.toJson(saveItems);
                ctk.a(prefStore, Constants.KEY_SOFT_KEY_SLOTS, jsonData);
                d(Constants.ACTION_SOFT_KEY_SLOTS_CHANGED, context);
            } catch (Exception ex) {
                a(R.string.save_error, context);
                ckm.a(ex);
            }
        } catch (Exception ex) {
            a(R.string.save_error, context);
            ckm.a(ex);
        }
    }

    /**
     * Whether LockScreenAdmin is an active device admin.
     */
    public static boolean d(Context context) {
        return ((DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .isAdminActive(new ComponentName(context, LockScreenAdmin.class));
    }

    /**
     * Secondary slots, mapped like the soft key slots and with icons, except that position is the
     * list index i rather than the stored id. Saving and reloading therefore numbers filled slots
     * by their place in the list.
     */
    public static ArrayList<ShortcutInfo> e(Context context, PrefStore prefStore) {
        ArrayList<ShortcutData> info_list;
        String jsonData = ctk.b(prefStore, Constants.KEY_SECONDARY_SLOTS, "");
        if (jsonData.isEmpty())
            info_list = new ArrayList<ShortcutData>();
        else
            info_list = (ArrayList) fromJson(jsonData, new SlotListTypeB().getType());

        ArrayList<ShortcutInfo> shortcutInfoList = new ArrayList<ShortcutInfo>();
        try {
            if (info_list.size() == 0) {
                for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                    shortcutInfoList.add(new ShortcutInfo(i, "", "", "", ""));
                }
            } else {
                for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                    ShortcutData shortcutData = info_list.get(i);
                    ShortcutInfo shortcutInfo;
                    if (!shortcutData.label.equals("")) {
                        shortcutInfo = new ShortcutInfo();
                        shortcutInfo.position = i;
                        shortcutInfo.key = shortcutData.packageName;
                        shortcutInfo.label = shortcutData.label;
                        shortcutInfo.iconUri = shortcutData.iconUri;
                        shortcutInfo.icon = resolveAppIcon(prefStore, context, shortcutData.packageName, "");
                        shortcutInfo.intent = Intent.getIntent(shortcutData.action);
                        shortcutInfo.iconTint = shortcutData.key;
                    } else {
                        shortcutInfo = new ShortcutInfo(i, "", "", "", "");
                    }
                    shortcutInfoList.add(shortcutInfo);
                }
            }
        } catch (Exception ex) {
            ckm.a(ex);
        }
        return shortcutInfoList;
    }

    /**
     * Legacy slots, mapped like c(PrefStore), with stored ids as positions and no icons.
     * g(ArrayList<ShortcutInfo>, Context, PrefStore) saves them.
     */
    public static ArrayList<ShortcutInfo> e(PrefStore prefStore) {
        ArrayList<ShortcutData> info_list;
        String jsonData = ctk.b(prefStore, Constants.KEY_LEGACY_SLOTS, "");
        if (jsonData.isEmpty())
            info_list = new ArrayList<ShortcutData>();
        else
            info_list = (ArrayList) fromJson(jsonData, new SlotListTypeC().getType());

        ArrayList<ShortcutInfo> shortcutInfoList = new ArrayList<ShortcutInfo>();
        try {
            if (info_list.size() == 0) {
                for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                    shortcutInfoList.add(new ShortcutInfo(i, "", "", "", ""));
                }
            } else {
                for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                    ShortcutData shortcutData = info_list.get(i);
                    ShortcutInfo shortcutInfo;
                    if (!shortcutData.label.equals("")) {
                        shortcutInfo = new ShortcutInfo();
                        shortcutInfo.position = shortcutData.id;
                        shortcutInfo.key = shortcutData.packageName;
                        shortcutInfo.label = shortcutData.label;
                        shortcutInfo.iconUri = shortcutData.iconUri;
                        shortcutInfo.intent = Intent.getIntent(shortcutData.action);
                        shortcutInfo.iconTint = shortcutData.key;
                    } else {
                        shortcutInfo = new ShortcutInfo(i, "", "", "", "");
                    }
                    shortcutInfoList.add(shortcutInfo);
                }
            }
        } catch (Exception ex) {
            ckm.a(ex);
        }
        return shortcutInfoList;
    }

    /**
     * Opens this app's own store page, with the same intent flags and failure handling as
     * b(Context, String).
     */
    public static void e(Context context) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
        }
    }

    /**
     * Saves secondary slots with the same ShortcutData conversion as the soft key saver, under
     * KEY_SECONDARY_SLOTS, followed by the ACTION_SECONDARY_SLOTS_CHANGED broadcast.
     */
    public static void e(ArrayList<ShortcutInfo> items, Context context, PrefStore prefStore) {
        try {
            ArrayList saveItems = new ArrayList();
            for (ShortcutInfo shortcutInfo : items) {
                ShortcutData shortcutData = new ShortcutData();
                shortcutData.id = shortcutInfo.position;
                shortcutData.label = shortcutInfo.label;
                shortcutData.packageName = shortcutInfo.key;
                shortcutData.iconUri = shortcutInfo.iconUri;
                shortcutData.key = shortcutInfo.iconTint;
                if (shortcutInfo.intent != null) {
                    shortcutData.action = shortcutInfo.intent.toUri(0);
                } else {
                    shortcutData.action = "";
                }
                saveItems.add(shortcutData);
            }
            try {
                Gson jsonConverter = new Gson();
                String jsonData = jsonConverter.toJson(saveItems);
                ctk.a(prefStore, Constants.KEY_SECONDARY_SLOTS, jsonData);
                d(Constants.ACTION_SECONDARY_SLOTS_CHANGED, context);
            } catch (Exception ex) {
                a(R.string.save_error, context);
                ckm.a(ex);
            }
        } catch (Exception ex) {
            a(R.string.save_error, context);
            ckm.a(ex);
        }
    }
    
    /**
     * App shortcut items. Nothing stored gives ITEM_COUNT blank items with order 0..ITEM_COUNT-1
     * and type 0. A stored list is returned as parsed, whatever its length, and h(Context,
     * PrefStore) pads it when it is short.
     */
    public static ArrayList<AppItem> f(PrefStore prefStore) {
        ArrayList<AppItem> appItems = new ArrayList<AppItem>();
        String jsonData = ctk.b(prefStore, Constants.KEY_APP_SHORTCUTS, "");
        if (jsonData.isEmpty()) {
            for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                AppItem appItem = new AppItem("", "", "");
                appItem.order = i;
                appItem.type = 0;
                appItems.add(appItem);
            }
        } else {
            appItems = (ArrayList) fromJson(jsonData, new TypeToken<ArrayList<AppItem>>() {
            }.getType());
        }
        return appItems;
    }

    /**
     * Opens a fixed web page in a viewer app; when none is installed, the
     * ActivityNotFoundException is ignored.
     */
    public static void f(Context context) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://blog.example/2018/05/edge-screen-s9.html"));
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
        }
    }

    /**
     * Removes panels whose d equals PANEL_RETIRED or PANEL_RETIRED_2, then saves the rest with a
     * broadcast, even when nothing was removed.
     */
    public static void f(Context context, PrefStore prefStore) {
        ArrayList<EdgePanel> panels = c(context, prefStore);
        for (int i = 0; i < panels.size(); i++) {
            if (panels.get(i).d.equals(Constants.PANEL_RETIRED) || panels.get(i).d.equals(Constants.PANEL_RETIRED_2)) {
                panels.remove(i);
                // Stepping back after remove makes the next pass check the element that shifted
                // into slot i. For [A, R, R2, B], removing R at i = 1 moves R2 into that slot; it
                // is checked and removed next, leaving [A, B].
                i--;
            }
        }
        h(panels, context, prefStore);
    }

    /**
     * Saves edge slots under KEY_EDGE_SLOTS with the ACTION_EDGE_SLOTS_CHANGED broadcast, using
     * the same conversion as the other slot savers; d(PrefStore) and c(PrefStore) read this key.
     */
    public static void f(ArrayList<ShortcutInfo> items, Context context, PrefStore prefStore) {
        try {
            ArrayList saveItems = new ArrayList();
            for (ShortcutInfo shortcutInfo : items) {
                ShortcutData shortcutData = new ShortcutData();
                shortcutData.id = shortcutInfo.position;
                shortcutData.label = shortcutInfo.label;
                shortcutData.packageName = shortcutInfo.key;
                shortcutData.iconUri = shortcutInfo.iconUri;
                shortcutData.key = shortcutInfo.iconTint;
                if (shortcutInfo.intent != null) {
                    shortcutData.action = shortcutInfo.intent.toUri(0);
                } else {
                    shortcutData.action = "";
                }
                saveItems.add(shortcutData);
            }
            try {
                Gson jsonConverter = new Gson();
                String jsonData = jsonConverter.toJson(saveItems);
                ctk.a(prefStore, Constants.KEY_EDGE_SLOTS, jsonData);
                d(Constants.ACTION_EDGE_SLOTS_CHANGED, context);
            } catch (Exception ex) {
                a(R.string.save_error, context);
                ckm.a(ex);
            }
        } catch (Exception ex) {
            a(R.string.save_error, context);
            ckm.a(ex);
        }
    }

    /**
     * Shortcut list items from KEY_SHORTCUT_LIST, with the same blank fallback and as-parsed
     * return as f(PrefStore); j(ArrayList<AppItem>, Context, PrefStore) saves them.
     */
    public static ArrayList<AppItem> g(PrefStore prefStore) {
        ArrayList<AppItem> appItems = new ArrayList<AppItem>();
        String jsonData = ctk.b(prefStore, Constants.KEY_SHORTCUT_LIST, "");
        if (jsonData.isEmpty()) {
            for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                AppItem appItem = new AppItem("", "", "");
                appItem.order = i;
                appItem.type = 0;
                appItems.add(appItem);
            }
        } else {
            appItems = (ArrayList) fromJson(jsonData, new TypeToken<ArrayList<AppItem>>() {
            }.getType());
        }
        return appItems;
    }

    /**
     * Appends the default panels whose d value is missing from the saved list, then saves. This
     * runs only when fewer panels are saved than there are defaults; a list of equal or greater
     * length is left alone even if it lacks a default. With nothing stored, c returns the defaults
     * themselves, so the lengths match and nothing is saved. New panels are added at the end, in
     * default order.
     */
    public static void g(Context context, PrefStore prefStore) {
        ArrayList<EdgePanel> panels = c(context, prefStore);
        ArrayList<EdgePanel> defaultPanels = createDefaultEdgeItems(context);
        HashMap<String, EdgePanel> savedPanels = new HashMap<>();
        if (panels.size() < defaultPanels.size()) {
            for (int i = 0; i < panels.size(); i++) {
                EdgePanel edgePanel = panels.get(i);
                savedPanels.put(edgePanel.d, edgePanel);
            }
            for (int i = 0; i < defaultPanels.size(); i++) {
                EdgePanel edgePanel = defaultPanels.get(i);
                if (!savedPanels.containsKey(edgePanel.d)) {
                    panels.add(edgePanel);
                }
            }
            h(panels, context, prefStore);
        }
    }
    
    /**
     * Sends an implicit broadcast that carries only the action; every saver here that announces a
     * change goes through this method.
     */
    public static void d(String action, Context context) {
        Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }
    
    /**
     * Saves legacy slots under KEY_LEGACY_SLOTS with the ACTION_LEGACY_SLOTS_CHANGED broadcast,
     * using the same conversion as the other slot savers.
     */
    public static void g(ArrayList<ShortcutInfo> items, Context context, PrefStore prefStore) {
        try {
            ArrayList saveItems = new ArrayList();
            int i = 0;
            
            while (i < items.size()) {
                ShortcutInfo shortcutInfo = items.get(i);
                ShortcutData shortcutData = new ShortcutData();
                shortcutData.id = shortcutInfo.position;
                shortcutData.label = shortcutInfo.label;
                shortcutData.packageName = shortcutInfo.key;
                shortcutData.iconUri = shortcutInfo.iconUri;
                shortcutData.key = shortcutInfo.iconTint;
                if (shortcutInfo.intent != null) {
                    shortcutData.action = shortcutInfo.intent.toUri(0);
                } else {
                    shortcutData.action = "";
                }
                saveItems.add(shortcutData);
                i++;
            }
            try {
                Gson jsonConverter = new Gson();
                String jsonData = jsonConverter.toJson(saveItems);
                ctk.a(prefStore, Constants.KEY_LEGACY_SLOTS, jsonData);
                d(Constants.ACTION_LEGACY_SLOTS_CHANGED, context);
            } catch (Exception ex) {
                a(R.string.save_error, context);
                ckm.a(ex);
            }
        } catch (Exception ex) {
            a(R.string.save_error, context);
            ckm.a(ex);
        }
    }
    
    /**
     * Whether RemoteControllerService is an enabled notification listener. The flattened component
     * name is searched for as a substring of the colon-separated setting, and a missing setting
     * gives false.
     */
    public static boolean g(Context context) {
        ComponentName componentName = new ComponentName(context, RemoteControllerService.class);
        String isEnabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (isEnabled != null) {
            return isEnabled.contains(componentName.flattenToString());
        } else {
            return false;
        }
    }
    
    /**
     * Edge lock widget items, or an empty list when nothing is stored; l(ArrayList<WidgetItem>,
     * Context, PrefStore) saves them.
     */
    public static ArrayList<WidgetItem> h(PrefStore prefStore) {
        ArrayList<WidgetItem> edgeLockItems = new ArrayList<WidgetItem>();
        String jsonData = ctk.b(prefStore, Constants.KEY_EDGE_LOCK_ITEMS, "");
        if (!jsonData.isEmpty())
            edgeLockItems = (ArrayList) fromJson(jsonData, new TypeToken<ArrayList<WidgetItem>>() {
            }.getType());
        return edgeLockItems;
    }
    
    // Pads every stored list up to the item count and saves the lists that were short.
    public static void h(Context context, PrefStore prefStore) {
        // Each block loads one list and appends blanks only when it holds fewer than ITEM_COUNT
        // entries, then calls that list's saver. A full list is therefore neither rewritten nor
        // announced by broadcast.
        ArrayList<AppItem> loadItems = f(prefStore);
        int items_count = loadItems.size();
        if (items_count < Constants.ITEM_COUNT) {
            int missing = Constants.ITEM_COUNT - items_count;
            for (int i = 1; i <= missing; i++) {
                AppItem appItem = new AppItem("", "", "");
                // New positions continue from the count. With 3 stored items, the added
                // ones get positions 3, 4 and onward up to ITEM_COUNT - 1.
                appItem.order = items_count + i - 1;
                appItem.type = 0;
                loadItems.add(appItem);
            }
            i(loadItems, context, prefStore);
        }

        ArrayList<AppItem> shortcutItems = g(prefStore);
        int shortcut_count = shortcutItems.size();
        if (shortcut_count < Constants.ITEM_COUNT) {
            int missing = Constants.ITEM_COUNT - shortcut_count;
            for (int i = 1; i <= missing; i++) {
                AppItem appItem = new AppItem("", "", "");
                appItem.order = shortcut_count + i - 1;
                appItem.type = 0;
                shortcutItems.add(appItem);
            }
            j(shortcutItems, context, prefStore);
        }

        // The AppInfo and ShortcutInfo loaders return ITEM_COUNT blanks when nothing is stored,
        // and a shorter list only when their loop stopped at a short stored list; only that second
        // case is padded here.
        ArrayList<AppInfo> edgeItems = a(context, prefStore);
        int edge_count = edgeItems.size();
        if (edge_count < Constants.ITEM_COUNT) {
            int missing = Constants.ITEM_COUNT - edge_count;
            for (int i = 1; i <= missing; i++) {
                AppInfo appInfo = new AppInfo("", "", null);
                appInfo.order = edge_count + i - 1;
                edgeItems.add(appInfo);
            }
            a(edgeItems, context, prefStore);
        }

        ArrayList<AppInfo> barItems = b(context, prefStore);
        int bar_count = barItems.size();
        if (bar_count < Constants.ITEM_COUNT) {
            int missing = Constants.ITEM_COUNT - bar_count;
            for (int i = 1; i <= missing; i++) {
                AppInfo appInfo = new AppInfo("", "", null);
                appInfo.order = bar_count + i - 1;
                barItems.add(appInfo);
            }
            c(barItems, context, prefStore);
        }

        ArrayList<ShortcutItem> panel1ItemList = k(prefStore);
        int panel1_count = panel1ItemList.size();
        if (panel1_count < Constants.ITEM_COUNT) {
            int missing = Constants.ITEM_COUNT - panel1_count;
            for (int i = 1; i <= missing; i++) {
                ShortcutItem shortcutItem = new ShortcutItem("", "");
                shortcutItem.position = panel1_count + i - 1;
                panel1ItemList.add(shortcutItem);
            }
            n(panel1ItemList, context, prefStore);
        }

        ArrayList<ShortcutItem> panel2ItemList = l(prefStore);
        int panel2_count = panel2ItemList.size();
        if (panel2_count < Constants.ITEM_COUNT) {
            int missing = Constants.ITEM_COUNT - panel2_count;
            for (int i = 1; i <= missing; i++) {
                ShortcutItem shortcutItem = new ShortcutItem("", "");
                shortcutItem.position = panel2_count + i - 1;
                panel2ItemList.add(shortcutItem);
            }
            o(panel2ItemList, context, prefStore);
        }

        // ShortcutInfo blanks continue the numbering through their constructor's first argument:
        // five loaded slots give new ones numbered 5, 6 and up.
        ArrayList<ShortcutInfo> softKeySlots = d(context, prefStore);
        int softKey_count = softKeySlots.size();
        if (softKey_count < Constants.ITEM_COUNT) {
            int missing = Constants.ITEM_COUNT - softKey_count;
            for (int i = 1; i <= missing; i++) {
                softKeySlots.add(new ShortcutInfo(softKey_count + i - 1, "", "", "", ""));
            }
            d(softKeySlots, context, prefStore);
        }

        ArrayList<ShortcutInfo> secondarySlotsList = e(context, prefStore);
        int secondary_count = secondarySlotsList.size();
        if (secondary_count < Constants.ITEM_COUNT) {
            int missing = Constants.ITEM_COUNT - secondary_count;
            for (int i = 1; i <= missing; i++) {
                secondarySlotsList.add(new ShortcutInfo(secondary_count + i - 1, "", "", "", ""));
            }
            e(secondarySlotsList, context, prefStore);
        }

        ArrayList<ShortcutInfo> edgeSlotList = c(prefStore);
        int edgeSlot_count = edgeSlotList.size();
        if (edgeSlot_count < Constants.ITEM_COUNT) {
            int missing = Constants.ITEM_COUNT - edgeSlot_count;
            for (int i = 1; i <= missing; i++) {
                edgeSlotList.add(new ShortcutInfo(edgeSlot_count + i - 1, "", "", "", ""));
            }
            f(edgeSlotList, context, prefStore);
        }

        ArrayList<ShortcutInfo> legacySlots = e(prefStore);
        int legacy_count = legacySlots.size();
        if (legacy_count < Constants.ITEM_COUNT) {
            int missing = Constants.ITEM_COUNT - legacy_count;
            for (int i = 1; i <= missing; i++) {
                legacySlots.add(new ShortcutInfo(legacy_count + i - 1, "", "", "", ""));
            }
            g(legacySlots, context, prefStore);
        }

        // Soft key items are padded through their id field, and m(ArrayList<ShortcutItem2>,
        // Context, PrefStore) saves them with their broadcast.
        ArrayList<ShortcutItem2> loadItems2 = i(prefStore);
        int softKeyItems_count = loadItems2.size();
        if (softKeyItems_count < Constants.ITEM_COUNT) {
            int missing = Constants.ITEM_COUNT - softKeyItems_count;
            for (int i = 1; i <= missing; i++) {
                ShortcutItem2 shortcutItem2 = new ShortcutItem2("");
                shortcutItem2.id = softKeyItems_count + i - 1;
                loadItems2.add(shortcutItem2);
            }
            m(loadItems2, context, prefStore);
        }
    }
    
    /**
     * Saves the whole panel list under KEY_EDGE_PANELS and sends the ACTION_EDGE_PANELS_CHANGED
     * broadcast; c(Context, PrefStore) reads it back.
     */
    public static void h(ArrayList<EdgePanel> panels, Context context, PrefStore prefStore) {
        try {
            Gson jsonConverter = new Gson();
            String jsonData = jsonConverter.toJson(panels);
            ctk.a(prefStore, Constants.KEY_EDGE_PANELS, jsonData);
            d(Constants.ACTION_EDGE_PANELS_CHANGED, context);
        } catch (Exception ex) {
            a(R.string.save_error, context);
            ckm.a(ex);
        }
    }
    
    /**
     * Same substring check as g(Context), here for EdgeLightingNotificationService.
     */
    public static boolean h(Context context) {
        ComponentName componentName = new ComponentName(context, EdgeLightingNotificationService.class);
        String isEnabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (isEnabled != null) {
            return isEnabled.contains(componentName.flattenToString());
        } else {
            return false;
        }
    }
    
    /**
     * Default panel list, in the order built here. Titles with the " 2" suffix reuse the string of
     * the first panel in the pair, matching what c(String, Context) returns. Music and media are
     * added only from Lollipop, so the default count is 22 there and 20 before. g(Context,
     * PrefStore) compares the saved list against this count.
     */
    private static ArrayList<EdgePanel> createDefaultEdgeItems(Context context) {
        ArrayList<EdgePanel> items = new ArrayList<>();
        EdgePanel edgePanel = new EdgePanel(47, false, context.getString(R.string.a_title_shortcut_edge), Constants.PANEL_SHORTCUT, true, 4, Constants.PANEL_COLOR_PRIMARY, -1);
        items.add(edgePanel);
        edgePanel = new EdgePanel(48, false, context.getString(R.string.a_title_shortcut_edge) + " 2", Constants.PANEL_SHORTCUT_2, true, 2, Constants.PANEL_COLOR_PRIMARY, -1);
        items.add(edgePanel);
        edgePanel = new EdgePanel(49, false, context.getString(R.string.a_title_whatsapp_edge), Constants.PANEL_WHATSAPP, true, 4, Constants.PANEL_COLOR_PRIMARY, -1);
        items.add(edgePanel);
        edgePanel = new EdgePanel(50, false, context.getString(R.string.a_title_whatsapp_edge) + " 2", Constants.PANEL_WHATSAPP_2, true, 2, Constants.PANEL_COLOR_PRIMARY, -1);
        items.add(edgePanel);
        edgePanel = new EdgePanel(context.getString(R.string.a_title_calcultor_edge), Constants.PANEL_CALCULATOR);
        items.add(edgePanel);
        edgePanel = new EdgePanel(30, true, context.getString(R.string.a_title_soft_key_edge), Constants.PANEL_SOFT_KEY, true, 1, Constants.PANEL_COLOR_PRIMARY, -1);
        items.add(edgePanel);
        edgePanel = new EdgePanel(31, true, context.getString(R.string.a_title_app_edge), Constants.PANEL_APP, true, 1, Constants.PANEL_COLOR_PRIMARY, -1);
        items.add(edgePanel);
        edgePanel = new EdgePanel(32, false, context.getString(R.string.a_title_app_edge) + " 2", Constants.PANEL_APP_2, true, 2, Constants.PANEL_COLOR_PRIMARY, -1);
        items.add(edgePanel);
        edgePanel = new EdgePanel(34, true, context.getString(R.string.people_edge), Constants.PANEL_PEOPLE, true, 1, Constants.PANEL_COLOR_PRIMARY, -1);
        items.add(edgePanel);
        edgePanel = new EdgePanel(35, false, context.getString(R.string.people_edge) + " 2", Constants.PANEL_PEOPLE_2, true, 2, Constants.PANEL_COLOR_PRIMARY, -1);
        items.add(edgePanel);
        edgePanel = new EdgePanel(36, true, context.getString(R.string.a_title_edge_tools), Constants.PANEL_EDGE_TOOLS, true, 1, Constants.PANEL_COLOR_PRIMARY, -1);
        items.add(edgePanel);
        edgePanel = new EdgePanel(37, false, context.getString(R.string.a_title_browser_edge), Constants.PANEL_BROWSER, false, 1, -1, Constants.PANEL_COLOR_SECONDARY);
        items.add(edgePanel);
        edgePanel = new EdgePanel(38, false, context.getString(R.string.a_title_recent_edge), Constants.PANEL_RECENT, false, 1, Constants.PANEL_COLOR_PRIMARY, -1);
        items.add(edgePanel);
        edgePanel = new EdgePanel(39, false, context.getString(R.string.a_title_weather_edge), Constants.PANEL_WEATHER, true, 2, -1, Constants.PANEL_COLOR_SECONDARY);
        items.add(edgePanel);
        edgePanel = new EdgePanel(40, false, context.getString(R.string.a_title_calendar_edge), Constants.PANEL_CALENDAR, true, 1, -1, Constants.PANEL_COLOR_SECONDARY);
        items.add(edgePanel);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            edgePanel = new EdgePanel(41, false, context.getString(R.string.a_title_music_edge), Constants.PANEL_MUSIC, true, 1, -1, Constants.PANEL_COLOR_SECONDARY);
            items.add(edgePanel);
            edgePanel = new EdgePanel(42, false, context.getString(R.string.a_title_media_edge), Constants.PANEL_MEDIA, true, 2, -1, Constants.PANEL_COLOR_SECONDARY);
            items.add(edgePanel);
        }
        edgePanel = new EdgePanel(43, false, context.getString(R.string.a_title_link_edge), Constants.PANEL_LINK, true, 1, Constants.PANEL_COLOR_PRIMARY, -1);
        items.add(edgePanel);
        edgePanel = new EdgePanel(44, false, context.getString(R.string.a_title_link_edge) + " 2", Constants.PANEL_LINK_2, true, 2, Constants.PANEL_COLOR_PRIMARY, -1);
        items.add(edgePanel);
        edgePanel = new EdgePanel(51, false, context.getString(R.string.a_title_widget_edge), Constants.PANEL_WIDGET, true, 4, Constants.PANEL_COLOR_PRIMARY, -1);
        items.add(edgePanel);
        edgePanel = new EdgePanel(52, false, context.getString(R.string.a_title_quick_tools), Constants.PANEL_QUICK_TOOLS, false, 1, Constants.PANEL_COLOR_PRIMARY, -1);
        items.add(edgePanel);
        edgePanel = new EdgePanel(54, false, context.getString(R.string.a_title_audio_record), Constants.PANEL_AUDIO_RECORD, true, 2, Constants.PANEL_COLOR_PRIMARY, -1);
        items.add(edgePanel);
        return items;
    }
    
    /**
     * Soft key buttons, or built-in defaults when nothing is stored: lock, back, home and recent,
     * plus power from Lollipop on, each with a title, icon, color and key. The defaults are
     * returned, not saved. k(ArrayList<SoftKeyButton>, Context, PrefStore) saves the list.
     */
    public static ArrayList<SoftKeyButton> i(Context context, PrefStore prefStore) {
        ArrayList<SoftKeyButton> buttonItems;
        String jsonData = ctk.b(prefStore, Constants.KEY_SOFT_KEY_BUTTONS, "");
        if (jsonData.isEmpty()) {
            buttonItems = new ArrayList<>();
            SoftKeyButton softKeyButton = new SoftKeyButton(4, context.getString(R.string.soft_key_lock), R.drawable.ic_soft_lock, context.getResources().getColor(R.color.color_soft_lock), Constants.SOFT_KEY_LOCK);
            buttonItems.add(softKeyButton);
            softKeyButton = new SoftKeyButton(1, context.getString(R.string.soft_key_back), R.drawable.ic_soft_back, context.getResources().getColor(R.color.color_soft_back), Constants.SOFT_KEY_BACK);
            buttonItems.add(softKeyButton);
            softKeyButton = new SoftKeyButton(0, context.getString(R.string.soft_key_home), R.drawable.ic_soft_home, context.getResources().getColor(R.color.color_soft_home), Constants.SOFT_KEY_HOME);
            buttonItems.add(softKeyButton);
            softKeyButton = new SoftKeyButton(2, context.getString(R.string.soft_key_recent), R.drawable.ic_soft_recent, context.getResources().getColor(R.color.color_soft_recent), Constants.SOFT_KEY_RECENT);
            buttonItems.add(softKeyButton);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                softKeyButton = new SoftKeyButton(3, context.getString(R.string.soft_key_power), R.drawable.ic_soft_power, context.getResources().getColor(R.color.color_soft_power), Constants.SOFT_KEY_POWER);
                buttonItems.add(softKeyButton);
            }
        } else {
            buttonItems = (ArrayList) fromJson(jsonData, new TypeToken<ArrayList<SoftKeyButton>>() {
            }.getType());
        }
        return buttonItems;
    }
    
    /**
     * Soft key items. Nothing stored gives ITEM_COUNT blank items with ids 0..ITEM_COUNT-1, and a
     * stored list is returned as parsed, whatever its length.
     */
    public static ArrayList<ShortcutItem2> i(PrefStore prefStore) {
        ArrayList<ShortcutItem2> items = new ArrayList<>();
        String jsonData = ctk.b(prefStore, Constants.KEY_SOFT_KEY_ITEMS, "");
        if (jsonData.isEmpty()) {
            for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                ShortcutItem2 shortcutItem2 = new ShortcutItem2("");
                shortcutItem2.id = i;
                items.add(shortcutItem2);
            }
        } else {
            items = (ArrayList) fromJson(jsonData, new TypeToken<ArrayList<ShortcutItem2>>() {
            }.getType());
        }
        
        return items;
    }
    
    /**
     * Saves app shortcut items under KEY_APP_SHORTCUTS and sends the ACTION_APP_SHORTCUTS_CHANGED
     * broadcast; f(PrefStore) reads them.
     */
    public static void i(ArrayList<AppItem> appItems, Context context, PrefStore prefStore) {
        try {
            Gson jsonConverter = new Gson();
            String jsonData = jsonConverter.toJson(appItems);
            ctk.a(prefStore, Constants.KEY_APP_SHORTCUTS, jsonData);
            ctp.d(Constants.ACTION_APP_SHORTCUTS_CHANGED, context);
        } catch (Exception ex) {
            ctp.a(R.string.save_error, context);
            ckm.a(ex);
        }
    }
    
    /**
     * Edge icon items from j(PrefStore) as AppInfo, with the same blank fallback and short-list
     * behaviour as the other AppInfo loaders. The icon is looked up with an empty activity name,
     * so it is always the application icon even though tag keeps the stored activityName.
     */
    public static ArrayList<AppInfo> j(Context context, PrefStore prefStore) {
        ArrayList<EdgeItemData> appInfos = ctp.j(prefStore);
        ArrayList<AppInfo> barApps = new ArrayList<>();
        try {
            if (appInfos.size() == 0) {
                for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                    AppInfo appInfo = new AppInfo("", "", null);
                    appInfo.order = i;
                    appInfo.tag = "";
                    barApps.add(appInfo);
                }
            } else {
                String iconPack = ctk.b(prefStore, "BAR_ICON_PACK", "DEFAULT");
                boolean isIconPack = !iconPack.equals("DEFAULT");
                IconPackManager.IconPack iconPackInfo = null;
                if (isIconPack) {
                    IconPackManager appInfoProvider = new IconPackManager();
                    appInfoProvider.a = context;
                    iconPackInfo = appInfoProvider.a(iconPack);
                }
                for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                    EdgeItemData edgeItemData = appInfos.get(i);
                    AppInfo appInfo = new AppInfo();
                    appInfo.label = edgeItemData.label;
                    appInfo.action = edgeItemData.packageName;
                    appInfo.icon = ctp.resolveIconWithPack(isIconPack, iconPackInfo, context, edgeItemData.packageName, "");
                    appInfo.order = edgeItemData.position;
                    appInfo.tag = edgeItemData.activityName;
                    barApps.add(appInfo);
                }
            }
        } catch (Exception exception) {
            ckm.a(exception);
        }
        return barApps;
    }
    
    /**
     * Raw edge icon items, or an empty list when nothing is stored.
     */
    public static ArrayList<EdgeItemData> j(PrefStore prefStore) {
        ArrayList<EdgeItemData> appInfos;
        String jsonData = ctk.b(prefStore, Constants.KEY_EDGE_ICON_ITEMS, "");
        if (jsonData.isEmpty())
            appInfos = new ArrayList<EdgeItemData>();
        else
            appInfos = (ArrayList) fromJson(jsonData, new TypeToken<ArrayList<EdgeItemData>>() {
            }.getType());
        return appInfos;
    }
    
    /**
     * Saves shortcut list items under KEY_SHORTCUT_LIST and sends the ACTION_SHORTCUT_LIST_CHANGED
     * broadcast; g(PrefStore) reads them.
     */
    public static void j(ArrayList<AppItem> appItems, Context context, PrefStore prefStore) {
        try {
            Gson jsonConverter = new Gson();
            String jsonData = jsonConverter.toJson(appItems);
            ctk.a(prefStore, Constants.KEY_SHORTCUT_LIST, jsonData);
            d(Constants.ACTION_SHORTCUT_LIST_CHANGED, context);
        } catch (Exception ex) {
            a(R.string.save_error, context);
            ckm.a(ex);
        }
    }
    
    /**
     * First panel list. Nothing stored gives ITEM_COUNT blank items at positions 0..ITEM_COUNT-1;
     * otherwise the stored list is returned as parsed. n(ArrayList<ShortcutItem>, Context,
     * PrefStore) saves it.
     */
    public static ArrayList<ShortcutItem> k(PrefStore prefStore) {
        ArrayList<ShortcutItem> appItems = new ArrayList<ShortcutItem>();
        String jsonData = ctk.b(prefStore, Constants.KEY_PANEL_LIST, "");
        if (jsonData.isEmpty()) {
            for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                ShortcutItem appItem = new ShortcutItem("", "");
                appItem.position = i;
                appItems.add(appItem);
            }
        } else {
            appItems = (ArrayList) fromJson(jsonData, new TypeToken<ArrayList<ShortcutItem>>() {
            }.getType());
        }
        return appItems;
    }
    
    /**
     * Saves soft key buttons under KEY_SOFT_KEY_BUTTONS and sends the
     * ACTION_SOFT_KEY_BUTTONS_CHANGED broadcast; i(Context, PrefStore) reads them.
     */
    public static void k(ArrayList<SoftKeyButton> buttonItems, Context context, PrefStore prefStore) {
        try {
            Gson jsonConverter = new Gson();
            String jsonData = jsonConverter.toJson(buttonItems);
            ctk.a(prefStore, Constants.KEY_SOFT_KEY_BUTTONS, jsonData);
            ctp.d(Constants.ACTION_SOFT_KEY_BUTTONS_CHANGED, context);
        } catch (Exception ex) {
            ctp.a(R.string.save_error, context);
            ckm.a(ex);
        }
    }
    
    /**
     * Second panel list, with the same fallback as k(PrefStore) but under KEY_PANEL_LIST_2;
     * o(ArrayList<ShortcutItem>, Context, PrefStore) saves it.
     */
    public static ArrayList<ShortcutItem> l(PrefStore prefStore) {
        ArrayList<ShortcutItem> appItems = new ArrayList<ShortcutItem>();
        String jsonData = ctk.b(prefStore, Constants.KEY_PANEL_LIST_2, "");
        if (jsonData.isEmpty()) {
            for (int i = 0; i < Constants.ITEM_COUNT; i++) {
                ShortcutItem appItem = new ShortcutItem("", "");
                appItem.position = i;
                appItems.add(appItem);
            }
        } else {
            appItems = (ArrayList) fromJson(jsonData, new TypeToken<ArrayList<ShortcutItem>>() {
            }.getType());
        }
        return appItems;
    }
    
    /**
     * Saves edge lock widget items with no broadcast; errors show save_error and go to ckm.a.
     */
    public static void l(ArrayList<WidgetItem> edgeLockItems, Context context, PrefStore prefStore) {
        try {
            Gson jsonConverter = new Gson();
            String jsonData = jsonConverter.toJson(edgeLockItems);
            ctk.a(prefStore, Constants.KEY_EDGE_LOCK_ITEMS, jsonData);
        } catch (Exception ex) {
            a(R.string.save_error, context);
            ckm.a(ex);
        }
    }
    
    // The stored flag is read but the feature is always reported as enabled.
    public static boolean m(PrefStore prefStore) {
        ctk.a(prefStore, Constants.KEY_FEATURE_ENABLED, 0);
        return true;
    }
    
    /**
     * Saves soft key items under KEY_SOFT_KEY_ITEMS and sends the ACTION_SOFT_KEY_ITEMS_CHANGED
     * broadcast; i(PrefStore) reads them.
     */
    public static void m(ArrayList<ShortcutItem2> items, Context context, PrefStore prefStore) {
        try {
            Gson jsonConverter = new Gson();
            String jsonData = jsonConverter.toJson(items);
            ctk.a(prefStore, Constants.KEY_SOFT_KEY_ITEMS, jsonData);
            d(Constants.ACTION_SOFT_KEY_ITEMS_CHANGED, context);
        } catch (Exception ex) {
            a(R.string.save_error, context);
            ckm.a(ex);
        }
    }
    
    /**
     * Saves the first panel list under KEY_PANEL_LIST with the ACTION_PANEL_LIST_CHANGED
     * broadcast.
     */
    public static void n(ArrayList<ShortcutItem> appItems, Context context, PrefStore prefStore) {
        try {
            Gson jsonConverter = new Gson();
            String jsonData = jsonConverter.toJson(appItems);
            ctk.a(prefStore, Constants.KEY_PANEL_LIST, jsonData);
            ctp.d(Constants.ACTION_PANEL_LIST_CHANGED, context);
        } catch (Exception ex) {
            ctp.a(R.string.save_error, context);
            ckm.a(ex);
        }
    }
    
    /**
     * Saves the second panel list under KEY_PANEL_LIST_2 with the ACTION_PANEL_LIST_2_CHANGED
     * broadcast.
     */
    public static void o(ArrayList<ShortcutItem> appItems, Context context, PrefStore prefStore) {
        try {
            Gson jsonConverter = new Gson();
            String jsonData = jsonConverter.toJson(appItems);
            ctk.a(prefStore, Constants.KEY_PANEL_LIST_2, jsonData);
            ctp.d(Constants.ACTION_PANEL_LIST_2_CHANGED, context);
        } catch (Exception ex) {
            ctp.a(R.string.save_error, context);
            ckm.a(ex);
        }
    }
}
