/*
 * Downloads a zip of background pictures into an "Edge Screen S9" folder on external storage,
 * unpacks it, and moves on to SellectImageActivity, which sends the user back here when the
 * unpacked folder does not hold the expected number of files. onResume checks storage permissions
 * and skips straight to the selection screen when the pictures are already there. onCreate builds
 * a single download request once. Each tap on the button first checks the network, then unpacks a
 * zip already on disk, queues the request, or opens the selection screen. The nested listener
 * drives the progress text and, when the queued request completes, extracts and moves on;
 * onDestroy empties the manager's queue fields.
 */
package com.tools.vietbm.peopledge.imagedowload;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff.Mode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.cqg;
import com.google.android.gms.dynamic.cqi;
import com.google.android.gms.dynamic.cqj;
import com.google.android.gms.dynamic.cqk;
import com.google.android.gms.dynamic.cqn;
import com.google.android.gms.dynamic.cqs;
import com.google.android.gms.dynamic.ZipExtractor;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.NetworkUtils;
import com.google.android.gms.dynamic.ctp;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import com.tools.vietbm.peopledge.R;

import java.io.File;

public class DownloadImage extends AppCompatActivity {
	cqn							downloadManager;
	int							downloadId;
	ProgressBar					progressBar;
	TextView					downloadButton;
	String						folderName		= "Edge Screen S9";
	String						zipFileName		= "background.zip";
	String						imageFolderName	= "background";
	String						pathSeparator 	= "/";
	private TextView	progressText;

	private final int			requestCode		= 2002;
	/** The pref holding the pack's address; unset, R.string.background_pack_url is used. */
	public static final String	packUrlKey		= "backgroundPackUrl";
	

