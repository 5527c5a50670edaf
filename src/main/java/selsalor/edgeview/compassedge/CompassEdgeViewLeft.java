/*
 * Shows a live compass heading from the compass_edge_view_left layout and lets the user switch to
 * a ruler. The constructor binds the views and registers for accelerometer and magnetic field
 * readings, plus a broadcast with action ctj.aH that unregisters both. Each sensor event eases a
 * smoothed heading toward the new azimuth and keeps it within -180..180. When the heading wraps,
 * the dial's start angle shifts by a full turn, so the animation still turns the short way. Clicks
 * switch between the compass and a ruler that is inflated on first use, and flip the ruler's unit.
 */
package selsalor.edgeview.compassedge;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import com.tools.vietbm.peopledge.R;

public class CompassEdgeViewLeft extends ConstraintLayout implements
		SensorEventListener, View.OnClickListener {

	Context context;

	@BindView(R.id.compass_info_contain)
	View compass_info_contain;

	@BindView(R.id.compass_edge_contain)
	RelativeLayout compass_edge_contain;

	@BindView(R.id.compass_degreeCircle)
	AppCompatImageView compass_degreeCircle;

	@BindView(R.id.compass)
	AppCompatImageView compass;

	@BindView(R.id.compass_tvResult)
	TextView compass_tvResult;

	@BindView(R.id.btn_enable_ruler)
	AppCompatImageView btn_enable_ruler;

	@BindView(R.id.btn_enable_compass)
	AppCompatImageView btn_enable_compass;

	@BindView(R.id.compass_view_contain)
	FrameLayout compass_view_contain;

	/**
	 * Null until the ruler is first opened; onClick uses that null to decide whether to inflate.
	 */
	ViewStub rulerViewStub;

	/**
	 * Both this and rulerUnitText come from the inflated ruler layout and stay null until then.
	 */
	RulerView rulerView;

	TextView rulerUnitText;

	SensorManager sensorManager;


	/**
	 * Fetched once in the constructor; both stay null when the sensor service is missing.
	 */
	Sensor accelerometer;
	Sensor magnetometer;

	/**
	 * Latest values from each sensor, assigned straight from the event; each stays null until its
	 * sensor has reported once.
	 */
	float[] accelerometerValues;
	float[] magnetometerValues;

	/**
	 * Raw azimuth in radians from the last successful orientation.
	 */
	float azimuthRadians = 0;
	/**
	 * Eased heading in degrees, starting at 0. The fold after each step keeps it within -180..180.
	 */
	float smoothedAzimuth = 0;




	/**
	 * End angle of the previous dial animation. It moves by 360 together with any fold of the
	 * heading, so the next animation starts at the same visual angle.
	 */
	private float lastRotation = 0;

	/**
	 * True only when both sensors exist; it gates listener registration.
	 */
	boolean sensorsAvailable = false;

	public CompassEdgeViewLeft(Context context) {
		super(context);
		this.context = context;
		// Inflate into this view before ButterKnife.bind(this), because the binding looks up these
		// ids inside the inflated layout.
		LayoutInflater.from(context).inflate(R.layout.compass_edge_view_left, this, true);
		ButterKnife.bind(this);

		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if(sensorManager != null){
			accelerometer = sensorManager.getDefaultSensor(
					Sensor.TYPE_ACCELEROMETER);
			magnetometer = sensorManager.getDefaultSensor(
					Sensor.TYPE_MAGNETIC_FIELD);
			if(accelerometer != null && magnetometer != null){ // both sensors are present
				sensorsAvailable = true;
			}
		}

		// The receiver is registered even without sensors. An IllegalArgumentException from any
		// call is caught and ignored, which skips the registrations after it.
		try{
			IntentFilter filter = new IntentFilter();
			filter.addAction(ctj.aH);
			this.context.registerReceiver(stopReceiver, filter);
			if(sensorsAvailable){
				sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
				sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
			}
		}catch (IllegalArgumentException e){

		}



		// Below API 21 the ruler button is hidden, so the ruler cannot be opened there.
		if (Build.VERSION.SDK_INT < 21) {
			btn_enable_ruler.setVisibility(GONE);
		}
		btn_enable_ruler.setOnClickListener(this);
		btn_enable_compass.setOnClickListener(this);
		compass_info_contain.setOnClickListener(this);

		// The compass starts as the active tab; onClick moves this tint between the buttons.
		btn_enable_compass.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Created as a field initializer before the constructor body runs, so it exists when
	 * registered. In this class it is the only place the sensor listener is removed.
	 */
	BroadcastReceiver stopReceiver = new BroadcastReceiver() {
		@SuppressLint("StaticFieldLeak")
		@Override
		public final void onReceive(Context receiverContext, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if ((action != null) && (action.equals(ctj.aH))) {
					try{
						context.unregisterReceiver(stopReceiver);
						sensorManager.unregisterListener(CompassEdgeViewLeft.this);
					}catch (IllegalArgumentException e){

					}

				}
			}
		}
	};

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		// Store whichever sensor sent this event; the other array keeps its last value.
		if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
			accelerometerValues = sensorEvent.values;
		if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
			magnetometerValues = sensorEvent.values;
		// Nothing is computed until both sensors have reported at least once.
		if (accelerometerValues == null || magnetometerValues == null) {
			return;
		}
		// The local R shadows the resource class R inside this method; both arrays are scratch 3x3
		// matrices filled by getRotationMatrix.
		float[] R = new float[9];
		float[] I = new float[9];
		boolean success = SensorManager.getRotationMatrix(R, I, accelerometerValues,
				magnetometerValues);
		// On false the reading is dropped, and the label and dial keep their previous state.
		if (success) {
			float[] orientation = new float[3];
			SensorManager.getOrientation(R, orientation);
			float newAzimuth = orientation[0];

			azimuthRadians = newAzimuth;
			// Radians to degrees: -1.5708 * 360 / 6.28318 is about -90, so the target spans about
			// -180..180.
			float diff = newAzimuth * 360 / 6.28318f;

			// smooth toward the new heading, taking the short way across the +/-180 degree wrap
			if (Math.abs(diff - smoothedAzimuth) > 180) {

				// Example: smoothed -170 and new 170 give -170 + (170 - 360 + 170) * 0.05 =
				// -171. The heading steps past -180 instead of swinging back through 0.
				if(diff > smoothedAzimuth){
					diff = smoothedAzimuth + 0.05f * (diff - 360 - smoothedAzimuth);
				} else {
					// Example: smoothed 170 and new -170 give 170 + (-170 + 360 - 170) * 0.05 =
					// 171.
					diff = smoothedAzimuth + 0.05f * (diff + 360 - smoothedAzimuth);
				}
			} else {
				// Each event closes 5 percent of the gap; for example, smoothed 10 and new 30 give
				// 11.
				diff = smoothedAzimuth + 0.05f * (diff - smoothedAzimuth);


			}
			// Keep the filtered heading in -180..180; the dial start angle moves by the same turn.
			if (diff > 180) {
				// Example: the dial last stood at -179 for heading 179, and a step reaches 181.
				// The heading folds to -179 and lastRotation to 181, so the animation runs from
				// 181 to 179, a 2 degree turn rather than 358.
				diff -= 360;
				lastRotation += 360;
			} else if (diff < -180) {
				diff += 360;
				lastRotation -= 360;
			}
			smoothedAzimuth = diff;
			// Adding 360 makes the value non-negative before %, so -90 gives 270. At the edge,
			// -180 and 180 both give 180.
			int azimuth = Math.round(smoothedAzimuth + 360) % 360;
			String char_result = azimuth + "\u00B0";
			String result = "";

			// Each label covers a 45 degree sector centred on its direction, for example SW is
			// 203..247 around 225; N takes the rest, 338..359 and 0..22.
			if (azimuth >= 23 && azimuth < 68) {
				result = "NE";
			} else if (azimuth >= 68 && azimuth < 113) {
				result = "E";
			} else if (azimuth >= 113 && azimuth < 158) {
				result = "SE";
			} else if (azimuth >= 158 && azimuth < 203) {
				result = "S";
			} else if (azimuth >= 203 && azimuth < 248) {
				result = "SW";
			} else if (azimuth >= 248 && azimuth < 293) {
				result = "W";
			} else if (azimuth >= 293 && azimuth < 338) {
				result = "NW";
			} else {
				result = "N";
			}
			compass_tvResult.setText(result + " " + char_result);

			// The end angle is the negated heading about the image centre, and fill-after keeps it
			// once the animation ends.
			RotateAnimation ra = new RotateAnimation(
					lastRotation,
					-diff,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF,
					0.5f);
			ra.setFillAfter(true);
			compass_degreeCircle.startAnimation(ra);

			// Each image runs its own animation instance with the same angles.
			RotateAnimation ra2 = new RotateAnimation(
					lastRotation,
					-diff,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF,
					0.5f);
			ra2.setFillAfter(true);
			compass.startAnimation(ra2);
			lastRotation = -diff;

		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int i) {

	}


	@Override
	public void onClick(View view) {
		// The ruler's unit label joins this listener only after the ruler has been inflated.
		switch (view.getId()){
			case R.id.compass_info_contain:
				// A click on the info area passes ctj.cc and the view's context to ctp.d.
				ctp.d(ctj.cc,getContext());
				break;
			case R.id.btn_enable_ruler:

				// MULTIPLY with colorPrimary marks the ruler button active, while multiplying by
				// white leaves the compass icon unchanged.
				btn_enable_ruler.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
				btn_enable_compass.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				// On first use, find and inflate the stub and cache its ruler and label.
				// Afterwards ViewStub.setVisibility is passed on to the inflated layout.
				if (rulerViewStub == null) {

					rulerViewStub = (ViewStub) findViewById(R.id.ruler_view_stub);
					View v = rulerViewStub.inflate();
					rulerView = (RulerView) v.findViewById(R.id.ruler_view);
					rulerUnitText = (TextView) v.findViewById(R.id.ruler_change_unit);
					rulerUnitText.setOnClickListener(this);
				}else {
					rulerViewStub.setVisibility(VISIBLE);
				}
				if (compass_view_contain.getVisibility() == VISIBLE) {
					compass_view_contain.setVisibility(GONE);
				}
				break;
			case R.id.btn_enable_compass:
				btn_enable_ruler.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				btn_enable_compass.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
				if (compass_view_contain.getVisibility() == GONE) {
					compass_view_contain.setVisibility(VISIBLE);
				}
				// Hide the ruler only if it has ever been inflated.
				if (rulerViewStub != null) {
					rulerViewStub.setVisibility(GONE);
				}
				break;
			case R.id.ruler_change_unit:
				if (rulerView != null) {
					// The unit flips: 1 becomes 0 with the inch label, and any other value becomes
					// 1 with the cm label.
					if (rulerView.getUnitType() == 1) {
						rulerView.setUnitType(0);
						rulerUnitText.setText(context.getString(R.string.ruler_view_inch));
					} else {
						rulerView.setUnitType(1);
						rulerUnitText.setText(context.getString(R.string.ruler_view_cm));
					}
				}
				break;
		}
	}
}
