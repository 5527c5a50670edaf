/*
 * Edits one of two shortcut lists, chosen by the WHATSAPP_TYPE extra (1 or 2), whose slots are
 * shown in a drag-sortable RecyclerView with one or two columns. Tapping a slot launches a
 * shortcut-creation activity of the selected variant. onActivityResult turns the returned name,
 * intent and icon into a ShortcutInfo, writing a bitmap icon to external storage on a background
 * task before the slot is replaced. Removing, filling and reindexing all change the shared
 * shortcuts list in place and then hand it to ctp.f or ctp.g according to whatsappType.
 * pendingPosition links a tap to its later result, and positionIds holds the per-slot ids the
 * adapter receives.
 */
package selsalor.edgeview.whatsappedge.activity;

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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.google.android.gms.dynamic.DeleteFileTask;
import com.google.android.gms.dynamic.ShortcutInfo;
import com.google.android.gms.dynamic.ShortcutData;
import com.google.android.gms.dynamic.SelectedAppsAdapter4;
import android.support.v4.app.ActivityCompat;
import com.tools.vietbm.peopledge.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selsalor.edgeview.changetitle.activity.ActivityChangeTitle;

public class WhatsAppEdgeActivity extends BaseActivity {

	/**
	 * Set to this activity in onCreate and used by the listeners and inner tasks for package,
	 * resource and activity calls.
	 */
	Context context;
	/**
	 * Obtained from ctp.b(context) in onCreate; every flag this screen reads or writes goes
	 * through ctk with a ctj key on this object.
	 */
	PrefStore prefs;

	@BindView(R.id.tv_change_title)
    TextView tv_change_title;

    @BindView(R.id.sw_enable_one_line)
	SwitchCompat sw_enable_one_line;
	@BindView(R.id.tv_nodata_x)
	TextView tv_nodata_x;

	@BindView(R.id.radio_group_wa)
	RadioGroup radio_group_wa;

	@BindView(R.id.enable_whatsapp)
	AppCompatRadioButton enable_whatsapp;

	@BindView(R.id.enable_yo_whatsapp)
	AppCompatRadioButton enable_yo_whatsapp;

	StaggeredGridLayoutManager layoutManager;
	/**
	 * Selects the list, the preference keys, the title-change extra and the icon folder; only the
	 * values 1 and 2 have switch cases, so any other value leaves the list empty and skips every
	 * write of it.
	 */
	int whatsappType = 1; // 1 for 1st whatsapp list
	RecyclerView.Adapter adapter;
	RecyclerView recyclerView;
	/**
	 * Each index is one slot. Items are replaced by index but never added or removed here, and an
	 * empty label marks a free slot.
	 */
	ArrayList<ShortcutInfo> shortcuts;
	/**
	 * Slot index tapped most recently while waiting for the picker result, or -1 when no fill is
	 * pending; it is reset to -1 once a slot has been filled.
	 */
	int pendingPosition = -1;
	/**
	 * Matched in onActivityResult so that only results of the shortcut picker are handled.
	 */
	static int shortcutRequestCode = 1235;
	/** Adapter for list of selected shortcuts */
	private SelectedAppsAdapter4 shortcutAdapter;
	/**
	 * Maps slot index to slot id. The same map instance is given to the adapter, so ids written in
	 * onActivityResult are the ones the adapter sees.
	 */
	private HashMap<Integer, Integer> positionIds;
    /**
     * Handles drop and drag behavior
     */
    private RecyclerViewDragDropManager dragSortHelper;

	/**
	 * Both storage permissions are requested together in onResume; permissionRequestCode
	 * identifies the answer in onRequestPermissionsResult.
	 */
	private String[] storagePermissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	private final int permissionRequestCode = 2089;
	/**
	 * 0 or 1; it chooses the picker component, the component the installed check looks for and the
	 * action behind tv_nodata_x. It is loaded from prefs under ctj.ak later in onCreate.
	 */
	int whatsappVariant = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // When extras exist but hold no WHATSAPP_TYPE, Bundle.getInt returns 0, so no case of the
        // later switches matches.
        if(getIntent().getExtras() != null)
			whatsappType = getIntent().getExtras().getInt("WHATSAPP_TYPE");
		context = this;
		// Must be set before the switch below reads the layout flag and the list.
		prefs = ctp.b(context);

