/*
 * Provides the left-side variant of the edge-panel recorder control, inflating
 * record_screen_edge_view_left and following the same flow as ScreenRecordEdgeView. A receiver
 * registered on the constructor's context turns the request_screen_record_ok grant into
 * captureIntent plus a start action for RecorderService. onClick sends start, pause, resume and
 * stop actions while keeping the blink animation, control visibility and recordingPaused
 * consistent. Unlike the other variant, the pause/resume control has no API 24 check here: it is
 * shown and handled at every API level. onAttachedToWindow rebuilds the controls from
 * ctp.b(context, RecorderService.class).
 */
package selsalor.edgeview.screenrecorder.view;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import android.support.v4.app.ActivityCompat;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.activity.DialogActivityRequestPermission;
import com.tools.vietbm.peopledge.activity.RequestMediaProjectionActivity;

import selsalor.edgeview.screenrecorder.activity.RecordScreenActivity;
import selsalor.edgeview.screenrecorder.service.RecorderService;

public class ScreenRecordEdgeViewLeft extends ConstraintLayout implements View.OnClickListener {
  /**
   * Every registration, launch and service start uses this context, and the receiver unregisters
   * from it because that is where it was registered.
   */
  Context context;
  @BindView(R.id.record_info_contain) View record_info_contain;
  @BindView(R.id.btn_edit) TextView btnEdit;
  @BindView(R.id.request_permision_root_view) LinearLayout rq_root_view;
  @BindView(R.id.permision_content) TextView rq_content;
  @BindView(R.id.btn_rq_permision) AppCompatButton rq_btn;
  @BindView(R.id.recordButton) AppCompatImageView recordButton;
  @BindView(R.id.stopButton) TextView stopButton;
  @BindView(R.id.pauseResumeButton) TextView pauseResumeButton;

  /**
   * Replaced by a fresh AlphaAnimation whenever blinking starts and ended only by
   * recordButton.clearAnimation.
   */
  private Animation blinkAnimation;

  /**
   * Records whether this view last sent pause. It is false on every new instance, which is why the
   * constructor lands on the pause label.
   */
  boolean recordingPaused = false;
  /**
   * Stays null until setScreenCaptureIntent reads a grant. While null, a record press asks
   * RequestMediaProjectionActivity for one; ctj.aH or a failed read clears it again.
   */
  private Intent captureIntent = null;

