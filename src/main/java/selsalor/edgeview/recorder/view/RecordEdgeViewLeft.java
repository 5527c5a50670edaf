/*
 * Runs a recording panel. It inflates its layout, binds its views with ButterKnife and records
 * audio to a WAV file in response to button clicks. The record button builds a PCM writer chain,
 * picks the first free AudioRecord_N.wav name in a folder on external storage and starts a
 * RecordingController; pause/resume and stop then act on that same controller. A Handler timer
 * counts 100 ms ticks into elapsedTicks, which feeds both the on-screen timer and the length saved
 * with the Recording. A receiver registered in the constructor hides the permission panel once all
 * four permissions are granted, and unregisters itself on a second action.
 */
package selsalor.edgeview.recorder.view;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.Recording;
import com.google.android.gms.dynamic.AudioConfig;
import com.google.android.gms.dynamic.WavWriterFactory;
import com.google.android.gms.dynamic.AudioStreamWriter;
import com.google.android.gms.dynamic.AudioRecorder;
import com.google.android.gms.dynamic.RecordingController;
import com.google.android.gms.dynamic.ElapsedTime;
import com.google.android.gms.dynamic.ElapsedTimeFormatter;
import com.google.android.gms.dynamic.ResetScaleOnStopRunnableLeft;
import com.google.android.gms.dynamic.ResetScaleOnPauseRunnableLeft;
import com.google.android.gms.dynamic.AmplitudeScaleListenerLeft;
import android.support.v4.content.ContextCompat;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.activity.DialogActivityRequestPermission;

import java.io.File;
import java.io.IOException;

import selsalor.edgeview.recorder.activities.PlayListActivity;
import selsalor.edgeview.recorder.db.AppDataBase;

public class RecordEdgeViewLeft extends ConstraintLayout implements View.OnClickListener {
	/**
	 * Static, so it is shared by every instance of this class; each record click sets it and
	 * getRecordingItem reads it on stop.
	 */
	private static File recordFile;
	@BindView(R.id.record_info_contain)
	View record_info_contain;
	@BindView(R.id.request_permision_root_view)
	LinearLayout rq_root_view;
	@BindView(R.id.permision_content)
	TextView rq_content;
	@BindView(R.id.btn_edit_recorder)
	TextView btn_edit_recorder;
	@BindView(R.id.btn_rq_permision)
	AppCompatButton rq_btn;
	@BindView(R.id.recordButton)
	AppCompatImageView recordButton;
	@BindView(R.id.stopButton)
	TextView stopButton;
	@BindView(R.id.pauseResumeButton)
	TextView pauseResumeButton;
	@BindView(R.id.timerView)
	TextView txtTimer;
	Context context;
	/**
	 * Null until the first record click; the pause/resume branch checks for that null before using
	 * it.
	 */
	private RecordingController recorder;
	
	
	/**
	 * Read by timerTask on every tick; while true the tick count stays frozen but the task keeps
	 * rescheduling itself.
	 */
	private boolean paused = false;
	/**
	 * Guards record and stop: a second record click during a take does nothing, and stop acts only
	 * on an active take.
	 */
	private boolean recording = false;
	
	// Counted in 100 ms ticks
	private long elapsedTicks = 0;
	private Handler handler = new Handler();
	/**
	 * Repeats every 100 ms by reposting itself through handler; stop ends the chain with
	 * removeCallbacks.
	 */
	private Runnable timerTask = new Runnable() {
		@Override
		public final void run() {
			try {
				if (!RecordEdgeViewLeft.this.paused) {
					elapsedTicks += 1l;
					// Ten ticks make one second: at elapsedTicks 37215, ticks is 3721, so c = 1, b
					// = (3721 - 3600) / 60 = 2 and a = 3721 % 60 = 1.
					long ticks = elapsedTicks / 10;
					ElapsedTime et = new ElapsedTime();
					et.c = ticks / 3600;
					et.b = (ticks - et.c * 3600) / 60;
					et.a = ticks % 60;
					
					setTimerText(ElapsedTimeFormatter.a(et));
				}
				
				// Reposted even while paused, so a resume continues counting without posting the
				// task again.
				handler.postDelayed(this, 100);
			} catch (Exception e) {
				// An exception before postDelayed skips the repost, so the timer stays stopped
				// until a record click posts it again.
				ckm.a(e);
			}
		}
	};
	
