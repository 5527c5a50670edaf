/*
 * Lets the user fill a grid of shortcut slots with launcher shortcuts made by other apps.
 * AppLoader lists every activity that answers ACTION_CREATE_SHORTCUT in the lower grid. Picking
 * one stores the first empty slot in pendingSlot and starts that activity for a result.
 * onActivityResult then builds a ShortcutInfo from the returned name, intent and icon, gives it a
 * fresh id in slotIdMap, saves the icon as a PNG through IconSaveTask and saveIcon, and places it
 * in that slot. Placing, removing and the one-column switch each hand the new list or flag to ctp
 * or ctk, keyed by shortcutType (1 or 2), which also picks the icon folder.
 */
package selsalor.edgeview.shortcutedge.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.dynamic.ckm;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.ChooserItemAnimator;
import com.google.android.gms.dynamic.AppInfo;
import com.google.android.gms.dynamic.AppLabelComparator;
import com.google.android.gms.dynamic.DeleteFileTask;
import com.google.android.gms.dynamic.AppListAdapter3;
import com.google.android.gms.dynamic.SelectedAppsAdapter3;
import com.google.android.gms.dynamic.ShortcutInfo;
import android.support.v4.app.ActivityCompat;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.tools.vietbm.peopledge.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import selsalor.edgeview.changetitle.activity.ActivityChangeTitle;

/**
 * selectedItems, slotIdMap and pendingSlot are only changed from main-thread callbacks; the
 * background half of IconSaveTask reads none of them.
 */
public class ShortcutEdgeActivity extends BaseActivity {

    /**
     * Request code for the ACTION_CREATE_SHORTCUT launch; onActivityResult ignores results
     * carrying any other code.
     */
    static int shortcutRequestCode = 1235;


    /**
     * Obtained from ctp.b in onCreate, before any ctp or ctk call that takes it.
     */
    PrefStore settings;
    Context context;


    RecyclerView chooseRecycler;
    ArrayList<AppInfo> appList;
    AppListAdapter3 chooseAdapter;

    /**
     * Built in onCreate before AppLoader starts, because onAppsLoaded hands it to the new
     * AppListAdapter3.
     */
    AppListAdapter3.OnAppSelectListener chooseListener;

    @BindView(R.id.progress_loading)
    GoogleProgressBar progress_loading;


    RecyclerView selectedRecycler;
    /**
     * Slot list of the top grid; a slot whose label is "" is empty. Its size comes from ctp.d or
     * ctp.e in onCreate, and later code only replaces entries with set, never adds or removes, so
     * indices stay valid.
     */
    ArrayList<ShortcutInfo> selectedItems;
    private SelectedAppsAdapter3 selectedAdapter;
    private RecyclerViewDragDropManager touchHelper;

    StaggeredGridLayoutManager layoutManager;

    /**
     * List index to the id of the item in that slot. fillSlotMap fills it, each shortcut result
     * changes the entry of one slot, and SelectedAppsAdapter3 receives the same map object.
     */
    private HashMap<Integer, Integer> slotIdMap;

    /**
     * The drag manager's wrapper around selectedAdapter; the RecyclerView holds this object, so
     * refreshes are sent to it rather than to selectedAdapter.
     */
    RecyclerView.Adapter listAdapter;

    @BindView(R.id.sw_enable_one_line)
    SwitchCompat sw_enable_one_line;

    @BindView(R.id.tv_change_title)
    TextView tv_change_title;