  /**
   * Tests the same three actions the constructor's filter lists and works directly on this view's
   * fields.
   */
  BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
    @Override public final void onReceive(Context context, Intent intent) {
      if (intent != null) {
        String action = intent.getAction();
        if (action != null) {
          if (action.equals("request_screen_record_ok")) {
            Bundle bundle = intent.getExtras();
            setScreenCaptureIntent(bundle);
          } else if (action.equals(ctj.be)) {
            if (Build.VERSION.SDK_INT >= 23) {
              if (!hasRecordPermissions()) {
                rq_root_view.setVisibility(GONE);
              }
            }
          } else if (action.equals(ctj.aH)) {
            // Once unregistered, no further action reaches this view. The IllegalArgumentException
            // that unregisterReceiver throws for an unregistered receiver is ignored.
            try {
              ScreenRecordEdgeViewLeft.this.context.unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException ex) {
            }
            // With the grant gone, the next record press reopens RequestMediaProjectionActivity.
            captureIntent = null;
          }
        }
      }
    }
  };

  public ScreenRecordEdgeViewLeft(Context context) {
    super(context);
    this.context = context;
    try {
      // The layout must be inflated into this view before ButterKnife.bind, because the generated
      // ScreenRecordEdgeViewLeft_ViewBinding looks every id up under this view.
      LayoutInflater.from(this.context)
          .inflate(R.layout.record_screen_edge_view_left, this, true);
      ButterKnife.bind(this);
      // Registered once per instance, before attach; the receiver handles exactly these actions.
      IntentFilter sFilter = new IntentFilter();
      sFilter.addAction(ctj.be);
      sFilter.addAction("request_screen_record_ok");
      sFilter.addAction(ctj.aH);
      if (Build.VERSION.SDK_INT >= 33) {
        // 0x4 == Context.RECEIVER_NOT_EXPORTED: only this app may deliver these actions
        this.context.registerReceiver(broadcastReceiver, sFilter, 0x4);
      } else {
        this.context.registerReceiver(broadcastReceiver, sFilter);
      }
      // hasRecordPermissions is true while a permission is missing, so the panel shows only then.
      // Below API 23 there are no runtime permissions and the panel stays hidden.
      rq_content.setText(this.context.getString(R.string.permissions_required));
      if (Build.VERSION.SDK_INT >= 23) {
        if (hasRecordPermissions()) {
          rq_root_view.setVisibility(VISIBLE);
        } else {
          rq_root_view.setVisibility(GONE);
        }
      } else {
        rq_root_view.setVisibility(GONE);
      }

      // One listener serves all six views, and onClick separates them by view id.
      rq_btn.setOnClickListener(this);
      btnEdit.setOnClickListener(this);
      record_info_contain.setOnClickListener(this);
      recordButton.setOnClickListener(this);
      stopButton.setOnClickListener(this);
      pauseResumeButton.setOnClickListener(this);
      if (recordingPaused) {
        pauseResumeButton.setText(this.context.getString(R.string.resume_recording));
      } else {
        pauseResumeButton.setText(this.context.getString(R.string.pause_recording));
      }
    } catch (Exception ex) {
      // A failure in inflate, bind or registration is passed to ckm.a, and every later step in the
      // block is skipped.
      ckm.a(ex);
    }
  }

  // Returns true while any of the storage or audio permissions is still missing.
  public final boolean hasRecordPermissions() {
    // Example: if only MODIFY_AUDIO_SETTINGS is denied, isRWQ alone is true and the result is
    // true.
    boolean isERQ = ActivityCompat.checkSelfPermission(this.context, "android.permission.READ_EXTERNAL_STORAGE")
        != PackageManager.PERMISSION_GRANTED;
    boolean isEWQ = ActivityCompat.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE")
        != PackageManager.PERMISSION_GRANTED;
    boolean isRRQ = ActivityCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO")
        != PackageManager.PERMISSION_GRANTED;
    boolean isRWQ = ActivityCompat.checkSelfPermission(this.context, "android.permission.MODIFY_AUDIO_SETTINGS")
        != PackageManager.PERMISSION_GRANTED;
    return isERQ || isEWQ || isRRQ || isRWQ;
  }

  /**
   * On each attach, a false ctp.b(context, RecorderService.class) hides stop and pause/resume.
   * Otherwise the blink is rebuilt and both are shown, here without an API check on pause/resume.
   */
  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!ctp.b(context, RecorderService.class)) {

      if (pauseResumeButton.getVisibility() == VISIBLE) {
        pauseResumeButton.setVisibility(GONE);
      }

      if (stopButton.getVisibility() == VISIBLE) {
        stopButton.setVisibility(GONE);
      }
    } else {

      // Alpha goes from 1 to 0.5 in 689 ms and reverses, giving a 1378 ms cycle that repeats until
      // clearAnimation.
      blinkAnimation = new AlphaAnimation(1, 0.5f);
      blinkAnimation.setDuration(689);
      blinkAnimation.setRepeatMode(Animation.REVERSE);
      blinkAnimation.setRepeatCount(Animation.INFINITE);
      blinkAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
      recordButton.startAnimation(blinkAnimation);

      if (pauseResumeButton.getVisibility() == GONE) {
        pauseResumeButton.setVisibility(VISIBLE);
      }

      if (stopButton.getVisibility() == GONE) {
        stopButton.setVisibility(VISIBLE);
      }
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      // Only ctp.d(ctj.cc, context) runs for this id.
      case R.id.record_info_contain:
        ctp.d(ctj.cc, context);
        break;
      case R.id.btn_edit:
        ctp.d(ctj.cc, context);
        // If RecordScreenActivity cannot be found, the exception is swallowed and nothing else
        // happens.
        try {
          Intent intent_edit = new Intent(context, RecordScreenActivity.class);
          intent_edit.setFlags(
              Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

          context.startActivity(intent_edit);
        } catch (ActivityNotFoundException ex) {
        }
        break;
      case R.id.btn_rq_permision:
        ctp.d(ctj.cc, context);
        try {
          Intent intent_rq = new Intent(context, DialogActivityRequestPermission.class);
          Bundle mBundle = new Bundle();
          // The dialog gets the value 7 under key ctj.cl as its only extra.
          mBundle.putInt(ctj.cl, 7);
          intent_rq.putExtras(mBundle);
          intent_rq.setFlags(
              Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                  | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          context.startActivity(intent_rq);
        } catch (ActivityNotFoundException ex) {
        }
        break;
      case R.id.pauseResumeButton:
        // When ctp.b is false, nothing is sent and the label and state return to unpaused.
        // Otherwise the press alternates between sending pause, which stops the blink and shows
        // resume, and sending resume, which rebuilds the blink and shows pause.
        if (ctp.b(context, RecorderService.class)) {
          if (!recordingPaused) {
            Intent pauseRecordingIntent = new Intent(context, RecorderService.class);
            pauseRecordingIntent.setAction("example.services.action.pauserecording");
            context.startService(pauseRecordingIntent);
            recordButton.clearAnimation();
            pauseResumeButton.setText(context.getString(R.string.resume_recording));
            recordingPaused = true;
          } else {
            Intent resumeRecordingIntent = new Intent(context, RecorderService.class);
            resumeRecordingIntent.setAction("example.services.action.resumerecording");
            context.startService(resumeRecordingIntent);
            blinkAnimation = new AlphaAnimation(1, 0.5f);
            blinkAnimation.setDuration(689);
            blinkAnimation.setRepeatMode(Animation.REVERSE);
            blinkAnimation.setRepeatCount(Animation.INFINITE);
            blinkAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            recordButton.startAnimation(blinkAnimation);
            pauseResumeButton.setText(context.getString(R.string.pause_recording));
            recordingPaused = false;
          }
        } else {
          recordingPaused = false;
          pauseResumeButton.setText(context.getString(R.string.pause_recording));
        }
        break;
      case R.id.stopButton:
        // Acts only when ctp.b is true. It then hides both controls and resets the pause state, so
        // a later start begins unpaused.
        if (ctp.b(context, RecorderService.class)) {
          Intent stopRecordingIntent = new Intent(context, RecorderService.class);
          stopRecordingIntent.setAction("example.services.action.stoprecording");
          context.startService(stopRecordingIntent);
          recordButton.clearAnimation();
          if (pauseResumeButton.getVisibility() == VISIBLE) {
            pauseResumeButton.setVisibility(GONE);
          }
          if (stopButton.getVisibility() == VISIBLE) {
            stopButton.setVisibility(GONE);
          }
          recordingPaused = false;
          pauseResumeButton.setText(context.getString(R.string.pause_recording));
        }
        break;

      case R.id.recordButton:
        // With a stored grant, the press starts recording when ctp.b is false and stops it when
        // true. Without a grant it opens RequestMediaProjectionActivity; the grant is set only by
        // the receiver's request_screen_record_ok branch.
        if (captureIntent != null) {
          if (!ctp.b(context, RecorderService.class)) {
            Intent recordIntent = new Intent(context, RecorderService.class);
            recordIntent.setAction("example.services.action.startrecording");
            recordIntent.putExtra("recorder_intent_data", captureIntent);
            // -1 equals Activity.RESULT_OK and travels with the grant as its result code.
            recordIntent.putExtra("recorder_intent_result", -1);
            context.startService(recordIntent);
            blinkAnimation = new AlphaAnimation(1, 0.5f);
            blinkAnimation.setDuration(689);
            blinkAnimation.setRepeatMode(Animation.REVERSE);
            blinkAnimation.setRepeatCount(Animation.INFINITE);
            blinkAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            recordButton.startAnimation(blinkAnimation);
            if (pauseResumeButton.getVisibility() == GONE) {
              pauseResumeButton.setVisibility(VISIBLE);
            }
            if (stopButton.getVisibility() == GONE) {
              stopButton.setVisibility(VISIBLE);
            }
          } else {
            Intent stopRecordingIntent = new Intent(context, RecorderService.class);
            stopRecordingIntent.setAction("example.services.action.stoprecording");
            context.startService(stopRecordingIntent);
            recordButton.clearAnimation();
            if (pauseResumeButton.getVisibility() == VISIBLE) {
              pauseResumeButton.setVisibility(GONE);
            }
            if (stopButton.getVisibility() == VISIBLE) {
              stopButton.setVisibility(GONE);
            }
            recordingPaused = false;
            pauseResumeButton.setText(context.getString(R.string.pause_recording));
          }
        }else{
          // NEW_TASK allows the launch from a non-Activity context. SINGLE_TOP and CLEAR_TOP reuse
          // a running request activity rather than adding another.
          Intent recordIntent = new Intent(context, RequestMediaProjectionActivity.class);
          recordIntent.setAction("request_screen_record");
          recordIntent.setFlags(
              Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                  | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          context.startActivity(recordIntent);
          ctp.d(ctj.cc, context);
        }
        break;
    }
  }

  /**
   * Clearing the animation stops the infinite blink while detached; the next attach recreates it.
   */
  @Override protected void onDetachedFromWindow() {
    recordButton.clearAnimation();
    super.onDetachedFromWindow();
  }

  /**
   * Sends the start action as soon as the grant arrives and leaves the blink and controls to the
   * next attach or record press. Below API 21 nothing happens and captureIntent is unchanged.
   */
  public void setScreenCaptureIntent(Bundle bundle) {
    if (Build.VERSION.SDK_INT >= 21) {
      try {
        // A null bundle or a value that is not an Intent throws, and the catch nulls
        // captureIntent. An absent ctj.dZ key yields null from Bundle.get, which is then sent as
        // the start extra.
        captureIntent = (Intent) bundle.get(ctj.dZ);
        Intent recordIntent = new Intent(context, RecorderService.class);
        recordIntent.setAction("example.services.action.startrecording");
        recordIntent.putExtra("recorder_intent_data", captureIntent);
        recordIntent.putExtra("recorder_intent_result", -1);
        context.startService(recordIntent);
      } catch (Exception ex) {
        captureIntent = null;
      }
    }
  }
}