	private void setTimerText(String timerText) {
		txtTimer.setText(timerText);
	}
	
	/**
	 * Scales the record button by 1 + s on both axes over 10 ms; s = 0.2 draws it at 1.2 times its
	 * size and s = 0 restores it.
	 */
	public final void pulseRecordButton(float s) {
		recordButton.animate().scaleX(1 + s).scaleY(1 + s).setDuration(10).start();
	}
	
	public RecordEdgeViewLeft(Context c) {
		super(c);
		context = c;
		try {
			// Inflation must come before ButterKnife.bind, which looks the bound views up by ID
			// among the inflated children.
			LayoutInflater.from(context).inflate(R.layout.record_edge_view_left, this, true);
			ButterKnife.bind(this);
			rq_content.setText(context.getString(R.string.permissions_required));
			// Show the permission request panel only while permissions are missing
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (hasPermissions()) {
					rq_root_view.setVisibility(View.VISIBLE);
				} else {
					rq_root_view.setVisibility(View.GONE);
				}
			} else {
				rq_root_view.setVisibility(View.GONE);
			}
			
			rq_btn.setOnClickListener(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ctj.be);
			intentFilter.addAction(ctj.aH);
			// Registered on the construction context and removed only when the receiver itself
			// sees the ctj.aH action.
			context.registerReceiver(permissionReceiver, intentFilter);
			record_info_contain.setOnClickListener(this);
			recordButton.setOnClickListener(this);
			pauseResumeButton.setOnClickListener(this);
			stopButton.setOnClickListener(this);
			btn_edit_recorder.setOnClickListener(this);
			
			// Pause/resume is shown only while a take is running.
			pauseResumeButton.setVisibility(View.GONE);
			
			setTimerText(ElapsedTimeFormatter.a(new ElapsedTime()));
		} catch (Exception e) {
			ckm.a(e);
		}
	}
	
	
	/**
	 * Only hides the panel, on ctj.be once no permission is missing; nothing here shows it again.
	 */
	BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context c, Intent i) {
			if (i != null) {
				
				String action = i.getAction();
				if (action == null) {
					return;
				}
				if (action.equals(ctj.be)) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (!hasPermissions())
							rq_root_view.setVisibility(View.GONE);
					}
				} else if (action.equals(ctj.aH)) {
					try {
						// Catching IllegalArgumentException covers a receiver that is no longer
						// registered.
						context.unregisterReceiver(permissionReceiver);
					} catch (IllegalArgumentException e) {
					}
				}
			}
		}
	};
	
	
	// Returns true when any of the required permissions is still missing
	public final boolean hasPermissions() {
		boolean readStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
		boolean writeStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
		boolean voice = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
		boolean setting = ContextCompat.checkSelfPermission(context, Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED;
		// A single denied permission, such as RECORD_AUDIO, makes the result true.
		return readStorage || writeStorage || voice || setting;
	}
	
	/**
	 * Needs recordFile set by a record click; length is in milliseconds from the 100 ms ticks, so
	 * 52 ticks give 5200.
	 */
	protected Recording getRecordingItem() {
		Recording i = new Recording();
		i.name = recordFile.getName();
		i.filePath = recordFile.getPath();
		i.length = elapsedTicks * 100;
		i.time = System.currentTimeMillis();
		return i;
	}
	
	@Override
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.btn_edit_recorder) {
			try {
				Intent intent = new Intent(context, PlayListActivity.class);
				// NEW_TASK is required when context is not an Activity; CLEAR_TOP brings an
				// existing PlayListActivity to the top of its task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			} catch (ActivityNotFoundException ignored) {
			}
			ctp.d(ctj.cc, context);
		} else if (i == R.id.btn_rq_permision) {
			ctp.d(ctj.cc, context);
			try {
				Intent intent = new Intent(context, DialogActivityRequestPermission.class);
				Bundle b = new Bundle();
				b.putInt(ctj.cl, 7);
				intent.putExtras(b);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				context.startActivity(intent);
			} catch (ActivityNotFoundException ignored) {
			}
		} else if (i == R.id.record_info_contain) {
			ctp.d(ctj.cc, context);
		} else if (i == R.id.recordButton) {
			if (!recording) {
				// The recorder uses the default AudioConfig, and the PCM stream writer also gets
				// an AmplitudeScaleListenerLeft that holds this view.
				AudioStreamWriter pcmStreamWriter = new AudioStreamWriter.PcmStreamWriter(new AudioRecorder.AudioRecorderImpl(
							new AudioConfig.DefaultAudioConfig()),
						new AmplitudeScaleListenerLeft(RecordEdgeViewLeft.this));
				RecordEdgeViewLeft.recordFile = null;
				String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
				File folderPath = new File(basePath + "/Edge Screen S9/" + "AudioRecorder" + "/");
				if (!folderPath.exists())
					folderPath.mkdirs();
				// Numbering starts at 1 and rises until a name is free: if AudioRecord_1.wav and
				// AudioRecord_2.wav exist, the new file is AudioRecord_3.wav.
				int count = 0;
				String fileTitle = "AudioRecord" + "_" + (++count) + ".wav";
				String dest = basePath + "/Edge Screen S9/" + "AudioRecorder" + "/" + fileTitle;
				recordFile = new File(dest);
				while (recordFile.exists() && !recordFile.isDirectory()) {
					fileTitle = "AudioRecord" + "_" + (++count) + ".wav";
					dest = basePath + "/Edge Screen S9/" + "AudioRecorder" + "/" + fileTitle;
					recordFile = new File(dest);
				}
				recorder = WavWriterFactory.create(pcmStreamWriter, recordFile);
				// Reset before start so the stored length counts only this take.
				elapsedTicks = 0;
				recording = true;
				recorder.start();
				setTimerText(ElapsedTimeFormatter.a(new ElapsedTime()));
				// Removing the task before posting it keeps a single timer chain running.
				handler.removeCallbacks(timerTask);
				handler.postDelayed(timerTask, 0);
				// Clears any paused state left over from a previous take.
				paused = false;
				pauseResumeButton.setText(R.string.pause_recording);
				pauseResumeButton.setVisibility(View.VISIBLE);
			}}
		else if (i == R.id.pauseResumeButton) {
			if (recorder == null) {
				Toast.makeText(context, "Please start recording first!", Toast.LENGTH_SHORT).show();
				return;
			} else if (!paused) {
				pauseResumeButton.setText(context.getString(R.string.resume_recording));
				recorder.pause();
				// The runnable gets this view and runs 100 ms later on pauseResumeButton's message
				// queue.
				pauseResumeButton.postDelayed(new ResetScaleOnPauseRunnableLeft(this), 100);
			} else {
				pauseResumeButton.setText(context.getString(R.string.pause_recording));
				recorder.resume();
			}
			// toggle the pause state
			paused = !paused;
		} else if (i == R.id.stopButton) {
			if (recording) {
				try {
					// The timer is stopped and the display reset, but elapsedTicks keeps its value
					// for getRecordingItem below.
					handler.removeCallbacks(timerTask);
					setTimerText(ElapsedTimeFormatter.a(new ElapsedTime()));
					pauseResumeButton.setVisibility(View.GONE);
					// recording becomes false before the recorder call, so it is cleared even on
					// IOException.
					recording = false;
					recorder.finish();
					// Built only after finish returns normally; an IOException skips both the item
					// and the database insert.
					Recording item = getRecordingItem();
					// AsyncTask.execute runs the insert on a background executor, which keeps
					// database work off the UI thread.
					AsyncTask.execute(() -> AppDataBase.getInstance(context.getApplicationContext())
							.daoWrapper.insert(item));
					
				} catch (IOException e) {
					ckm.a(e);
				}
				// Runs even when finish threw, returning the button to its normal scale.
				recordButton.post(new ResetScaleOnStopRunnableLeft(RecordEdgeViewLeft.this));
			}
		}
	}}
