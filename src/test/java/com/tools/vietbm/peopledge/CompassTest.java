package com.tools.vietbm.peopledge;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import selsalor.edgeview.compassedge.CompassEdgeView;
import selsalor.edgeview.compassedge.CompassEdgeViewLeft;
import selsalor.edgeview.compassedge.RulerView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    /** Feeds a flat device facing the given bearing until the smoothed heading settles. */
    private static void face(ShadowSensorManager sensors, Sensor accel, Sensor magnet, double bearing) {
        double rad = Math.toRadians(bearing);
        float[] field = {(float) (-Math.sin(rad) * 20), (float) (Math.cos(rad) * 20), -40f};
        for (int i = 0; i < 300; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[]{0f, 0f, 9.81f}).build());
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnet, field).build());
        }
    }

    @Test
    public void sensorReadingsTurnIntoHeadingAndDirection() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnet = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accel);
        sensors.addSensor(magnet);

        CompassEdgeViewLeft panel = new CompassEdgeViewLeft(app);
        TextView result = panel.findViewById(R.id.compass_tvResult);
        face(sensors, accel, magnet, 90);
        assertEquals("E 90\u00B0", result.getText().toString());
        // From east to south-west the heading keeps turning clockwise through 180.
        face(sensors, accel, magnet, 225);
        assertEquals("SW 225\u00B0", result.getText().toString());
    }

    @Test
    public void rulerShowsOnItsButtonAndSwitchesUnits() {
        CompassEdgeView panel = new CompassEdgeView(RuntimeEnvironment.getApplication());
        panel.findViewById(R.id.btn_enable_ruler).performClick();
        RulerView ruler = panel.findViewById(R.id.ruler_view);
        TextView unit = panel.findViewById(R.id.ruler_change_unit);
        assertEquals(View.VISIBLE, ruler.getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.compass_view_contain).getVisibility());
        assertEquals(RulerView.UnitScale.SCALE_INCH, ruler.getUnitType());

        unit.performClick();
        assertEquals(RulerView.UnitScale.SCALE_CM, ruler.getUnitType());
        assertEquals("cm", unit.getText().toString());
        unit.performClick();
        assertEquals(RulerView.UnitScale.SCALE_INCH, ruler.getUnitType());
        assertEquals("inch", unit.getText().toString());

        panel.findViewById(R.id.btn_enable_compass).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.compass_view_contain).getVisibility());
        assertEquals(View.GONE, ((View) ruler.getParent()).getVisibility());
    }

    @Test
    public void turningAnticlockwisePastNorthKeepsTheHeadingNearNorth() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnet = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accel);
        sensors.addSensor(magnet);

        CompassEdgeView panel = new CompassEdgeView(app);
        TextView result = panel.findViewById(R.id.compass_tvResult);
        face(sensors, accel, magnet, 170);
        face(sensors, accel, magnet, 90);
        face(sensors, accel, magnet, 10);
        // One reading just past north moves the shown heading by a degree.
        double rad = Math.toRadians(350);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnet,
                new float[]{(float) (-Math.sin(rad) * 20), (float) (Math.cos(rad) * 20), -40f}).build());
        assertEquals("N 9\u00B0", result.getText().toString());
        face(sensors, accel, magnet, 350);
        assertEquals("N 350\u00B0", result.getText().toString());
    }
}
