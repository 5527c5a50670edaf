/*
 * Shows the installed apps whose broadcast receivers answer ACTION_MEDIA_BUTTON, together with a
 * switch. onCreate wires the views and starts LoadAppsTask. The task queries the package manager
 * off the main thread and hands the built AppInfo list to deliverResult, which attaches a
 * MediaAppAdapter to the RecyclerView. The switch's starting state comes from ctk.a with the
 * settings store and key ctj.bB. Each toggle writes 1 or 0 under the same key and then calls ctp.d
 * with ctj.bC.
 */
package selsalor.edgeview.music_edge.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.AppInfo;
import com.google.android.gms.dynamic.MediaAppAdapter;
import android.support.v4.content.ContextCompat;
import com.tools.vietbm.peopledge.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityChooseAppAudio extends BaseActivity {
	/**
	 * Replaced wholesale in deliverResult; until the task finishes it holds the empty list created
	 * in onCreate.
	 */
	ArrayList<AppInfo> appList;
	MediaAppAdapter adapter;
	RecyclerView recyclerView;
	private SwitchCompat forcePlaySwitch;
	PrefStore settings;
	Context context;
	LinearLayout progressBar;
	private String tag = this.getClass().getSimpleName();
	/**
	 * Passed to every adapter built in deliverResult; the anonymous instance created in onCreate
	 * overrides nothing.
	 */
	MediaAppAdapter.OnMediaAppSelectedListener adapterListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_app_audio);
		context = this;
		settings = ctp.b(context);
		forcePlaySwitch = (SwitchCompat) findViewById(R.id.sw_check_force_play);
		recyclerView = (RecyclerView) findViewById(R.id.rv_choose_app);
		progressBar = (LinearLayout) findViewById(R.id.progressBar);
		// A grid with one vertical column, so it lays out like a plain vertical list.
		recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));

		appList = new ArrayList<>();


		adapterListener = new MediaAppAdapter.OnMediaAppSelectedListener() {
		};
		// Started only after adapterListener is assigned, because deliverResult reads that field
		// when it builds the adapter.
		new LoadAppsTask(this).execute();


		// The switch starts on only when the returned value is exactly 1; any other result leaves
		// it off.
		boolean isCheckedSwitch = ctk.a(settings, ctj.bB, 0) == 1;
		// The state is set before the listener is attached, so restoring it does not trigger a
		// write back through the listener.
		forcePlaySwitch.setChecked(isCheckedSwitch);
		forcePlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					ctk.b(settings,ctj.bB, 1);
				}else {
					ctk.b(settings,ctj.bB, 0);
				}
				// Runs after either branch, so every toggle ends with this call.
				ctp.d(ctj.bC, context);
			}
		});

		// A missing toolbar or action bar throws here, and the exception goes to ckm.a instead of
		// aborting onCreate.
		try {
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			toolbar.setTitle(getString(R.string.music_player_default));
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e){
			ckm.a(e);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ctp.a(false);
	}



	/**
	 * Returns the package's application icon. If the package is not installed, it falls back to
	 * the platform default app icon, so a lookup failure is not passed on to callers.
	 */
	public final Drawable getAppIcon(String packageName) {
		Drawable drawable;
		try {
			drawable = this.getPackageManager().getApplicationIcon(packageName);
		} catch (PackageManager.NameNotFoundException e) {
			// Fall back to the default app icon.
			drawable = ContextCompat.getDrawable(this, android.R.drawable.sym_def_app_icon);
		}
		return drawable;
	}

	@SuppressLint("StaticFieldLeak")
	class LoadAppsTask extends AsyncTask{
		/**
		 * Held weakly so the task does not keep the activity reachable; doInBackground reads the
		 * package manager through it.
		 */
		private WeakReference<ActivityChooseAppAudio> activityRef;
		private LoadAppsTask(ActivityChooseAppAudio activity) {
			activityRef = new WeakReference<>(activity);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressBar != null){
				progressBar.setVisibility(View.VISIBLE);
			}

		}
		@Override
		protected Object doInBackground(Object[] objects) {
			final ArrayList<AppInfo> appList = new ArrayList<>();
			// Each receiver that declares a filter for media button broadcasts yields one AppInfo,
			// so an app with two such receivers appears twice.
			Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
			PackageManager packageManager = activityRef.get().getPackageManager();
			List<ResolveInfo> resolveInfoList;
			resolveInfoList=packageManager.queryBroadcastReceivers(intent, PackageManager.GET_INTENT_FILTERS
					| PackageManager.GET_RESOLVED_FILTER);
			for (int i = 0; i < resolveInfoList.size(); i++) {
				ResolveInfo resolveInfo = resolveInfoList.get(i);
				AppInfo app = new AppInfo();
				// label gets the receiver's class name and action gets its package name; key gets
				// the receiver's loaded display label.
				app.label = resolveInfo.activityInfo.name;
				app.action = resolveInfo.activityInfo.applicationInfo.packageName;
				// getAppIcon is called on the outer activity from the background thread.
				app.icon = getAppIcon(app.action);
				app.key = resolveInfo.activityInfo.loadLabel(packageManager).toString();
				appList.add(app);
			}
			return appList;

		}
		@Override
		protected void onPostExecute(Object object) {

			deliverResult((ArrayList<AppInfo>) object);
		}

		/**
		 * Runs on the main thread: it hides the loading indicator, replaces appList with the
		 * result and attaches a new adapter to the list.
		 */
		protected void deliverResult(ArrayList<AppInfo> app){
			super.onPostExecute(app);
			if (progressBar != null){
				progressBar.setVisibility(View.GONE);
			}
			appList = app;
			adapter = new MediaAppAdapter(appList, context, adapterListener);
			recyclerView.setAdapter(adapter);

		}

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			// The toolbar's up arrow, enabled in onCreate, closes this screen.
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
