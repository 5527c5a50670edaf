/*
 * Lists every launcher app in a one-column RecyclerView with its edge-lighting colors and lets the
 * user edit them. LoadAppsTask queries launcher activities off the main thread, merges each with
 * saved settings from ctp.b(prefs) matched by package name, sorts the list and hands it to a new
 * EdgeLightingAdapter. A color edit needs selectedIndex and selectedColorType to be set first.
 * onColorSelected writes the new color into that item's slot, and onDialogDismissed then saves,
 * broadcasts the color range, updates MyApplication.iconColors and resets both fields to -1.
 */
package com.tools.vietbm.peopledge.lightingEdge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.dynamic.ckm;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.google.android.gms.dynamic.cqs;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.LightingColorPickListener;
import com.google.android.gms.dynamic.SaveLightingColorsRunnable;
import com.google.android.gms.dynamic.CaseInsensitiveComparator;
import com.google.android.gms.dynamic.EdgeLightingAdapter;
import com.google.android.gms.dynamic.EdgeSettingData;
import com.google.android.gms.dynamic.EdgeSettingItem;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.IconPackManager;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.ChooserItemAnimator;
import com.google.android.gms.dynamic.du;
import android.support.v7.app.AppCompatActivity;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.control.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorLightingActivity extends AppCompatActivity implements ColorPickerDialogListener {

    @BindView(R.id.colorLigtingRecyclerView)
    RecyclerView colorLigtingRecyclerView;

    @BindView(R.id.progress_loading)
    GoogleProgressBar progress_loading;

    public Context context;
    public ArrayList<EdgeSettingData> colorItems;
    EdgeLightingAdapter adapter;
    EdgeLightingAdapter.OnItemActionListener adapterListener;
    private ChooserItemAnimator itemAnimator;
    public PrefStore prefs;

    /**
     * -1 means no selection; both picker callbacks skip their item work while either field is -1.
     * Types 1 to 6 map to the item fields f to k.
     */
    public int selectedIndex = -1;
    public int selectedColorType = -1;
    /**
     * Passed as the color count to both the broadcast and buildColorRange in onDialogDismissed.
     */
    public int rangeSize = 2;


    // The first element holds the number of colors that follow it.
    private static int[] buildColorRange(int rangeSize, int color1, int color2, int color3, int color4, int color5, int color6) {
        // The zero-filled array is returned only when rangeSize falls outside 2..6; for example, 2
        // with colors A, B gives {2, A, B}, and 7 gives eight zeros. A rangeSize below -1 throws
        // NegativeArraySizeException here.
        int[] result = new int[rangeSize + 1];
        switch (rangeSize) {
            case 2:
                result = new int[]{rangeSize, color1, color2};
                break;
            case 3:
                result = new int[]{rangeSize, color1, color2, color3};
                break;
            case 4:
                result = new int[]{rangeSize, color1, color2, color3, color4};
                break;
            case 5:
                result = new int[]{rangeSize, color1, color2, color3, color4, color5};
                break;
            case 6:
                result = new int[]{rangeSize, color1, color2, color3, color4, color5, color6};
                break;
        }

        return result;
    }

    @Override
    public final void onColorSelected(int requestKey, int newColor) {
        // A type outside 1..6 changes no color but still refreshes the row below.
        if (selectedIndex != -1 && selectedColorType != -1) {
            switch (selectedColorType) {
                case 1:
                    colorItems.get(selectedIndex).f = newColor;
                    break;
                case 2:
                    colorItems.get(selectedIndex).g = newColor;
                    break;
                case 3:
                    colorItems.get(selectedIndex).h = newColor;
                    break;
                case 4:
                    colorItems.get(selectedIndex).i = newColor;
                    break;
                case 5:
                    colorItems.get(selectedIndex).j = newColor;
                    break;
                case 6:
                    colorItems.get(selectedIndex).k = newColor;
                    break;
            }

            // adapter stays null until LoadAppsTask finishes, so an early callback raises
            // NullPointerException, which is caught here.
            try {
                adapter.items = colorItems;
                adapter.notifyItemChanged(selectedIndex);
            } catch (NullPointerException e) {
                ckm.a(e);
            }
        }

        // Called even when no item or color slot is selected.
        ctp.d(ctj.dV, context);
    }

    @Override
    public final void onDialogDismissed(int dialogId) {
        if (selectedIndex == -1 || selectedColorType == -1)
            return;

        EdgeSettingData item = colorItems.get(selectedIndex);

        // The Handler uses this thread's looper, so the save runs after this method returns, after
        // the broadcast and the map update below.
        new Handler().post(new SaveLightingColorsRunnable(this));
        sendColorRangeBroadcast(rangeSize, item.f, item.g, item.h, item.i, item.j, item.k);

        // Keyed by package name (item.c), replacing any earlier range for that package.
        MyApplication.iconColors.put(item.c, buildColorRange(rangeSize, item.f, item.g, item.h, item.i, item.j, item.k));

        // Reset so that a later dismiss with no new selection does nothing.
        selectedIndex = -1;
        selectedColorType = -1;
    }

    public final void sendColorRangeBroadcast(int size, int color1, int color2, int color3, int color4, int color5, int color6) {
        Intent intent = new Intent();
        intent.setAction(ctj.dU);
        // Always seven ints, the count followed by all six colors, even when size is smaller;
        // buildColorRange instead trims to size + 1 entries.
        intent.putExtra("COLOR_RANGE", new int[]{size, color1, color2, color3, color4, color5, color6});
        context.sendBroadcast(intent);
    }



    @Override
    protected void attachBaseContext(Context newBase) {
        Context newContext  = cqs.a(newBase);
        super.attachBaseContext(newContext);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().windowAnimations = R.style.custom_animation_ac;

        context = this;
        // Set before LoadAppsTask starts, because loadApps reads saved settings through prefs.
        prefs = ctp.b(context);
        setContentView(R.layout.activity_lighting_color_settings);



        // Toolbar setup failures are caught so that the list still loads.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.edge_lighting));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        catch (Exception e) {
            ckm.a(e);
        }

        // Must follow setContentView and come before the RecyclerView is used; it fills both
        // @BindView fields.
        ButterKnife.bind(this);

        colorLigtingRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        itemAnimator = new ChooserItemAnimator();
        colorLigtingRecyclerView.setItemAnimator(itemAnimator);
        // Stays empty until onLoadFinished replaces it with the loaded list.
        colorItems = new ArrayList<>();

        // Created before the task starts so that onLoadFinished can hand it to the adapter.
        adapterListener = new LightingColorPickListener(this);
        LoadAppsTask task = new LoadAppsTask();
        // THREAD_POOL_EXECUTOR runs this task in parallel rather than queuing it behind other
        // AsyncTasks on the serial default.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A non-static inner class, so it reads and writes the activity's fields directly.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadAppsTask extends AsyncTask {

        /**
         * These four fields are overwritten for each launcher activity and only serve as scratch
         * space in the loop.
         */
        private String packageName = "";
        private String appLabel = "";
        private String activityName = "";
        private Drawable icon = null;
        ArrayList<EdgeSettingData> items;
        /**
         * Built once in onPreExecute; when it is null, icons are left unchanged.
         */
        private IconPackManager.IconPack iconLoader;

        private ArrayList<EdgeSettingData> loadApps() {
            try {
                // Keyed by package name; if saved settings hold duplicates for a package, the last
                // one wins.
                Map<String, EdgeSettingItem> list = new HashMap<>();

                ArrayList<EdgeSettingItem> customSettings = ctp.b(prefs);

                if (customSettings.size() > 0) {
                    for (EdgeSettingItem e: customSettings) {
                        list.put(e.b, e);
                    }
                }

                final PackageManager packageManager = context.getPackageManager();

                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                // One ResolveInfo per launcher activity, so a package with two launcher activities
                // yields two rows that share saved settings and one iconColors key.
                List<ResolveInfo> packList = packageManager.queryIntentActivities(mainIntent,0);

                for(int i=0; i < packList.size(); i++)
                {
                    final ResolveInfo resInfo = packList.get(i);

                    packageName = resInfo.activityInfo.packageName;
                    activityName = resInfo.activityInfo.name;
                    appLabel = resInfo.activityInfo.loadLabel(packageManager).toString();
                    icon = resInfo.activityInfo.loadIcon(context.getPackageManager());

                    // The icon pack may replace the icon only when MyApplication.hasBarIconPack is
                    // set and a loader exists.
                    if (MyApplication.hasBarIconPack && iconLoader != null)
                        icon = iconLoader.a(activityName, packageName, icon);

                    EdgeSettingData filterItem = new EdgeSettingData();
                    filterItem.b = appLabel;
                    filterItem.d = activityName;
                    filterItem.c = packageName;
                    filterItem.a = icon;

                    if (list.containsKey(packageName)) {
                        EdgeSettingItem existsItem = list.get(packageName);
                        filterItem.e = existsItem.d;
                        filterItem.l = existsItem.k;
                        filterItem.f = existsItem.e;
                        filterItem.g = existsItem.f;
                        filterItem.h = existsItem.g;
                        filterItem.i = existsItem.h;
                        filterItem.j = existsItem.i;
                        filterItem.k = existsItem.j;
                    }
                    else {
                        // Packages with no saved entry get a count of 6, lighting turned off, and
                        // six fixed color values.
                        filterItem.e = 6;
                        filterItem.l = false;
                        filterItem.f = -59803;
                        filterItem.g = -3186;
                        filterItem.h = -14562;
                        filterItem.i = -6989057;
                        filterItem.j = -11554305;
                        filterItem.k = -12189876;
                    }

                    // Only items with lighting on are written to iconColors; items with it off
                    // leave any existing entry untouched.
                    if (filterItem.l) {
                        int[] range = buildColorRange(filterItem.e,
                                filterItem.f,
                                filterItem.g,
                                filterItem.h,
                                filterItem.i,
                                filterItem.j,
                                filterItem.k);
                        MyApplication.iconColors.put(filterItem.c, range);
                    }

                    items.add(filterItem);
                }

                Collections.sort(items, new CaseInsensitiveComparator());
                // The sorted list is passed to ctp.b together with context and prefs before it is
                // returned.
                ctp.b(items, context, prefs);
            }
            catch (Exception e) {
                // Any exception ends the loop; the rows built so far are still returned, unsorted
                // if sorting was not reached.
                ckm.a(e);
            }

            return items;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so each run starts from an empty
            // list.
            items = new ArrayList<>();

            if (progress_loading != null)
                progress_loading.setVisibility(View.VISIBLE);

            if (iconLoader == null) {
                IconPackManager iconPackLoader = new IconPackManager();
                iconPackLoader.a = context;
                iconLoader = iconPackLoader.a(MyApplication.barIconPack);
            }

            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadApps();
        }

        @Override
        protected void onPostExecute(Object ret) {
            onLoadFinished((ArrayList<EdgeSettingData>)ret);
        }

        /**
         * Runs on the main thread; it replaces colorItems and builds a fresh adapter, so any
         * earlier adapter is discarded.
         */
        protected void onLoadFinished(ArrayList<EdgeSettingData> result) {
            super.onPostExecute(result);

            if (progress_loading != null)
                progress_loading.setVisibility(View.GONE);

            colorItems = result;
            adapter = new EdgeLightingAdapter(colorItems, context, adapterListener);
            colorLigtingRecyclerView.setAdapter(adapter);
            du.a(colorLigtingRecyclerView);
        }
    }
}