	/**
	 * Returns true when either the read or the write permission is still missing, so one denied
	 * permission is enough to ask again or to close the screen.
	 */
	private boolean needsStoragePermission() {
		boolean writePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
		boolean readPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
		return writePermission || readPermission;
	}
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(cqs.a(newBase));
	}


	DownloadListener			downloadListener	= new DownloadListener();
	class DownloadListener implements cqk {

		// Download completed
		@Override
		public void a(cqi downloadRequest) {
			// A callback is acted on only when the request's value matches downloadId, the id kept
			// when the click handler queued this request; any other request is ignored.
			if (downloadRequest.b == downloadId) {
				downloadButton.setText("Completed");
				progressBar.setVisibility(View.GONE);

				// Extraction must come before the screen switch, because SellectImageActivity
				// counts the unpacked files on resume and returns here if the count is off.
				extractBackground();

				openSelectActivity();

			}
		}

		// Download failed
		@Override
		public void a(cqi downloadRequest, int errorCode, String errorMessage) {
			if (downloadRequest.b == downloadId) {
				progressText.setText("Download Failed: ErrorCode " + errorCode + ", " + errorMessage);
				progressBar.setVisibility(View.GONE);
				// The button was disabled when the request was queued, so enabling it again lets
				// the user retry.
				downloadButton.setEnabled(true);

			}
		}

		// Download progress
		@Override
		public void a(cqi downloadRequest, long totalBytes, int progress) {
			if (downloadRequest.b == downloadId) {
				// The bytes done are derived from the percentage rather than reported; e.g.
				// totalBytes 2,500,000 at progress 40 gives 1,000,000, shown as "1.0/2.5MB". Below
				// 1000 bytes the raw "done/total" text is kept.
				long currentBytes = totalBytes * progress / 100;
				String totalMetric = currentBytes + "/" + totalBytes;
				if (totalBytes >= 1000000) {
					currentBytes = totalBytes * progress / 100;
					totalMetric = String.format("%.1f", (float) currentBytes / 1000000) + "/" + String.format("%.1f", (float) totalBytes / 1000000) + "MB";
				} else if (totalBytes >= 1000) {
					currentBytes = totalBytes * progress / 100;
					// E.g. 5000 bytes at 50% gives 2500, shown as "2.5/5.0Kb".
					totalMetric = String.format("%.1f", (float) currentBytes / 1000) + "/" + String.format("%.1f", (float) totalBytes / 1000) + "Kb";

				}
				progressText.setText("Download progress : " + totalMetric);
				downloadButton.setTextSize(30);
				downloadButton.setText(progress + "%");
			}
		}
	}

	/**
	 * Reports true unless the background folder holds 78 to 81 entries. The entry count is halved
	 * with integer division, because each picture comes as a full image and a thumbnail, and the
	 * result must equal thumbCount (39) or one more. For example, 79 entries (78 pictures plus the
	 * .nomedia file SellectImageActivity creates) give 39 and count as complete, while 77 give 38.
	 * A missing folder makes listFiles return null; the NullPointerException is caught and the
	 * result stays true.
	 */
	public boolean isBackgroundIncomplete() {
		boolean isIncomplete = true;
		try {
			Uri uri = Uri.parse(Environment.getExternalStorageDirectory() + pathSeparator + folderName + pathSeparator + imageFolderName + pathSeparator);
			File f = new File(uri.getPath());
			int count = f.listFiles().length / 2;
			if (count == SellectImageActivity.thumbCount || count == SellectImageActivity.thumbCount + 1) {
				isIncomplete = false;
			}
		} catch (NullPointerException e) {
			ckm.a(e);
		}
		return isIncomplete;
	}

	public void extractBackground() {
		// The source path matches the download destination set in onCreate and the existence check
		// in the click handler, so the zip fetched or found there is the one unpacked here.
		String zipPath = Environment.getExternalStorageDirectory() + pathSeparator + folderName + pathSeparator + zipFileName;
		String extractPath = Environment.getExternalStorageDirectory() + pathSeparator + folderName + pathSeparator;
		ZipExtractor zip = new ZipExtractor(zipPath, extractPath);
		zip.a();
	}

	public void openSelectActivity() {
		Intent intent = new Intent(DownloadImage.this, SellectImageActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		// Finishing keeps this screen out of the back stack, so leaving the selection screen does
		// not land here again.
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@TargetApi(17)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.windowAnimations = R.style.custom_animation_ac;
		setContentView(R.layout.activity_download_image);
		downloadButton = (TextView) findViewById(R.id.button1);
		progressText = (TextView) findViewById(R.id.progressTxt1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		downloadManager = new cqn('\0');
		progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.text_green_cl), Mode.MULTIPLY);
		cqg downloadDelegate = new cqg();
		File destinationUri = Environment.getExternalStorageDirectory();
		// The address is read only once, here, so a changed pref takes effect only when the
		// activity is created again.
		Uri downloadUri = Uri.parse(ctk.b(ctp.b(this), packUrlKey, getString(R.string.background_pack_url)));
		Uri destUri = Uri.parse(destinationUri + pathSeparator + folderName + pathSeparator + zipFileName);

		// Initialize download request.
		final cqi downloadRequest = new cqi(downloadUri);
		downloadRequest.d = destUri;
		downloadRequest.l = cqi.a.c;
		downloadRequest.e = downloadDelegate;
		downloadRequest.j = folderName;
		downloadRequest.i = downloadListener;

		// The request built above is created once and reused by every tap on the button.
		downloadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label is saved before it is replaced, so the no-network path can restore it.
				final CharSequence idleText = downloadButton.getText();
				downloadButton.setText(getString(R.string.loadding));
				progressBar.setVisibility(View.VISIBLE);
				NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
				// The connection check runs first, so with no network nothing is queried or
				// queued; the button text and spinner are reset and a toast is shown.
				if (!isConnected || !NetworkUtils.hasInternet()) {
					downloadButton.setText(idleText);
					progressBar.setVisibility(View.GONE);
					Toast.makeText(DownloadImage.this, getString(R.string.dialog_internet_connect_title), Toast.LENGTH_SHORT).show();
					return;
				}
				downloadManager.a("query(...) called on a released ThinDownloadManager.");
				// The zip is looked for only when the query returns 64 and the pictures are
				// incomplete. In every other case the selection screen opens at once.
				if (downloadManager.a.a(downloadId) == 64 && isBackgroundIncomplete()) {// not
					// full
					Uri zipDes = Uri.parse(Environment.getExternalStorageDirectory() + pathSeparator + folderName + pathSeparator + zipFileName);
					File f = new File(zipDes.getPath());

					boolean exists = false;
					// A zip already on disk is unpacked instead of being fetched again.
					if (f.exists()) {
						exists = true;
						Log.d(DownloadImage.class.getSimpleName(), "exists");
					}
					if (!exists) {
						// The button is disabled so repeated taps cannot queue the request again
						// while it runs. The failure callback enables it again.
						downloadButton.setEnabled(false);
						Log.d(DownloadImage.class.getSimpleName(), "need download");
						downloadManager.a("add(...) called on a released ThinDownloadManager.");
						if (downloadRequest == null) {
							throw new IllegalArgumentException("DownloadRequest cannot be null");
						}
						// The returned id is stored so that the listener callbacks can recognise
						// this request.
						downloadId = downloadManager.a.a(downloadRequest);
					} else {
						Log.d(DownloadImage.class.getSimpleName(), "extracted");
						extractBackground();
						progressBar.setVisibility(View.GONE);
						openSelectActivity();
					}
				} else {
					progressBar.setVisibility(View.GONE);
					downloadButton.setEnabled(true);
					openSelectActivity();
					Log.d(DownloadImage.class.getSimpleName(), "full image");
				}

			}
		});
	}

	protected void onDestroy() {
		super.onDestroy();
		// Release the download manager and clear its request queue
		cqn manager = downloadManager;
		if (!manager.a()) {
			cqj queue = manager.a;
			if (queue.a != null) {
				// The list is cleared and its field set to null while holding the list's own
				// monitor, so code synchronizing on the same list does not see it half emptied.
				synchronized (queue.a) {
					queue.a.clear();
					queue.a = null;
				}
			}
			if (queue.b != null) {
				queue.b = null;
			}
			if (queue.c != null) {
				queue.b();
				for (int i = 0; i < queue.c.length; i++) {
					queue.c[i] = null;
				}
				queue.c = null;
			}
			manager.a = null;
		}
		progressBar.setVisibility(View.GONE);

	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home (up) button only finishes, and returning true marks the item as handled. Any
		// other item goes to the superclass.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {

			// 2002 is the requestCode sent from onResume. If either permission is still missing,
			// the grant_permission message is passed on and the screen closes instead of asking
			// again.
			case 2002: {
				if (Build.VERSION.SDK_INT >= 23) {
					if (needsStoragePermission()) {
						ctp.a(R.string.grant_permission, this);
						ctp.d(ctj.bf, this);
						ctp.d(ctj.bg, this);
						finish();
					}
				}
				break;
			}
		}
	}

	/**
	 * These are passed to requestPermissions in onResume, and the answer comes back under code
	 * 2002.
	 */
	private String[] storagePermissions = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Runtime permission requests exist only from API 23. On older versions permissions
			// are granted at install, so that branch only prepares the folder and checks the
			// pictures.
			if (Build.VERSION.SDK_INT >= 23) {
				if (needsStoragePermission()) {
					// The answer arrives in onRequestPermissionsResult. The activity resumes again
					// after the system dialog closes, so this check runs once more.
					ActivityCompat.requestPermissions(this, storagePermissions, requestCode);
				} else {
					File outputDir = new File(Environment.getExternalStorageDirectory(), folderName);
					if (!outputDir.exists())
						outputDir.mkdirs();
					// When the pictures are already complete, no download is needed and the user
					// goes straight on.
					if (!isBackgroundIncomplete()) {
						openSelectActivity();
					}
				}
			} else {
				File outputDir = new File(Environment.getExternalStorageDirectory(), folderName);
				if (!outputDir.exists())
					outputDir.mkdirs();
				if (!isBackgroundIncomplete()) {
					openSelectActivity();
				}
			}
		} catch (Exception e) {

		}
	}
}