    @Override
    protected void onResume() {
        super.onResume();
        // hasStoragePermission is true when a permission is missing, so on API 23+ the request is
        // made on every resume until both are granted.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (hasStoragePermission()) {
                ActivityCompat.requestPermissions(this, storagePermissions, permissionRequestCode);
            }
        }
    }

    /**
     * Maps each list position to that item's position. onActivityResult unboxes slotIdMap.get(slot), so
     * every slot needs an entry before a shortcut result arrives.
     */
    private void fillSlotMap(ArrayList<ShortcutInfo> arrayList) {

        // Example: items with positions 0, 1 and 150 give {0→0, 1→1, 2→150}.
        for (int i = 0; i < arrayList.size(); i++) {
            slotIdMap.put(i, arrayList.get(i).position);
        }
    }

    /**
     * Default 1, replaced in onCreate by the SHORTCUT_TYPE extra; when extras exist without that
     * key, getInt returns 0, which matches no case in the switches below.
     */
    int shortcutType = 1;

    @SuppressLint("StaticFieldLeak")
    class IconSaveTask extends AsyncTask {
        private Bitmap bitmap;
        private int shortcutIndex;
        private Drawable fallbackIcon;

        private IconSaveTask(Bitmap bitmap1, int shortcutIndex1, Drawable fallbackIcon1) {
            bitmap = bitmap1;
            shortcutIndex = shortcutIndex1;
            fallbackIcon = fallbackIcon1;
        }

        /**
         * Base hook, called from onPostExecute; AsyncTask's own onPostExecute does nothing by
         * default. Overrides call super and then use the path, which is "" when nothing was saved.
         */
        protected void onIconSaved(String path) {
            super.onPostExecute(path);
        }

        @Override
        protected Object doInBackground(Object[] objects) {


            // A drawable from another app's resources is converted with ctp.a here, on the
            // background thread, and replaces bitmap, so fallbackIcon wins when both are set.
            if (fallbackIcon != null) {
                bitmap = ctp.a(fallbackIcon);
            }

            // No bitmap means no file: "" goes to onIconSaved, the same value saveIcon returns
            // after a failed write.
            if (bitmap != null) {
                return saveIcon(bitmap, shortcutIndex);
            } else {
                return "";
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            // doInBackground returns either saveIcon's path or "", so the cast to String holds.
            onIconSaved((String)o);
        }
    }

    String logTag = "SAVE_IMAGE";

    @Override
    @SuppressLint("StaticFieldLeak")
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // A cancelled shortcut activity fails this check and leaves pendingSlot set; the next
            // pick overwrites it. Everything below sits in one try, so any exception, such as from
            // a null data intent, ends handling with no message.
            if (resultCode == RESULT_OK && requestCode == shortcutRequestCode) {

                ShortcutInfo shortcutItem = new ShortcutInfo();

                // 1. Get the shortcut name
                final String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);

                // 2. Get the intent:
                // "this intent needs to be fired in order to launch the shortcut when the user presses it"
                final Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);


                PackageManager aPackageManager = context.getPackageManager();
                // The app that handles the shortcut intent supplies the item's key (its package)
                // and, when the result has no usable icon, the icon.
                ResolveInfo resolved = aPackageManager.resolveActivity(intent, 0);

                final String packageName = resolved.activityInfo.packageName;

                final Bitmap wallpaper = (Bitmap) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
                // Snapshot used by the branches that place the item at once; the async callbacks
                // read pendingSlot itself when they run.
                final int dropSlot = pendingSlot;
                int rand = 0;
                // Draw ids until one is used by no slot, so every pick changes the
                // slot's entry in slotIdMap and the new item gets a fresh position.
                int oldPos = slotIdMap.get(dropSlot);
                // Example: with slotIdMap {0→0, 1→150, 2→2} and dropSlot 2, draws of 150 or 2 are
                // rejected, and a draw of 170 is stored as {2→170} and becomes the new item's
                // position.
                while (true) {
                    rand = ctp.a(100, 300);

                    if (oldPos != rand && !slotIdMap.containsValue(rand)) {
                        slotIdMap.put(dropSlot, rand);
                        break;
                    }
                }
                // rand is also passed to IconSaveTask as the file index, so the item's position
                // and its Shortcut_<n>.png name match.
                shortcutItem.position = rand;


                final ShortcutInfo finalShortcutItem = shortcutItem;
                // Icon sources in order: a bitmap in EXTRA_SHORTCUT_ICON, else an
                // EXTRA_SHORTCUT_ICON_RESOURCE looked up in its package, else the resolved
                // activity's own icon.
                if (wallpaper != null) {
                    // Built here on the main thread, so the callback only assigns it.
                    final BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), wallpaper);


                    // The bitmap goes to disk as Shortcut_<rand>.png, named by the item's id so the
                    // file stays the item's own when slots are reordered; the
                    // item is only placed in the list once onIconSaved runs back on the main
                    // thread.
                    new IconSaveTask(wallpaper, rand, null) {
                        @Override
                        protected final void onIconSaved(String iconString) {
                            super.onIconSaved(iconString);

                            // iconUri is set even when the slot is no longer pending; the item is
                            // then simply never placed.
                            finalShortcutItem.iconUri = iconString;

                            // Read when the save finishes; if pendingSlot was reset to -1 in the
                            // meantime, nothing is placed.
                            if (pendingSlot != -1) {


                                finalShortcutItem.key = packageName;
                                finalShortcutItem.label = name;
                                finalShortcutItem.icon = bitmapDrawable;
                                finalShortcutItem.intent = intent;
                                // The current time in milliseconds as a string, so each placement
                                // gets a different value.
                                finalShortcutItem.iconTint = String.valueOf(System.currentTimeMillis());


                                // Replaces the slot's empty placeholder in place; the list size
                                // stays the same.
                                selectedItems.set(pendingSlot, finalShortcutItem);
                                listAdapter.notifyDataSetChanged();

                                // Placeholders get their index as position before the list is
                                // handed on.
                                reassignSlots();


                                // The same ctp.d or ctp.e pair, chosen by shortcutType, that
                                // loaded selectedItems in onCreate.
                                switch (shortcutType) {
                                    case 1:
                                        ctp.d(selectedItems, context, settings);
                                        break;
                                    case 2:
                                        ctp.e(selectedItems, context, settings);
                                        break;
                                }
                                // Closes the pick, so a later stray callback skips placement.
                                pendingSlot = -1;
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                } else {
                    // The resource form names a package and a resource, which are resolved in that
                    // package's own Resources.
                    Intent.ShortcutIconResource res = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
                    if (res != null) {

                        final PackageManager pm = context.getPackageManager();
                        try {
                            final Resources appResources = pm.getResourcesForApplication(res.packageName);
                            // With null type and package, getIdentifier needs resourceName in the
                            // full package:type/name form.
                            final Drawable iconDrawable = appResources.getDrawable(appResources.getIdentifier(res.resourceName, null, null));

                            // The drawable goes in as fallbackIcon, so its bitmap conversion also
                            // runs in the background; rand stays the file index.
                            new IconSaveTask(null, rand, iconDrawable) {
                                @Override
                                protected final void onIconSaved(String iconString) {
                                    super.onIconSaved(iconString);
                                    finalShortcutItem.iconUri = iconString;

                                    if (pendingSlot != -1) {


                                        finalShortcutItem.key = packageName;
                                        finalShortcutItem.label = name;
                                        finalShortcutItem.icon = iconDrawable;
                                        finalShortcutItem.intent = intent;
                                        finalShortcutItem.iconTint = String.valueOf(System.currentTimeMillis());


                                        selectedItems.set(pendingSlot, finalShortcutItem);
                                        listAdapter.notifyDataSetChanged();

                                        reassignSlots();


                                        switch (shortcutType) {
                                            case 1:
                                                ctp.d(selectedItems, context, settings);
                                                break;
                                            case 2:
                                                ctp.e(selectedItems, context, settings);
                                                break;
                                        }
                                        pendingSlot = -1;
                                    }
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                        } catch (PackageManager.NameNotFoundException e) {
                            // The icon's package is missing, so no file is written, iconUri stays empty
                            // and the resolved activity's icon is used right away.
                            finalShortcutItem.iconUri = "";
                            final Drawable icon = resolved.loadIcon(pm);

                            // Placement happens in this same call, so the snapshot dropSlot is
                            // checked rather than pendingSlot.
                            if (dropSlot != -1) {
                                finalShortcutItem.key = packageName;
                                finalShortcutItem.label = name;
                                finalShortcutItem.icon = icon;
                                finalShortcutItem.intent = intent;
                                finalShortcutItem.iconTint = String.valueOf(System.currentTimeMillis());


                                selectedItems.set(dropSlot, finalShortcutItem);
                                listAdapter.notifyDataSetChanged();

                                reassignSlots();


                                switch (shortcutType) {
                                    case 1:
                                        ctp.d(selectedItems, context, settings);
                                        break;
                                    case 2:
                                        ctp.e(selectedItems, context, settings);
                                        break;
                                }
                                pendingSlot = -1;
                            }
                            // The exception is passed to ckm.a only after the item has been
                            // placed.
                            ckm.a(e);
                        }


                    } else {
                        // Neither icon extra is present: same immediate path as a missing package,
                        // using the activity's own icon.
                        finalShortcutItem.iconUri = "";
                        final Drawable icon = resolved.loadIcon(aPackageManager);

                        if (dropSlot != -1) {
                            finalShortcutItem.key = packageName;
                            finalShortcutItem.label = name;
                            finalShortcutItem.icon = icon;
                            finalShortcutItem.intent = intent;
                            finalShortcutItem.iconTint = String.valueOf(System.currentTimeMillis());


                            selectedItems.set(dropSlot, finalShortcutItem);
                            listAdapter.notifyDataSetChanged();

                            reassignSlots();


                            switch (shortcutType) {
                                case 1:
                                    ctp.d(selectedItems, context, settings);
                                    break;
                                case 2:
                                    ctp.e(selectedItems, context, settings);
                                    break;
                            }
                            pendingSlot = -1;
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }


    /**
     * Writes the bitmap as PNG to <external storage>/Edge Screen
     * S9/icon_pack/<shortcutType>/Shortcut_<shortcutIndex>.png; for type 2 and index 3 that is
     * .../icon_pack/2/Shortcut_3.png. A write failure is logged, and "" is returned, as for no
     * saved icon.
     */
    public final String saveIcon(Bitmap bitmap, int shortcutIndex) {
        File file = null;
        boolean written = false;
        try {
            // The folder includes shortcutType, so the two types keep separate icon sets that can
            // use the same file names.
            String dir = Environment.getExternalStorageDirectory().toString();
            File folder = new File(dir + "/Edge Screen S9/icon_pack/" +
                    shortcutType + "/");

            if (!folder.isDirectory())
                folder.mkdirs();

            OutputStream fOut;
            String path = "Shortcut_" + shortcutIndex + ".png";

            file = new File(folder, path);

            // A .nomedia file tells Android's media scanner to skip the folder, keeping the PNGs
            // out of galleries; it is created only after a PNG is written.
            File nomedia = new File(folder, ".nomedia");

            Log.i(logTag, String.valueOf(file));
            // An existing file with this index is deleted first, so a reused id overwrites the old
            // icon.
            if (file.exists()) {
                file.delete();
            }


            fOut = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } finally {
                // The stream is closed even when compress or flush throws; that exception then
                // reaches the outer catch with written still false.
                fOut.close();
            }
            // Set once the PNG is complete, so a later failure creating .nomedia still returns the
            // path.
            written = true;
            if (!nomedia.exists()) {
                nomedia.createNewFile();
            }
        } catch (Exception e) {
            Log.i(logTag, e.getMessage());
            ckm.a(e);
            if (!written) {
                return "";
            }
        }
        // Reaching here means file was assigned, because any exception before the write returns ""
        // above.
        return file.getPath();
    }


    /**
     * Index of the slot waiting for a shortcut result, or -1 when none. onAppSelected sets it
     * before launching, onActivityResult and its callbacks read it, and placement resets it to -1.
     */
    int pendingSlot = -1;

    /**
     * Only empty slots (label is "") get their list position as id; filled slots keep the id given
     * when they were picked.
     */
    public final void reassignSlots() {
        // Example: [item id 150, "", item id 170, ""] gives the two placeholders positions 1 and
        // 3. slotIdMap is left unchanged here.
        for (int i = 0; i < selectedItems.size(); i++) {
            ShortcutInfo tempItem = selectedItems.get(i);
            if (tempItem.label.equals("")) {

                tempItem.position = i;

            }
        }
    }


    /**
     * Both are requested together under permissionRequestCode from onResume.
     */
    private String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Constant, so it can serve as the case label in onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 2089;


    // True when either storage permission is still missing.
    private boolean hasStoragePermission() {
        boolean denyWrite =
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED;
        boolean denyRead =
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED;

        return denyWrite || denyRead;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // When both permissions are now granted, ctp.d runs with ctj.bf and then ctj.bg; if
            // either is still denied, the screen closes. Below API 23 nothing happens.
            case permissionRequestCode: {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasStoragePermission()) {
                        ctp.d(ctj.bf, this);
                        ctp.d(ctj.bg, this);
                    } else {
                        finish();
                    }
                }

            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        if (getIntent().getExtras() != null) {
            // Read before any layout or list is built, since both depend on shortcutType.
            shortcutType = getIntent().getExtras().getInt("SHORTCUT_TYPE");
        }

        context = this;
        settings = ctp.b(context);


/*
               Top layout
*/

        setContentView(R.layout.activity_select_shortcut_edge);


        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.a_title_shortcut_edge));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            ckm.a(e);
        }


        // Runs after setContentView, because ButterKnife looks the bound views up in the inflated
        // layout.
        ButterKnife.bind(this);


        DraggableItemAnimator animator = new DraggableItemAnimator();

        // Created before fillSlotMap and before the adapter that receives it.
        slotIdMap = new HashMap<>();


        // Dragging starts only on a long press; swap mode exchanges the two slots instead of
        // shifting the ones between; setCheckCanDropEnabled lets the adapter refuse a drop target.
        touchHelper = new RecyclerViewDragDropManager();
        touchHelper.setInitiateOnLongPress(true);
        touchHelper.setInitiateOnMove(false);
        touchHelper.setInitiateOnTouch(false);
        touchHelper.setItemMoveMode(RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP);
        touchHelper.setCheckCanDropEnabled(true);


        selectedRecycler = (RecyclerView) findViewById(R.id.recyclerView_sellected_app);

        selectedItems = new ArrayList<>();

        boolean isCoverLayout = false;

        switch (shortcutType) {
            case 1:
                // The one-column flag is stored as an int: 1 gives one column, any other value,
                // including the default 0, gives two.
                isCoverLayout = ctk.a(settings, ctj.do__2, 0) == 1;
                selectedItems = ctp.d(context, settings);
                break;
            case 2:
                isCoverLayout = ctk.a(settings, ctj.dp, 0) == 1;
                selectedItems = ctp.e(context, settings);
                break;
        }


        if (isCoverLayout) {
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        } else {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }

        // Must run after selectedItems is loaded and before the adapter gets slotIdMap.
        fillSlotMap(selectedItems);

        // The adapter gets the same list and map objects, so changes made in this activity show
        // once listAdapter is notified.
        selectedAdapter = new SelectedAppsAdapter3(selectedItems, slotIdMap, context, new SelectedAppsAdapter3.OnRemoveListener() {

            @Override
            public final void onRemove(int slot) {

                // Removal does nothing until chooseAdapter exists, that is until AppLoader has
                // finished.
                if (chooseAdapter != null) {
                    // A blank item (empty label) marks the slot as free; reassignSlots then gives it
                    // its position as id.
                    ShortcutInfo tempItem = new ShortcutInfo(slot, "", "", "", "");
                    // set returns the replaced item, whose iconUri names the PNG it saved.
                    String oldIcon = selectedItems.set(slot, tempItem).iconUri;

                    try {
                        // The removed item's own icon file ("" when none was saved).
                        File file = new File(oldIcon);

                        // Deletion runs on the thread pool; a failure to build the task is
                        // ignored.
                        new DeleteFileTask(context, file).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } catch (Exception ignored) {

                    }


                    listAdapter.notifyDataSetChanged();


                    try {
                        // Points the lower grid back at the full loaded app list.
                        chooseAdapter.items = appList;
                        chooseAdapter.notifyDataSetChanged();
                    } catch (NullPointerException e) {
                        ckm.a(e);
                    }

                    reassignSlots();


                    switch (shortcutType) {
                        case 1:
                            ctp.d(selectedItems, context, settings);
                            break;
                        case 2:
                            ctp.e(selectedItems, context, settings);
                            break;
                    }
                }
            }
        }, shortcutType);


        // The wrapper must be created before setAdapter, since dragging works through it.
        listAdapter = touchHelper.createWrappedAdapter(selectedAdapter);


        selectedRecycler.setLayoutManager(layoutManager);


        selectedRecycler.setAdapter(listAdapter);
        selectedRecycler.setItemAnimator(animator);


        // Attached last, once the RecyclerView holds the wrapped adapter and a layout manager.
        touchHelper.attachRecyclerView(selectedRecycler);


        // Set before the listener is attached, so showing the saved state stores nothing.
        sw_enable_one_line.setChecked(isCoverLayout);

        // Each toggle swaps in a new one- or two-column layout manager, stores 1 or 0 under the
        // type's key through ctk.b, then calls ctp.d with ctj.dq for type 1 or ctj.dr for type 2.
        sw_enable_one_line.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                switch (shortcutType) {
                    case 1:
                        if (isChecked) {

                            ctk.b(settings, ctj.do__2, 1);
                            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                            selectedRecycler.setLayoutManager(layoutManager);

                        } else {
                            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            selectedRecycler.setLayoutManager(layoutManager);

                            ctk.b(settings, ctj.do__2, 0);
                        }


                        ctp.d(ctj.dq, context);
                        break;
                    case 2:
                        if (isChecked) {
                            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                            selectedRecycler.setLayoutManager(layoutManager);
                            ctk.b(settings, ctj.dp, 1);
                        } else {
                            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            selectedRecycler.setLayoutManager(layoutManager);

                            ctk.b(settings, ctj.dp, 0);

                        }

                        ctp.d(ctj.dr, context);
                        break;
                }

            }
        });

        // Opens ActivityChangeTitle with ctj.cm set to 4 for type 1 and 5 for type 2; CLEAR_TOP
        // with SINGLE_TOP reuses an instance already in the task instead of stacking a new one.
        tv_change_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (shortcutType) {
                    case 1:
                        try {
                            Intent i = new Intent(context, ActivityChangeTitle.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt(ctj.cm, 4);
                            i.putExtras(bundle);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(i);
                        } catch (ActivityNotFoundException ignored) {
                        }
                        break;

                    case 2:
                        try {
                            Intent i = new Intent(context, ActivityChangeTitle.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt(ctj.cm, 5);
                            i.putExtras(bundle);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(i);
                        } catch (ActivityNotFoundException ignored) {
                        }
                        break;
                }
            }
        });


