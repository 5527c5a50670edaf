/*
 * Runs as a notification listener so it can read the system's active media sessions. It follows
 * the first active session's controller and relays that session's track details and playback state
 * to the app through broadcasts and ctk.a calls with the settings store. onCreate registers a
 * receiver and, when ctp.g passes, calls listenForSessions, which subscribes to session changes
 * and reads the current list. Each change replaces sessions and runs updateActiveSession, which
 * moves the shared sessionCallback to the new first controller, records its package and media
 * button receiver, and pushes metadata through updateMetadata. Artwork is written to a JPEG by
 * SaveArtworkTask before the metadata broadcast is sent.
 */
package selsalor.edgeview.music_edge.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.QueueItemInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RemoteControllerService extends NotificationListenerService {
	private static final String TAG = RemoteControllerService.class.getSimpleName();
	PrefStore settings;
	/**
	 * Latest list from the session manager, with index 0 taken as the session to follow.
	 * listenForSessions and SessionListener replace it, and onDestroy resets it to an empty list
	 * under the service lock.
	 */
	private List<MediaController> sessions;
	private Context context;
	/**
	 * The controller that currently holds sessionCallback; updateActiveSession unregisters the
	 * callback from it before switching to a new one.
	 */
	private MediaController controller;

	private MediaSessionManager.OnActiveSessionsChangedListener sessionsListener;
	/**
	 * Created once and then reused for every later controller rather than rebuilt.
	 */
	private MediaController.Callback sessionCallback;


	/**
	 * Writes the bitmap as a quality-80 JPEG named media.jpg in a fixed folder on external
	 * storage, replacing any earlier file, and adds a .nomedia marker beside it. Returns the file
	 * path, or null when any step throws; a null bitmap, for example, fails at compress.
	 */
	public static String saveArtwork(Bitmap bmp) {
		FileOutputStream out = null;
		File file = null;

		try {

			String root = Environment.getExternalStorageDirectory().toString();

			File imgDir = new File(root + "/Edge Screen S9/MusicEdge/");

			// The mkdirs result is not checked; if the folder still does not exist, the
			// FileOutputStream below throws and the method returns null.
			if (!imgDir.isDirectory()) {
				imgDir.mkdirs();
			}
			file = new File(imgDir, "media.jpg");
			File nomedia = new File(imgDir, ".nomedia");

			Log.i(TAG, (String.valueOf(file)));
			// Every call uses the same path, so only the latest artwork is kept.
			if (file.exists()) {
				file.delete();
			}
			out = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();
			if (!nomedia.exists()) {
				nomedia.createNewFile();
			}
		} catch (Exception e) {
			// Log exception
			Log.i(TAG, "errrrrr");
			ckm.a(e);
			return null;
		} finally {
			// out may already be closed by the try block; this close covers the path where
			// compress or flush threw first.
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					ckm.a(e);
				}
			}
		}
		return file.getPath();

	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {

	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {

	}

	/**
	 * Records the controller's package, then records the class name of the first media button
	 * receiver in that same package. If no receiver matches, only the package is written and the
	 * value under ctj.bm is left as it was.
	 */
	private void storeMediaButtonReceiver(MediaController controller) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ctk.a(settings,ctj.bl, controller.getPackageName());
			PackageManager packageManager = context.getPackageManager();
			Intent mediaButton = new Intent(Intent.ACTION_MEDIA_BUTTON);
			List<ResolveInfo> resolveInfoList;
			resolveInfoList=packageManager.queryBroadcastReceivers(mediaButton, PackageManager.GET_INTENT_FILTERS
					| PackageManager.GET_RESOLVED_FILTER);

			for(int i =0; i< resolveInfoList.size(); i++) {
				if (resolveInfoList.get(i).activityInfo.packageName.equals(controller.getPackageName())){
					String mediaButtonReceiver = resolveInfoList.get(i).activityInfo.name;
					ctk.a(settings,ctj.bm, mediaButtonReceiver);
					return;

				}
			}
		}
	}

	/**
	 * Opens the system notification access screen; NEW_TASK is needed because a service has no
	 * activity task to start into.
	 */
	private void openNotificationSettings() {
		// assume Notification Listener is disabled
		try {
			Intent notificationListenerSettings = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
			notificationListenerSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(notificationListenerSettings);
		} catch (Exception e) {
			ckm.a(e);
		}

	}

	/**
	 * Registering the listener and reading the active sessions both need this listener's
	 * notification access. If either call throws, the notification settings screen is opened
	 * instead.
	 */
	public final void listenForSessions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Object service = getSystemService(Context.MEDIA_SESSION_SERVICE);
			if (service instanceof MediaSessionManager) {
				final MediaSessionManager manager = (MediaSessionManager) service;
				final ComponentName component = new ComponentName(this, RemoteControllerService.class);
				this.sessionsListener = new SessionListener();
				try {
					manager.addOnActiveSessionsChangedListener(sessionsListener, component);
					// Locks on the service, the same lock onDestroy holds while it clears
					// sessions.
					synchronized (this) {
						this.sessions = manager.getActiveSessions(component);
						updateActiveSession();
					}
				} catch (Exception e) {
					openNotificationSettings();
				}
			}
		}
	}


	@SuppressLint("StaticFieldLeak")
	public final void updateMetadata(final MediaMetadata metadata) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (metadata != null) {
				final String title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
				final String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
				final String albumArtist = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST);
				final String album = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
				Bitmap b = null;
				try {
					b = metadata.getBitmap(MediaMetadata.METADATA_KEY_ART);
					if (b == null) {
						b = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
					}
					if (b == null) {
						String uri = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI);
						if (TextUtils.isEmpty(uri)) {
							uri = metadata.getString(MediaMetadata.METADATA_KEY_ART_URI);
						}
						if (!TextUtils.isEmpty(uri)) {
							InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri));
							try {
								b = BitmapFactory.decodeStream(in);
							} finally {
								if (in != null) {
									in.close();
								}
							}
						}
					}
				} catch (Exception e) {
					ckm.a(e);
				}
				// The save runs off the main thread, and deliverResult runs once it ends, so the
				// broadcast carries either the saved path or null.
				new SaveArtworkTask(b){
					@Override
					protected void deliverResult(String artworkUri) {
						super.deliverResult(artworkUri);
						// On each metadata update, the value returned by ctp.a(1,100000) is passed
						// as a string to ctk.a under ctj.bt.
						int val = ctp.a(1,100000);
						ctk.a(settings,ctj.bt, String.valueOf(val));

						// Receivers get the title, artist, album artist, album and artwork path
						// together; afterward the title, artist and path are also passed to ctk.a
						// with settings.
						Intent artistBroadcast = new Intent();
						artistBroadcast.setAction(ctj.bu);
						artistBroadcast.putExtra(ctj.bw, artist);
						artistBroadcast.putExtra(ctj.bv, title);
						artistBroadcast.putExtra(ctj.bx, albumArtist);
						artistBroadcast.putExtra(ctj.by, album);
						artistBroadcast.putExtra(ctj.bz, artworkUri);
						sendBroadcast(artistBroadcast);
						ctk.a(settings, ctj.bv, title);
						ctk.a(settings, ctj.bw, artist);
						ctk.a(settings,ctj.bz, artworkUri);

					}
				}.execute();
			}
		}
	}

	/**
	 * Called by the session manager whenever the set of active sessions changes; the new list
	 * replaces sessions, and its first controller is followed.
	 */
	private class SessionListener implements MediaSessionManager.OnActiveSessionsChangedListener {
		@Override
		public void onActiveSessionsChanged(List<MediaController> controllers) {
			synchronized (this) {
				RemoteControllerService.this.sessions = controllers;
				updateActiveSession();
			}
		}
	}

	@SuppressLint("StaticFieldLeak")
	class SaveArtworkTask extends AsyncTask {
		Bitmap b;

		private SaveArtworkTask(Bitmap b) {
			this.b = b;
		}

		@Override
		protected void onPostExecute(Object object) {
			String imgUri = (String) object;
			deliverResult(imgUri);
		}

		@Override
		protected Object doInBackground(Object[] objects) {

			return saveArtwork(b);
		}

		protected void deliverResult(String str) {
			super.onPostExecute(str);

		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void updateActiveSession() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (sessions.size() != 0) {
				Log.d("testnofdg", "Size active" + sessions.size());
				// Unregistering first keeps the shared callback from staying attached to the old
				// controller as well as the new one.
				if (this.controller != null && sessionCallback != null) {
					this.controller.unregisterCallback(sessionCallback);
				}
				this.controller = sessions.get(0);
				MediaMetadata metadata = controller.getMetadata();
				try{
					// Reads each queue item's title, subtitle and id. A missing title or subtitle
					// throws NullPointerException, which is caught per item, so the loop
					// continues.
					if (controller.getQueue() != null) {
						List<MediaSession.QueueItem> queue = controller.getQueue();
						for (int i = 0; i < queue.size(); i++) {
							QueueItemInfo queueInfo = new QueueItemInfo();
							try {
								queueInfo.b = queue.get(i).getDescription().getTitle().toString();
								queueInfo.c = queue.get(i).getDescription().getSubtitle().toString();
								queueInfo.a = queue.get(i).getQueueId();

							} catch (NullPointerException e){
								ckm.a(e);
							}

						}
					}
					storeMediaButtonReceiver(controller);


					updateMetadata(metadata);


					final MediaController mediaController = controller;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						// A session may have no playback state yet; in that case no state
						// broadcast goes out until onPlaybackStateChanged fires.
						if (mediaController.getPlaybackState() != null) {
							Intent intent = new Intent();
							intent.setAction(ctj.bq);
							intent.putExtra(ctj.bq, mediaController.getPlaybackState().getState());
							sendBroadcast(intent);
						}else {
							Log.d(TAG, "playback state == null");
						}
					}

					// Built only on the first call; later calls reuse this instance with whichever
					// controller is current.
					if (sessionCallback == null) {
						sessionCallback = new MediaController.Callback() {
							@Override
							public void onMetadataChanged(MediaMetadata metadata) {
								try {
									updateMetadata(metadata);
								} catch (Exception e){
									Log.d("music-bm", "java.lang.OutOfMemoryError");
								}

							}

							@Override
							public void onPlaybackStateChanged(PlaybackState state) {
								final PlaybackState playbackState = state;
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && playbackState != null) {
									Intent intent = new Intent();
									intent.setAction(ctj.bq);
									intent.putExtra(ctj.bq, playbackState.getState());
									sendBroadcast(intent);
								}
								super.onPlaybackStateChanged(state);
							}

							@Override
							public void onSessionEvent(String event, Bundle extras) {
								super.onSessionEvent(event, extras);
							}

							@Override
							public void onQueueChanged(List<MediaSession.QueueItem> queue) {
								super.onQueueChanged(queue);
							}

							// When the followed session ends, the package and receiver entries are
							// blanked, as in the empty-list case.
							@Override
							public void onSessionDestroyed() {
								ctk.a(settings, ctj.bm, "");
								ctk.a(settings, ctj.bl, "");
								super.onSessionDestroyed();
							}
						};
					}
					controller.registerCallback(sessionCallback);
				} catch (Exception e){
					Intent intent = new Intent();
					intent.setAction(ctj.bA);
					sendBroadcast(intent);
				}


			} else {
				ctk.a(settings,ctj.bl, "");
				ctk.a(settings,ctj.bm, "");
			}
		}
	}

	/**
	 * Registered with an empty IntentFilter in onCreate. For any intent that has an action, it
	 * retries listenForSessions when no controller is followed yet and ctp.g passes.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null)
				return;
			String action = intent.getAction();
			Log.d(TAG, action);
			if (action == null)
				return;
			if (controller == null) {
				if (ctp.g(RemoteControllerService.this.context)) {
					listenForSessions();
				}

			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		settings = ctp.b(context);
		IntentFilter filter = new IntentFilter();
		context.registerReceiver(receiver, filter);
		// Check access
		if (ctp.g(context)) {
			listenForSessions();
		} else {
			openNotificationSettings();
		}

	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		Log.d(TAG, "setRemoteControllerDisabled");
		context.unregisterReceiver(receiver);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Object service = context.getSystemService(Context.MEDIA_SESSION_SERVICE);
			if (service instanceof MediaSessionManager) {
				final MediaSessionManager manager = (MediaSessionManager) service;
				if (this.sessionsListener != null) {
					manager.removeOnActiveSessionsChangedListener(this.sessionsListener);
				}
				synchronized (this) {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && sessionCallback != null) {
						// The callback is removed from every controller in the list, not only the
						// one being followed.
						for (MediaController controller : sessions) {
							controller.unregisterCallback(sessionCallback);
						}
					}
					sessions = new ArrayList<>();
				}
			}
		}
	}

}
