/*
 * A panel that records the microphone to numbered WAV files, shows the elapsed time and saves each
 * finished recording to the database. Record builds a PCM writer, picks a free file name, and
 * starts the controller and a 100 ms timer. Pause toggles the controller and the counting
 * together. Stop ends the timer, finishes the file and inserts a Recording off the main thread. A
 * receiver registered in the constructor hides the permission prompt once all four permissions are
 * granted, and unregisters itself on a second action.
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
import com.google.android.gms.dynamic.ResetScaleOnStopRunnable;
import com.google.android.gms.dynamic.ResetScaleOnPauseRunnable;
import com.google.android.gms.dynamic.AmplitudeScaleListener;
import android.support.v4.content.ContextCompat;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.activity.DialogActivityRequestPermission;

import java.io.File;
import java.io.IOException;

import selsalor.edgeview.recorder.activities.PlayListActivity;
import selsalor.edgeview.recorder.db.AppDataBase;

public class RecordEdgeView extends ConstraintLayout implements View.OnClickListener
{
    Context context;
    @BindView(R.id.pauseResumeButton)
    //the text view button pause recording
    TextView pauseResumeButton;
    @BindView(R.id.recordButton)
    //button to record
    AppCompatImageView recordButton;
    @BindView(R.id.record_info_contain)
    View record_info_contain;
    @BindView(R.id.stopButton)
    //button to finish recording
            TextView stopButton;
    @BindView(R.id.request_permision_root_view)
    LinearLayout rq_root_view;
    @BindView(R.id.btn_rq_permision)
    AppCompatButton rq_btn;
    @BindView(R.id.timerView)
    //time amount of audio
            TextView txtTimer;
    @BindView(R.id.permision_content)
    TextView rq_content;

    @BindView(R.id.btn_edit_recorder)
    TextView btn_edit_recorder;

    /**
     * recording stays true from a record tap until stop, which makes a second record tap do
     * nothing.
     */
    private boolean paused = false;
    private boolean recording = false;
    private RecordingController recorder;
    /**
     * Counts 100 ms ticks while not paused. Stop turns this count into the saved length.
     */
    private long elapsedTenths = 0;
    private Handler handler = new Handler();

    /**
     * Static, so the last file chosen is shared by every instance of this view.
     */
    private static File recordFile ;
    private Runnable timerTask = new Runnable() {

        @Override
        public void run() {
            try {
                // While paused the task keeps rescheduling but does not count, so paused time is
                // left out of both the display and the saved length.
                if (!paused) {
                    elapsedTenths++;

                    // Splits the count into hours, minutes and seconds. For 37250 ticks, totalSecs
                    // is 3725, c = 1, b = (3725 − 3600) / 60 = 2 and a = 3725 % 60 = 5.
                    long totalSecs = elapsedTenths / 10;
                    ElapsedTime value = new ElapsedTime();
                    value.c = totalSecs / 3600;
                    value.b = (totalSecs - value.c * 3600) / 60;
                    value.a = totalSecs % 60;

                    setTimerText(ElapsedTimeFormatter.a(value));

                }
                // The task reschedules after every run, paused or not, so it keeps going until a
                // record or stop tap removes it.
                handler.postDelayed(this, 100);
            } catch (Exception e) {
                ckm.a(e);
            }
        }
    };

    public RecordEdgeView(Context _context) {
        super(_context);
        context=_context;
        try
        {
            LayoutInflater.from(context).inflate(R.layout.record_edge_view,this,true);
            ButterKnife.bind(this);
            //change request permission
            rq_content.setText(context.getString(R.string.permissions_required));
            // Below Android M the prompt is always hidden. From M on it shows while
            // hasStoragePermissions returns true.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if(hasStoragePermissions())
                    rq_root_view.setVisibility(VISIBLE);
                else
                    rq_root_view.setVisibility(GONE);
            }else
                rq_root_view.setVisibility(GONE);

            rq_btn.setOnClickListener(this);

            //register to check update permission
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ctj.be);
            intentFilter.addAction(ctj.aH);
            // Registered on the context given to the constructor. The second action in the filter
            // makes the receiver unregister itself from that same context.
            context.registerReceiver(receiver,intentFilter);

            record_info_contain.setOnClickListener(this);
            recordButton.setOnClickListener(this);
            pauseResumeButton.setOnClickListener(this);
            stopButton.setOnClickListener(this);
            btn_edit_recorder.setOnClickListener(this);
            // The pause button stays hidden until a recording starts.
            pauseResumeButton.setVisibility(View.GONE);
            setTimerText(ElapsedTimeFormatter.a(new ElapsedTime()));
        }catch (Exception e){
            ckm.a(e);
        }
    }
    private void setTimerText(String formatedTime) {
        txtTimer.setText(formatedTime);
    }

    /**
     * Scales the record button up by the given amount.
     */
    public final void setRecordButtonScale(final float scale) {
        // The scale is an amount added to normal size, so 0 gives normal size and 0.2 gives 1.2
        // times.
        recordButton.animate().scaleX(scale + 1).scaleY(scale + 1)
                .setDuration(10).start();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context _context, Intent intent) {
            if(intent != null ) {
                String s = intent.getAction();
                if(s != null){
                    if (s.equals(ctj.be)) {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            // Hides the prompt only when all four permissions have been granted.
                            if(!hasStoragePermissions())
                                rq_root_view.setVisibility(GONE);
                        }
                    }else if(s.equals(ctj.aH)){
                        try {
                            // Unregistering an already unregistered receiver throws
                            // IllegalArgumentException. Catching it makes a repeated action
                            // harmless.
                            context.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            // receiver was not registered
                        }
                    }

                }
            }
        }
    };
    /**
     * Returns true when any of the four permissions is not granted, and false only when all are
     * granted.
     */
    public boolean hasStoragePermissions() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean permisiton1 = result != PackageManager.PERMISSION_GRANTED;
        int result1 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean permission2 = result1 != PackageManager.PERMISSION_GRANTED;
        int result2 = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        boolean permission3 = result2 != PackageManager.PERMISSION_GRANTED;
        int result3 = ContextCompat.checkSelfPermission(context, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        boolean permission4 = result3 != PackageManager.PERMISSION_GRANTED;

        return permisiton1 || permission2 || permission3 || permission4;
    }

    protected Recording getRecordingItem() {

        Recording recording = new Recording();
        recording.name = recordFile.getName();
        recording.filePath = recordFile.getPath();
        // elapsedTenths counts tenths of a second, so multiplying by 100 gives milliseconds: 35
        // ticks give 3500.
        recording.length = elapsedTenths * 100;
        recording.time = System.currentTimeMillis();
        return recording;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_edit_recorder:
                try {
                    Intent intent = new Intent(context, PlayListActivity.class);
                    // NEW_TASK lets the activity start from a context that need not be an
                    // activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException sx) {
                    // no activity to open, ignore
                }
                ctp.d(ctj.cc, context);
                break;
            case R.id.record_info_contain:
                ctp.d(ctj.cc, context);
                break;
            case R.id.btn_rq_permision:
                ctp.d(ctj.cc, context);
                try {
                    Intent intent = new Intent(context, DialogActivityRequestPermission.class);
                    Bundle extras = new Bundle();
                    extras.putInt(ctj.cl, 7);
                    intent.putExtras(extras);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException sx) {
                    // no activity to open, ignore
                }
                break;
            case R.id.recordButton: //recording button
                if (!recording) {
                    AudioStreamWriter writer = new AudioStreamWriter.PcmStreamWriter(new AudioRecorder.AudioRecorderImpl(
                            new AudioConfig.DefaultAudioConfig()), new AmplitudeScaleListener(this));
                    //create file record .wav
                    recordFile = null;
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File rootRF = new File(filePath + "/Edge Screen S9/AudioRecorder/");
                    if (!rootRF.exists()) {
                        rootRF.mkdirs();
                    }
                    int i = 0;
                    // Tries AudioRecord_1.wav, AudioRecord_2.wav and so on, stopping at the first
                    // name that is absent or is a directory. If _1 and _2 exist as files, the
                    // recording goes to AudioRecord_3.wav.
                    do {
                        i++;
                        String name = "AudioRecord_" + i + ".wav";
                        filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        filePath = filePath + "/Edge Screen S9/AudioRecorder/" + name;
                        recordFile = new File(filePath);
                    } while (recordFile.exists() && !recordFile.isDirectory());

                    recorder = WavWriterFactory
                            .create(writer, recordFile);
                    // The counter is reset and the flags are set before the timer is posted, so
                    // the first tick counts from zero.
                    elapsedTenths = 0;
                    recording = true;
                    recorder.start();
                    setTimerText(ElapsedTimeFormatter.a(new ElapsedTime()));
                    // Removing any pending tick first keeps two copies of the timer from running
                    // and counting twice as fast.
                    handler.removeCallbacks(timerTask);
                    handler.postDelayed(timerTask, 0);
                    pauseResumeButton.setText(R.string.pause_recording);
                    paused = false;
                    pauseResumeButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.pauseResumeButton:
                // Pressing pause before any recording has started only shows a hint.
                if (recorder == null) {
                    Toast.makeText(context,
                            "Please start recording first!",
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!paused) {
                    pauseResumeButton.setText(context.getString(R.string.resume_recording));
                    recorder.pause();
                    pauseResumeButton.postDelayed(new ResetScaleOnPauseRunnable(this), 100);
                } else {
                    pauseResumeButton.setText(context.getString(R.string.pause_recording));
                    recorder.resume();
                }
                // Toggled after the controller call, so the timer stops or resumes counting
                // together with the audio.
                paused = !paused;

                break;
            case R.id.stopButton:
                if (recording) {
                    try {
                        // The timer stops and the display resets before finish(). If finish
                        // throws, recording stays true, nothing is saved, and the runnable below
                        // is still posted.
                        handler.removeCallbacks(timerTask);
                        setTimerText(ElapsedTimeFormatter.a(new ElapsedTime()));
                        pauseResumeButton.setVisibility(View.GONE);
                        recorder.finish();
                        recording = false;
                        // The insert runs off the main thread. getRecordingItem() reads recordFile
                        // and elapsedTenths at the tap, so a recording started in between does not
                        // change the saved item.
                        final Recording item = getRecordingItem();
                        // getInstance receives the application context, so the database singleton
                        // does not keep this view's context.
                        AsyncTask.execute(() -> AppDataBase.getInstance(context.getApplicationContext()).daoWrapper.insert(item));

                    } catch (IOException e) {
                        ckm.a(e);
                    }
                    recordButton.post(new ResetScaleOnStopRunnable(this));
                }
                break;
        }
    }
}