/*
            bottom layout
         */

        chooseRecycler = (RecyclerView) findViewById(R.id.recyclerView_choose_app);
        ChooserItemAnimator animator2 = new ChooserItemAnimator();

        // The lower grid always has two columns, whatever the one-column switch says.
        chooseRecycler.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        chooseRecycler.setItemAnimator(animator2);


        // appList has just been created empty, so the loader below always runs in onCreate.
        appList = new ArrayList<>();

        chooseListener = new AppListAdapter3.OnAppSelectListener() {


            @Override
            public final void onAppSelected(AppInfo appInfo) {

                try {

                    // Counts the filled slots passed before the first empty one, so it only
                    // reaches the limit when no slot is empty. Example: labels "A", "B", "" give
                    // pendingSlot 2 and prevFull 2, and the shortcut activity starts.
                    int prevFull = 0;
                    // When ctp.m(settings) is true, every slot is searched and the limit is ctj.a.
                    // Otherwise only the first ctj.c slots are searched, and when all are full
                    // ctp.a shows the trial_support and upgrade_support strings.
                    if (ctp.m(settings)) {
                        for (int i = 0; i < selectedItems.size(); i++) {
                            ShortcutInfo tempItem = selectedItems.get(i);
                            if (tempItem.label.equals("")) {
                                pendingSlot = i;

                                Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                // ComponentName takes appInfo.action as package and appInfo.label
                                // as class, so the picked activity itself is started.
                                intent.setComponent(new ComponentName(appInfo.action, appInfo.label));
                                startActivityForResult(intent, shortcutRequestCode);
                                break;
                            } else {
                                prevFull++;
                            }
                        }


                        if (prevFull == ctj.a) {
                            final String message = String.format(getString(R.string.add_item_limit), ctj.a);

                            Toast.makeText(context, message,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Only the first ctj.c entries are checked here, even if selectedItems is
                        // longer.
                        for (int i = 0; i < ctj.c; i++) {
                            ShortcutInfo tempItem = selectedItems.get(i);
                            if (tempItem.label.equals("")) {
                                pendingSlot = i;

                                Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setComponent(new ComponentName(appInfo.action, appInfo.label));
                                startActivityForResult(intent, shortcutRequestCode);
                                break;
                            } else {
                                prevFull++;
                            }
                        }

                        if (prevFull == ctj.c) {

                            ctp.a(context.getString(R.string.trial_support) + "\n" + context.getString(R.string.upgrade_support), chooseRecycler);
                        }
                    }
                } catch (Exception e) {
                    ckm.a(e);
                }
            }
        };


        if (appList.isEmpty()) {

            // onAppsLoaded runs on the main thread once the query is done; chooseAdapter is only
            // created there.
            new AppLoader() {
                @Override
                protected final void onAppsLoaded(ArrayList<AppInfo> apps) {
                    super.onAppsLoaded(apps);

                    appList = apps;

                    chooseAdapter = new AppListAdapter3(appList, context, chooseListener);

                    chooseRecycler.setAdapter(chooseAdapter);
                    ctp.a(chooseRecycler);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The drag manager is released first, then the RecyclerView drops its animator and
        // adapter, then WrapperAdapterUtils releases the wrapper chain around selectedAdapter.
        if (touchHelper != null) {
            touchHelper.release();
            touchHelper = null;
        }

        if (selectedRecycler != null) {

            selectedRecycler.setItemAnimator(null);
            selectedRecycler.setAdapter(null);
            selectedRecycler = null;
        }

        if (listAdapter != null) {
            WrapperAdapterUtils.releaseAll(listAdapter);
            listAdapter = null;
        }

        selectedAdapter = null;


        layoutManager = null;


        ctp.a(false);
    }


    //List Apps
    @SuppressLint("StaticFieldLeak")
    public class AppLoader extends AsyncTask {


        private String packageName = "";
        private String activityName = "";


        private Drawable icon = null;

        /**
         * Each activity found for ACTION_CREATE_SHORTCUT becomes an AppInfo with its package,
         * activity name and icon, with key set to its label text and order to the package name's
         * hashCode, and the list is sorted with AppLabelComparator. On an exception the entries
         * gathered so far are returned, unsorted if the sort was not reached; the list is never
         * null.
         */
        private ArrayList<AppInfo> loadApps() {
            ArrayList<AppInfo> entry = new ArrayList<>();
            try {
                PackageManager packageManager = context.getPackageManager();
                Intent mainIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);


                List<ResolveInfo> availableActivities = packageManager.queryIntentActivities(mainIntent, 0);


                for (int i = 0; i < availableActivities.size(); i++) {

                    ResolveInfo ri = availableActivities.get(i);
                    packageName = ri.activityInfo.packageName;
                    activityName = ri.activityInfo.name;
                    icon = ri.activityInfo.loadIcon(context.getPackageManager());
                    AppInfo app = new AppInfo(packageName, activityName, icon);

                    app.key = ri.activityInfo.loadLabel(packageManager).toString();
                    app.order = packageName.hashCode();
                    entry.add(app);


                }
                Collections.sort(entry, new AppLabelComparator());
            } catch (Exception e) {
                ckm.a(e);
            }
            return entry;
        }

        /**
         * Base hook hides the progress bar; the override in onCreate calls super first.
         */
        protected void onAppsLoaded(ArrayList<AppInfo> entry) {
            super.onPostExecute(entry);
            if (progress_loading != null) {
                progress_loading.setVisibility(View.GONE);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadApps();
        }

        @Override
        protected void onPostExecute(Object o) {
            // The cast holds because doInBackground returns loadApps' list.
            onAppsLoaded((ArrayList<AppInfo>) o);
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground, so the progress bar is
            // shown for the whole query.
            if (progress_loading != null) {
                progress_loading.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }
    }



     /*
       Header
     */


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // onCreate enables the Up arrow; pressing it closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