		setContentView(R.layout.activity_select_whatsapp_edge);
		// 1. Set it in your app with the Action Bar
        try {
        	// A failure while setting up the toolbar is passed to ckm.a, and the rest of onCreate
        	// still runs.
        	Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			toolbar.setTitle(getString(R.string.a_title_whatsapp_edge));
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			ckm.a(e);
		}
		// 2. Bind all views and use ButterKnife
		ButterKnife.bind(this);

        // Animator matched to drag-and-drop, installed on the RecyclerView after the adapter is
        // set.
        DraggableItemAnimator itemAnimator = new DraggableItemAnimator();

        this.positionIds = new HashMap();
        // Dragging starts only on a long press; swap mode exchanges the dragged item with the
        // target instead of shifting the items between them, and the drop check lets the adapter
        // refuse a target.
        dragSortHelper = new RecyclerViewDragDropManager();
        dragSortHelper.setInitiateOnLongPress(true);
        dragSortHelper.setInitiateOnMove(false);
        dragSortHelper.setInitiateOnTouch(false);
        dragSortHelper.setItemMoveMode(RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP);
        dragSortHelper.setCheckCanDropEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_sellected_app);
		shortcuts = new ArrayList<>();
		boolean isOneLine = false;
        // Type 1 reads its column flag under ctj.ds and its list from ctp.c; type 2 uses ctj.dt
        // and ctp.e. A stored flag of 1 means one column, any other value two.
        switch(whatsappType) {
			case 1:
				isOneLine = ctk.a(prefs, ctj.ds, 0) == 1;
				shortcuts = ctp.c(prefs);
				break;
			case 2:
				isOneLine = ctk.a(prefs, ctj.dt, 0) == 1;
				shortcuts = ctp.e(prefs);
				break;
		}

		// The span count is the number of columns: 1 for the one-line mode, otherwise 2.
		if (isOneLine) {
			layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
		} else {
			layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		}

		// Create map of data set to preserve drop positions
        populateIdMap(shortcuts);

		// The adapter receives the same shortcuts list and positionIds map this activity mutates,
		// plus a remove listener and a click listener that both index into shortcuts by position.
		shortcutAdapter = new SelectedAppsAdapter4(
				shortcuts, positionIds, context,
				// Listener for when a shortcut is removed
				new SelectedAppsAdapter4.OnRemoveListener() {
					@Override
					public void onRemove(int position) {
						// The removed shortcut is replaced by a blank item rather than deleted, so
						// the list keeps its size and every slot keeps its index; an empty label is
						// what reindexShortcuts treats as a free slot.
						ShortcutInfo item = new ShortcutInfo(position,"", "","","");
						// List.set returns the replaced item, which gives the icon path of the
						// removed shortcut before its slot is blanked.
						String oldIcon = shortcuts.set(position, item).iconUri;
						// Delete the saved shortcut icon
			            try {
			                // The removed item's own icon file ("" when none was saved).
			                File src = new File(oldIcon);
                            // The delete runs on the thread pool. A null iconUri makes the File
                            // constructor throw, and that is absorbed by the empty catch.
                            new DeleteFileTask(context, src).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			            } catch (Exception e2) {

			            }
						// The blank item already carries its own index, so reindexShortcuts only
						// resets positions of other free slots before the list is handed on.
						adapter.notifyDataSetChanged();
						reindexShortcuts();
                        // The whole list, not just the changed slot, goes to ctp.f for type 1 or
                        // ctp.g for type 2.
                        switch(whatsappType) {
                            case 1:
                                ctp.f(shortcuts, context, prefs);
                                break;
                            case 2:
                                ctp.g(shortcuts, context, prefs);
                                break;
                        }
					}
				}, whatsappType,
				// Listener for when a shortcut slot is selected
				new SelectedAppsAdapter4.OnAppClickListener() {
					@Override
					public void onAppClick(int position) {
						// Limit the number of shortcuts in the trial version
						List<ShortcutData> shortcutDatas = ctp.d(prefs);
						// Counts the entries with a non-empty label in ctp.d(prefs); for example,
						// if ctj.c were 3, three such entries with ctp.m(prefs) false would block
						// a fourth pick.
						int shortcutsCounter = 0;
						for (ShortcutData item : shortcutDatas) {
                            if (!item.label.equals("")) {
                                shortcutsCounter += 1;
                            }
                        }

                        // Once the count of entries with a non-empty label reaches ctj.c and
                        // ctp.m(prefs) is false, a message is shown and no picker is launched.
                        if (shortcutsCounter >= ctj.c && !ctp.m(prefs)) {
                            ctp.a(context.getString(R.string.trial_support) + "\n" + context.getString(R.string.upgrade_support), recyclerView);
                        } else {
                            // Stored before launching so that onActivityResult knows which slot to
                            // fill.
                            pendingPosition = position;

                            try {
                                // Let user select shortcut
                                Intent pickShortcutIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
                                pickShortcutIntent.addCategory(Intent.CATEGORY_DEFAULT);
								// The variant fixes an explicit component (ctj.al/ctj.am for 0,
								// ctj.an/ctj.ao for 1); any other value leaves the intent
								// implicit.
								switch (whatsappVariant) {
									case 0:
										pickShortcutIntent.setComponent(new ComponentName(ctj.al, ctj.am));
										break;
									case 1:
										pickShortcutIntent.setComponent(new ComponentName(ctj.an, ctj.ao));
										break;
								}
								// The result arrives in onActivityResult under
								// shortcutRequestCode.
								WhatsAppEdgeActivity.this.startActivityForResult(pickShortcutIntent, shortcutRequestCode);
                            } catch (ActivityNotFoundException e) {
                                // Thrown when the chosen component is not installed; the message
                                // goes to ctp.b and pendingPosition stays set.
                                ctp.b(getString(R.string.no_whatsapp), context);
                            }
                        }
					}
				});

		// The wrapper returned here, not shortcutAdapter, is what the RecyclerView shows and what
		// adapter.notifyDataSetChanged() is later called on.
		adapter = dragSortHelper.createWrappedAdapter(shortcutAdapter);
        // The layout manager is set before the adapter; both are in place before the drag manager
        // is attached.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(itemAnimator);
        // Attach the DragSortController to the RecyclerView
        dragSortHelper.attachRecyclerView(recyclerView);

		// The stored state is applied before the listener is attached, so startup does not write
		// the flag back or rebuild the layout.
		sw_enable_one_line.setChecked(isOneLine);
		sw_enable_one_line.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each branch stores 1 or 0 under the list's key, swaps in a new layout manager
                // with 1 or 2 columns, then calls ctp.d with ctj.du for type 1 or ctj.dv for type
                // 2. Any other type does nothing.
                switch(whatsappType) {
                    case 1:
                        if (isChecked) {
                            ctk.b(prefs, ctj.ds, 1);
                            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                        } else {
                            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            ctk.b(prefs, ctj.ds, 0);
                        }
                        ctp.d(ctj.du, context);
                        break;
                    case 2:
                        if (isChecked) {
                            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            ctk.b(prefs, ctj.dt, 1);
                        } else {
                            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            ctk.b(prefs, ctj.dt, 0);
                        }
                        ctp.d(ctj.dv, context);
                        break;
                }
			}
		});

        tv_change_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ActivityChangeTitle with ctj.cm set to 9 for type 1 or 10 for type 2; a
                // missing activity is ignored.
                switch (whatsappType) {
					case 1:
						try {
							Intent mIntent = new Intent(context, ActivityChangeTitle.class);
							Bundle mBundle = new Bundle();
							mBundle.putInt(ctj.cm, 9);
							mIntent.putExtras(mBundle);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(mIntent);
						} catch (ActivityNotFoundException mAE) {
						}
						break;
					case 2:
						try {
							Intent mIntent = new Intent(context, ActivityChangeTitle.class);
							Bundle mBundle = new Bundle();
							mBundle.putInt(ctj.cm, 10);
							mIntent.putExtras(mBundle);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(mIntent);
						} catch (ActivityNotFoundException mAE) {
						}
						break;
                }
            }
        });

		tv_nodata_x.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Action behind the not-installed notice: variant 0 passes a package name to
				// ctp.b, and variant 1 opens a web page in a viewer app, doing nothing if none can
				// handle it.
				switch (whatsappVariant) {
					case 0:
						ctp.b(context, "com.whatsapp");
						break;
					case 1: {
						Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://download.example/wa/yowa/"));
						try {
							viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(viewIntent);
						} catch (ActivityNotFoundException e) {
						}
						break;
					}
				}
			}
		});

		// Read after the listeners are attached; they read this field when they fire, so they see
		// the loaded value.
		whatsappVariant = ctk.a(prefs, ctj.ak, 0);

		checkWhatsAppInstalled();
		// Check Active Variant
		switch (whatsappVariant) {
			case 0:
				enable_whatsapp.setChecked(true);
				enable_yo_whatsapp.setChecked(false);
				break;
			case 1:
				enable_whatsapp.setChecked(false);
				enable_yo_whatsapp.setChecked(true);
				break;
		}
		radio_group_wa.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each choice stores the variant under ctj.ak and updates the field, and then the
				// installed check runs again for the new variant.
				switch (checkedId) {
					case R.id.enable_whatsapp:
						ctk.b(prefs, ctj.ak, 0);
						whatsappVariant = 0;
						break;
					case R.id.enable_yo_whatsapp:
						ctk.b(prefs, ctj.ak, 1);
						whatsappVariant = 1;
						break;
				}
				checkWhatsAppInstalled();
			}
		});
	}

    /**
     * Maps each index to the position value its item holds; for items with positions 5, 120 and 2
     * the map becomes {0=5, 1=120, 2=2}. Keys outside the list's size are left untouched.
     */
    private void populateIdMap(ArrayList<ShortcutInfo> data) {
        for (int i = 0; i < data.size(); i++) {
            positionIds.put(i, data.get(i).position);
        }
    }

	/**
	 * True when either storage permission is not granted, so both must be held for a false result.
	 */
	private boolean needsStoragePermission() {
		int writePermissionState = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		boolean writeDenied = writePermissionState != PackageManager.PERMISSION_GRANTED;
		int readPermissionState = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
		boolean readDenied = readPermissionState != PackageManager.PERMISSION_GRANTED;
		return writeDenied || readDenied;
	}

	/**
	 * Produces the icon file for a new shortcut off the main thread; onIconSaved runs with the
	 * saved path on the main thread. The position given is the slot's new id, which names the
	 * file.
	 */
	@SuppressLint("StaticFieldLeak")
	class ShortcutIconTask extends AsyncTask {
		private Bitmap icon;
		private int position;
		private Drawable fallbackIcon;
		private ShortcutIconTask(Bitmap icon, int position, Drawable fallbackIcon) {
			this.icon = icon;
			this.position = position;
			this.fallbackIcon = fallbackIcon;
		}

		/**
		 * The base hook only passes the path on; the anonymous subclasses in onActivityResult
		 * override it to fill the slot.
		 */
		protected void onIconSaved(String shortcutUri) {
			super.onPostExecute(shortcutUri);
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// A fallback drawable takes precedence and is turned into a bitmap by ctp.a; when no
			// bitmap results, the task returns "" without writing a file.
			if (fallbackIcon != null) {
                icon = ctp.a(fallbackIcon);
            }
			// Save the shortcut icon
			return (icon != null) ? saveIcon(icon, position) : "";
		}

		@Override
		protected void onPostExecute(Object shortcutUri) {
			onIconSaved((String) shortcutUri);
		}
	}

	private final String LOG_TAG = "SAVE_IMAGE";
	/**
	 * Writes the bitmap as Shortcut_<position>.png in this list's folder, replacing any earlier
	 * file, and returns its path, or "" when the icon could not be written.
	 */
	public final String saveIcon(Bitmap bmp, int position) {
		FileOutputStream out = null;
		File file = null;
		boolean written = false;
		try {
			// Icons for each list go to a folder under the external storage root, named after
			// whatsappType, created on first use.
			String sdCard = Environment.getExternalStorageDirectory().toString();
			File dir = new File(sdCard + "/Edge Screen S9/WhatsApp/" + whatsappType + "/");
			if (!dir.isDirectory()) {
				dir.mkdirs();
			}
			String fileName = "Shortcut_" + position + ".png";
			file = new File(dir, fileName);
			File nomedia = new File(dir, ".nomedia");
			Log.i(LOG_TAG, "" + file);
			// Deleting first means a reused id overwrites the earlier icon file rather than
			// appending to it.
			if (file.exists()) {
				file.delete ();
			}
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
			// Marks that the icon is complete; an exception after this point, while creating the
			// .nomedia file, still returns the path.
			written = true;

			// Create .nomedia file
			if (!nomedia.exists()) {
				// The empty .nomedia marker asks media scanners to skip this folder, so the icons
				// stay out of gallery listings.
				nomedia.createNewFile();
			}

		} catch (Exception e) {
			// The stream is closed here only when the write failed before its own close was
			// reached.
			if (out != null && !written) {
				try {
					out.close();
				} catch (Exception e2) {
				}
			}
			Log.i(LOG_TAG, e.getMessage());
			ckm.a(e);
			// A failed write gives "", the same value used elsewhere for a slot without an icon
			// file.
			if (!written) {
				return "";
			}
		}
		return file.getPath();
	}

	@SuppressLint("StaticFieldLeak")
	public final class ShortcutQueryTask extends AsyncTask {
		/**
		 * These two fields hold the last activity examined, and they are overwritten on every pass
		 * of the loop.
		 */
		private String packageName = "";
		private String className = "";

		private Boolean hasWhatsAppActivity() {
			try {
				PackageManager packageManager = context.getPackageManager();
				Intent mainIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
				// Lists every activity that answers ACTION_CREATE_SHORTCUT; a match needs both the
				// package and the class name to be equal.
				List resInfo = packageManager.queryIntentActivities(mainIntent, 0);
				for (int i = 0; i < resInfo.size(); i++) {
					ResolveInfo ri = (ResolveInfo) resInfo.get(i);
					packageName = ri.activityInfo.packageName;
					className = ri.activityInfo.name;
					// whatsappVariant is read on the background thread when the loop runs, so a
					// later change of variant affects a task still running.
					switch (whatsappVariant) {
						case 0:
							if (packageName.equals(ctj.al) && className.equals(ctj.am)) {
								return true;
							}
							break;
						case 1:
							if (packageName.equals(ctj.an) && className.equals(ctj.ao)) {
								return true;
							}
							break;
					}
				}
			} catch (Exception e) {
				// Any exception during the query counts as not installed, which makes the notice
				// visible.
				ckm.a(e);
			}
			return false;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return hasWhatsAppActivity();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			tv_nodata_x.setVisibility(View.GONE);
		}

		@Override
		protected void onPostExecute(Object flag) {
			Boolean aBoolean = (Boolean) flag;
			super.onPostExecute(aBoolean);
			if (!aBoolean)
				tv_nodata_x.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint("StaticFieldLeak")
	public final void checkWhatsAppInstalled() {
		// Each call starts a separate task on the thread pool, so several checks can run at once
		// after quick variant changes.
		new ShortcutQueryTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Reset the ids of empty slots to their positions
	 */
	public final void reindexShortcuts() {
		// Only free slots are touched: with labels "A", "", "B", "" the items at indexes 1 and 3
		// get positions 1 and 3, while filled slots keep their ids. positionIds is not changed
		// here.
		for (int i = 0; i < shortcuts.size(); i++) {
			ShortcutInfo item = shortcuts.get(i);
			if (item.label.equals("")) {
				item.position = i;
			}
		}
	}

	@SuppressLint("StaticFieldLeak")
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Results of other requests or cancelled picks are ignored; any exception in this
            // method, including a null data intent, is caught by the outer empty catch.
            if (resultCode == RESULT_OK && requestCode == shortcutRequestCode) {
                final ShortcutInfo item = new ShortcutInfo();
                final String label = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                final Intent shortcut = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                // Capture package of pinned shortcut
                final PackageManager packageManager = context.getPackageManager();
                // The activity the returned shortcut intent resolves to provides the package
                // stored as item.key and, in the fallbacks, the icon.
                final ResolveInfo activity = packageManager.resolveActivity(shortcut, 0);
                final String packageName = activity.activityInfo.packageName;
                // The slot is read once for choosing the id; the fill paths below use
                // pendingPosition again when they run.
                int position = pendingPosition;
                // Generate a new random id that differs from the current one
                final HashMap<Integer, Integer> ids = this.positionIds;
                int newId;
                // Each fill draws a new id with ctp.a(100, 300) until it differs from the id this
                // slot held before and from every other slot's id.
                do {
                    newId = ctp.a(100, 300);
                } while (ids.get(position) == newId || ids.containsValue(newId));
                // The map and the new item both get the new id, and the id also names the icon
                // file.
                ids.put(position, newId);
                item.position = newId;

                // Use pre-existing icon bitmap if available
                Bitmap bitmap = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
                if (bitmap != null) {
                    final Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    new ShortcutIconTask(bitmap, newId, null) {
                        @Override
                        protected void onIconSaved(String shortcutUri) {
                            super.onIconSaved(shortcutUri);
                            item.iconUri = shortcutUri;
                            if (pendingPosition != -1) {
                                item.key = packageName;
                                item.label = label;
                                item.icon = drawable;
                                item.intent = shortcut;
                                // iconTint is set to the current time in milliseconds as text, as
                                // in every fill path below.
                                item.iconTint = String.valueOf(System.currentTimeMillis());
                                shortcuts.set(pendingPosition, item);
                                adapter.notifyDataSetChanged();
								reindexShortcuts();
								switch (whatsappType) {
									case 1:
										ctp.f(shortcuts, context, prefs);
										break;
									case 2:
										ctp.g(shortcuts, context, prefs);
										break;
								}
                                // Clearing the pending slot means a second completion for the same
                                // tap finds -1 and does nothing.
                                pendingPosition = -1;
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    // Check if icon resource exists and pull icon from drawable
                } else {
                    // With no bitmap, an icon resource reference from the other package is tried
                    // next.
                    Intent.ShortcutIconResource iconResource = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
                    if (iconResource != null) {
                        PackageManager packageManager1 = context.getPackageManager();
                        try {
                            final Resources resources = packageManager1.getResourcesForApplication(iconResource.packageName);
                            // With a null type and package, getIdentifier expects the fully
                            // qualified package:type/name form, which the resource name in a
                            // ShortcutIconResource carries.
                            int iconId = resources.getIdentifier(iconResource.resourceName, null, null);
                            final Drawable drawable = resources.getDrawable(iconId);
                            // The drawable is rendered to a bitmap inside the task and saved like
                            // a bitmap icon.
                            new ShortcutIconTask(null, newId, drawable) {
                                @Override
                                protected void onIconSaved(String shortcutUri) {
                                    super.onIconSaved(shortcutUri);
                                    item.iconUri = shortcutUri;
                                    if (pendingPosition != -1) {
                                        item.key = packageName;
                                        item.label = label;
                                        item.icon = drawable;
                                        item.intent = shortcut;
                                        item.iconTint = String.valueOf(System.currentTimeMillis());
                                        shortcuts.set(pendingPosition, item);
                                        adapter.notifyDataSetChanged();
										reindexShortcuts();
										switch (whatsappType) {
											case 1:
												ctp.f(shortcuts, context, prefs);
												break;
											case 2:
												ctp.g(shortcuts, context, prefs);
												break;
										}
                                        pendingPosition = -1;
                                    }
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } catch (PackageManager.NameNotFoundException e2) {
                            // The other package's resources could not be loaded, so the resolved
                            // activity's own icon is shown and no icon file is saved.
                            item.iconUri = "";
                            Drawable drawable = activity.loadIcon(packageManager1);
                            if (pendingPosition != -1) {
                                item.key = packageName;
                                item.label = label;
                                item.icon = drawable;
                                item.intent = shortcut;
                                item.iconTint = String.valueOf(System.currentTimeMillis());
                                shortcuts.set(pendingPosition, item);
                                adapter.notifyDataSetChanged();
								reindexShortcuts();
								switch (whatsappType) {
									case 1:
										ctp.f(shortcuts, context, prefs);
										break;
									case 2:
										ctp.g(shortcuts, context, prefs);
										break;
								}
                                pendingPosition = -1;
                            }
                            ckm.a(e2);
                        }
                    } else {
                        // No icon came with the result at all, so the resolved activity's icon is
                        // used directly and iconUri stays "".
                        item.iconUri = "";
                        Drawable drawable = activity.loadIcon(packageManager);
                        if (pendingPosition != -1) {
                            item.key = packageName;
                            item.label = label;
                            item.icon = drawable;
                            item.intent = shortcut;
                            item.iconTint = String.valueOf(System.currentTimeMillis());
                            shortcuts.set(pendingPosition, item);
                            adapter.notifyDataSetChanged();
							reindexShortcuts();
							switch (whatsappType) {
								case 1:
									ctp.f(shortcuts, context, prefs);
									break;
								case 2:
									ctp.g(shortcuts, context, prefs);
									break;
							}
                            pendingPosition = -1;
                        }
                    }
                }
            }
        }catch ( Exception e ){}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The RecyclerView drops its animator and adapter before the adapter is handed to releaseAll,
		// and the fields are cleared.
		if (dragSortHelper != null) {
			dragSortHelper.release();
            dragSortHelper = null;
		}

		if (recyclerView != null) {
			recyclerView.setItemAnimator(null);
			recyclerView.setAdapter(null);
			recyclerView = null;
		}

		if (adapter != null) {
			WrapperAdapterUtils.releaseAll(adapter);
			adapter = null;
		}

		shortcutAdapter = null;
		layoutManager = null;
		ctp.a( false );

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow closes this screen.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				// If we got here, the user's action was not recognized.
				// Invoke the superclass to handle it.
				return super.onOptionsItemSelected(item);
		}
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled. On Android 6.0 and later, both grants lead to two
        // ctp.d calls with ctj.bf and ctj.bg, and any missing grant closes the activity.
        switch (requestCode) {
            case permissionRequestCode:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (!needsStoragePermission()) {
						ctp.d(ctj.bf, this);
						ctp.d(ctj.bg, this);
					} else {
						finish();
					}
				}
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
		// Runtime permission requests apply only from Android 6.0; earlier versions grant storage
		// permissions at install. The request is made on every resume while either permission is
		// missing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (needsStoragePermission()) {
				ActivityCompat.requestPermissions(this, storagePermissions, permissionRequestCode);
			}
		}
    }

}
