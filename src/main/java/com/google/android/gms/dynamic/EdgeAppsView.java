/*
 * A ConstraintLayout panel built from people_edge_view that shows saved contacts in a grid and
 * reacts to four app broadcasts. The constructor registers configReceiver and picks the grid span.
 * It then starts LoadAppsTask, which reads the list from prefs off the main thread and, when done,
 * attaches an EdgeAppsAdapter3 wired to appClickListener. Later broadcasts rebuild the layout
 * manager or reload the list into the existing adapter. A tap shows the contact in infoView,
 * places a call, or closes the edge and opens PeopleEdgeActivity, depending on the item, the
 * enableDirectCall pref and CALL_PHONE.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

import selsalor.edgeview.peopleedge.activity.PeopleEdgeActivity;
import selsalor.edgeview.peopleedge.view.PeopleInfoView;

public final class EdgeAppsView extends ConstraintLayout implements View.OnClickListener {

	public TextView editButton;
	PrefStore prefs;
	public ConstraintLayout selectedAppView;
	RecyclerView recyclerView;
	Context context;
	PeopleInfoView infoView;
	EdgeAppsAdapter3 appAdapter;
	ArrayList<AppItem> apps;
	EdgeAppsAdapter3.OnAppClickListener appClickListener;
	private GridLayoutManager layoutManager;
	/**
	 * Registered on context in the constructor and unregistered only when
	 * actionUnregisterAllCustomView arrives. onReceive runs on the main thread.
	 */
	BroadcastReceiver configReceiver = new BroadcastReceiver() {
		@SuppressLint("StaticFieldLeak")
		@Override
		public void onReceive(Context c, Intent i) {
			if (i == null)
				return;
			String action = i.getAction();
			if (action == null)
				return;

			if (action.equals(Constants.configurationChangedAction)) {
				try {
					// The new Handler binds to the main looper, so the span change runs after
					// onReceive returns. Any exception while posting is swallowed.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// Same span rule as the one-line action and the constructor. A pref
							// value of 1 gives one column; otherwise landscape gives 3 and
							// portrait 2. Orientation 1 is vertical. Keep all three copies in
							// agreement.
							boolean lockedMode = ctk.a(prefs, Constants.peopleEdgeOneLine1, 0) == 1;
							if (!lockedMode) {
								if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
									layoutManager = new GridLayoutManager(context, 3, 1, false);
								} else {
									layoutManager = new GridLayoutManager(context, 2, 1, false);
								}
							} else {
								layoutManager = new GridLayoutManager(context, 1, 1, false);
							}
							recyclerView.setLayoutManager(layoutManager);
						}
					});

				} catch (Exception e) {
				}
			} else if (action.equals(Constants.actionUpdatePeopleEdgeView)) {
				// hasContactPermission() false means READ_CONTACTS is granted, so the permission
				// prompt is hidden.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasContactPermission()) {
					permissionRootView.setVisibility(GONE);
				}
				// If the first load has not yet created appAdapter, only apps is replaced. The
				// adapter built later uses that first load's own list.
				new LoadAppsTask(context) {
					@Override
					protected void onAppsLoaded(ArrayList<AppItem> v) {
						super.onAppsLoaded(v);
						apps = v;
						if (appAdapter != null) {
							appAdapter.updateItems(apps);
						}
					}
				}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else if (action.equals(Constants.actionUnregisterAllCustomView)) {
				try {
					// IllegalArgumentException from an already-unregistered receiver is ignored,
					// so a repeated broadcast does nothing.
					context.unregisterReceiver(configReceiver);
				} catch (IllegalArgumentException e) {

				}
			} else if (action.equals(Constants.actionUpdateOneLinePeople1)) {

				// Unlike the configuration case, this applies the new span at once, inside
				// onReceive.
				boolean lockedMode = ctk.a(prefs, Constants.peopleEdgeOneLine1, 0) == 1;
				if (!lockedMode) {
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						layoutManager = new GridLayoutManager(context, 3, 1, false);
					} else {
						layoutManager = new GridLayoutManager(context, 2, 1, false);
					}
				} else {
					layoutManager = new GridLayoutManager(context, 1, 1, false);
				}
				recyclerView.setLayoutManager(layoutManager);
			}
		}
	};
	private LinearLayout permissionRootView;

	public EdgeAppsView(Context ctx) {
		super(ctx);

		context = ctx;
		prefs = ctp.b(context);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Constants.configurationChangedAction);
		intentFilter.addAction(Constants.actionUpdatePeopleEdgeView);
		intentFilter.addAction(Constants.actionUnregisterAllCustomView);
		intentFilter.addAction(Constants.actionUpdateOneLinePeople1);

		context.registerReceiver(configReceiver, intentFilter);

		LayoutInflater.from(ctx).inflate(R.layout.people_edge_view, this, true);

		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		editButton = (TextView) findViewById(R.id.btn_edit);
		infoView = (PeopleInfoView) findViewById(R.id.infoView);
		View infoContainer = findViewById(R.id.info_contain);
		selectedAppView = (ConstraintLayout) findViewById(R.id.sellected_app);

		boolean lockedMode = ctk.a(prefs, Constants.peopleEdgeOneLine1, 0) == 1;
		if (!lockedMode) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				layoutManager = new GridLayoutManager(context, 3, 1, false);
			} else {
				layoutManager = new GridLayoutManager(context, 2, 1, false);
			}
		} else {
			layoutManager = new GridLayoutManager(context, 1, 1, false);
		}
		recyclerView.setLayoutManager(layoutManager);

		apps = new ArrayList<>();
		appClickListener = new EdgeAppsAdapter3.OnAppClickListener() {
			@Override
			public void onAppClick(final AppItem item) {
				// With enableDirectCall at 0, the item goes to infoView: showContact when it is
				// hidden, setContact when it is already shown. Otherwise the edge is closed first.
				// If CALL_PHONE is granted, ACTION_CALL dials "tel:" plus item.phone; if not,
				// PeopleEdgeActivity opens with PEOPLE_TYPE 1.
				try {
					if (!item.name.equals("")) {
						if (ctk.a(prefs, Constants.enableDirectCall, 0) == 0) {
							if (infoView.getVisibility() == View.GONE) {
								infoView.showContact(item, context);
							} else {
								infoView.setContact(item);
							}
						} else {
							ctp.d(Constants.actionRemoveEdgeView, context);

							boolean enabled = ContextCompat.checkSelfPermission(context,
									"android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED;
							if (enabled) {
								Intent call = new Intent("android.intent.action.CALL");
								call.setData(Uri.parse("tel:" + item.phone));
								call.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(call);
							} else {
								try {
									Intent peopleEdgeActivity = new Intent(context, PeopleEdgeActivity.class);
									peopleEdgeActivity.putExtra("PEOPLE_TYPE", 1);
									peopleEdgeActivity.setFlags(
											Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
									context.startActivity(peopleEdgeActivity);
								} catch (ActivityNotFoundException anf) {
									// activity is disabled
								}
							}
						}
					} else {
						// A blank item opens PeopleEdgeActivity for adding a contact instead of
						// any contact action.
						ctp.d(Constants.actionRemoveEdgeView, context);
						try {
							Intent peopleEdgeActivity = new Intent(context, PeopleEdgeActivity.class);
							peopleEdgeActivity.putExtra("PEOPLE_TYPE", 1);
							peopleEdgeActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(peopleEdgeActivity);
						} catch (ActivityNotFoundException anf) {
							// activity is disabled
						}
					}
				} catch (Exception e) {
					// Any other exception falls back to closing the edge and opening
					// PeopleEdgeActivity. This includes one thrown by starting the call.
					ctp.d(Constants.actionRemoveEdgeView, context);
					try {
						Intent peopleEdgeActivity = new Intent(context, PeopleEdgeActivity.class);
						peopleEdgeActivity.putExtra("PEOPLE_TYPE", 1);
						peopleEdgeActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(peopleEdgeActivity);
					} catch (ActivityNotFoundException anf) {
						// activity is disabled
					}
				}
			}
		};

		// load the saved items, then attach the adapter
		new LoadAppsTask(context) {
			@Override
			protected void onAppsLoaded(ArrayList<AppItem> v) {
				super.onAppsLoaded(v);
				apps = v;
				// appAdapter stays null until this first load finishes, which the update broadcast
				// checks. Layout type 1 selects the peopleEdgeTab label colors.
				appAdapter = new EdgeAppsAdapter3(apps, context, appClickListener, 1); // tao adapter
				recyclerView.setAdapter(appAdapter);
				editButton.setVisibility(View.VISIBLE);
				du.a(recyclerView);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		selectedAppView.setOnClickListener(this);
		editButton.setOnClickListener(this);
		infoContainer.setOnClickListener(this);

		permissionRootView = (LinearLayout) findViewById(R.id.request_permision_root_view);
		TextView permissionContentView = (TextView) findViewById(R.id.permision_content);
		AppCompatButton requestPermissionButton = (AppCompatButton) findViewById(R.id.btn_rq_permision);
		permissionContentView.setText(context.getString(R.string.grant_contact_permission));

		// Below M, permissions are granted at install, so the prompt stays hidden. On M and above
		// it shows while READ_CONTACTS is not granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (hasContactPermission()) {
				permissionRootView.setVisibility(VISIBLE);
			} else {
				permissionRootView.setVisibility(GONE);
			}
		} else {
			permissionRootView.setVisibility(GONE);
		}
		requestPermissionButton.setOnClickListener(this);
	}

	/**
	 * Returns true when READ_CONTACTS is not granted. Every caller reads it that way: it shows the
	 * prompt and keeps the edit button disabled in that case.
	 */
	public boolean hasContactPermission() {
		return ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.sellected_app:
				ctp.d(Constants.actionRemoveEdgeView, context);
				break;

			// The request-permission and edit buttons both close the edge and open
			// PeopleEdgeActivity with PEOPLE_TYPE 1.
			case R.id.btn_rq_permision:
			case R.id.btn_edit:
				ctp.d(Constants.actionRemoveEdgeView, context);
				try {
					Intent peopleEdgeActivity = new Intent(context, PeopleEdgeActivity.class);
					peopleEdgeActivity.putExtra("PEOPLE_TYPE", 1);
					peopleEdgeActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(peopleEdgeActivity);
				} catch (ActivityNotFoundException anf) {
					// activity is disabled
				}
				break;
			case R.id.info_contain:
				infoView.hideWithAnimation(context);
				break;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * Load shortcut list into view
	 */
	@SuppressLint("StaticFieldLeak")
	class LoadAppsTask extends AsyncTask {

		private Context context;

		/**
		 * Runs on the constructing thread before execution. It disables the edit button and tints
		 * it black_20 until onPostExecute decides whether to re-enable it.
		 */
		private LoadAppsTask(Context ctx) {
			context = ctx;
			if (editButton != null) {
				editButton.setEnabled(false);
				editButton.setTextColor(ctx.getResources().getColor(R.color.black_20));
			}
		}

		/**
		 * Runs from doInBackground on a pool thread. If ctp.f throws, the error goes to ckm.a and
		 * the empty list is returned instead.
		 */
		private ArrayList<AppItem> loadApps() {
			ArrayList<AppItem> results = new ArrayList<>();
			try {
				results = ctp.f(prefs);

			} catch (Exception e) {
				ckm.a(e);
			}
			return results;
		}

		/**
		 * Hook called on the main thread with the loaded list. Each caller overrides it to store
		 * the list and feed the adapter.
		 */
		protected void onAppsLoaded(ArrayList<AppItem> apps) {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object[] objects) {
			return loadApps();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// Re-enables the button and turns it white only when READ_CONTACTS is granted on M and
			// above, or always below M. Otherwise it stays disabled and grey.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (!hasContactPermission() && (editButton != null)) {
					editButton.setEnabled(true);
					editButton.setTextColor(Color.WHITE);
				}
			} else if (editButton != null) {

				editButton.setEnabled(true);
				editButton.setTextColor(Color.WHITE);

			}
			// doInBackground returns loadApps' list, so this cast yields either the list from
			// ctp.f or the empty fallback.
			onAppsLoaded((ArrayList<AppItem>) result);
		}
	}
}
