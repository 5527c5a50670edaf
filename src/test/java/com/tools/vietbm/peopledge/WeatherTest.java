package com.tools.vietbm.peopledge;

import static com.tools.vietbm.peopledge.TestSupport.*;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.WeatherEdgeView2;
import com.google.android.gms.dynamic.WeatherSettings;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.WeatherEdgeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import selsalor.edgeview.weatheredge.activities.WeatherEdgeActivity;

import weatherserver.WeatherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The panels ask the replacement service (stubs/weatherserver) on 127.0.0.1, never the real one. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private Application app;
    private PrefStore prefs;
    private WeatherServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = ctp.b(app);
        server = new WeatherServer(0, new File("stubs/weatherserver/cities.csv"));
        server.start();
        ctk.a(prefs, WeatherSettings.apiUrl, "http://127.0.0.1:" + server.getPort() + "/data/2.5/");
        ctk.a(prefs, ctj.weatherCity, "London");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RecyclerView rows(View panel) throws Exception {
        RecyclerView list = panel.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        return list;
    }

    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    private static String message(View panel) {
        return ((TextView) panel.findViewById(R.id.permision_content)).getText().toString();
    }

    @Test
    public void showsTheCitysRowsInMetricThenImperialUnits() throws Exception {
        WeatherEdgeView panel = new WeatherEdgeView(app);
        RecyclerView list = rows(panel);
        await(() -> "London, GB".contentEquals(panel.locationText.getText()));

        assertEquals("15 °C", text(list, R.id.itemTemperature));
        assertEquals("Light rain (0.6 mm)", text(list, R.id.itemDescription));
        assertEquals("Wind: 4.0 m/s WSW", text(list, R.id.itemWind));
        assertEquals("Pressure: 1012.0 hPa", text(list, R.id.itemPressure));
        assertEquals("Humidity: 72 %", text(list, R.id.itemHumidity));

        ctk.a(prefs, WeatherSettings.temperatureUnit, "°F");
        ctk.a(prefs, WeatherSettings.speedUnit, "mph");
        ctk.a(prefs, WeatherSettings.pressureUnit, "in Hg");
        ctk.a(prefs, WeatherSettings.rainUnit, "in");
        app.sendBroadcast(new Intent(ctj.actionUpdateWeatherAdapter));
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);

        assertEquals("59 °F", text(list, R.id.itemTemperature));
        assertEquals("Light rain (0.02 in)", text(list, R.id.itemDescription));
        assertEquals("Wind: 8.9 mph WSW", text(list, R.id.itemWind));
        assertEquals("Pressure: 29.9 in Hg", text(list, R.id.itemPressure));
    }

    @Test
    public void anUnknownCityShowsTheNotFoundMessage() throws Exception {
        ctk.a(prefs, ctj.weatherCity, "Atlantis");
        WeatherEdgeView panel = new WeatherEdgeView(app);

        await(() -> app.getString(R.string.msg_city_not_found).equals(message(panel)));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.request_permision_root_view).getVisibility());
    }

    @Test
    public void withTheServerStoppedTheCachedRowsStayAndReloadShowsTheError() throws Exception {
        rows(new WeatherEdgeView2(app));
        server.stop();

        WeatherEdgeView2 panel = new WeatherEdgeView2(app);
        RecyclerView list = rows(panel);
        assertEquals("15 °C", text(list, R.id.itemTemperature));
        assertFalse(text(list, R.id.itemDate).isEmpty());

        panel.findViewById(R.id.btn_reload_view).performClick();

        await(() -> app.getString(R.string.msg_connection_not_available).equals(message(panel)));
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    /** The screen the panel's Edit button opens, with the panel open beside it. */
    private WeatherEdgeActivity openEditScreen(WeatherEdgeView panel) {
        panel.editButton.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WeatherEdgeActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(WeatherEdgeActivity.class, opened).setup().get();
    }

    private static RecyclerView todayPage(WeatherEdgeActivity screen) throws Exception {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("day") == 0) {
                return rows(page.getView());
            }
        }
        throw new AssertionError("no page of today");
    }

    @Test
    public void theEditScreenSetsTheCityAndUnitsOfThePanel() throws Exception {
        WeatherEdgeView panel = new WeatherEdgeView(app);
        RecyclerView panelRows = rows(panel);
        WeatherEdgeActivity screen = openEditScreen(panel);
        await(() -> "15 °C".equals(text(todayPage(screen), R.id.itemTemperature)));

        ((EditText) screen.findViewById(R.id.et_city)).setText("Paris");
        screen.findViewById(R.id.btn_save_city).performClick();
        await(() -> "Paris, FR".contentEquals(panel.locationText.getText()));
        await(() -> "20 °C".equals(text(todayPage(screen), R.id.itemTemperature)));
        settle(panelRows, () -> "20 °C".equals(text(panelRows, R.id.itemTemperature)));
        assertEquals("Paris", ctk.b(prefs, ctj.weatherCity, ""));

        ((Spinner) screen.findViewById(R.id.spinner_temperature)).setSelection(1);
        await(() -> "68 °F".equals(text(todayPage(screen), R.id.itemTemperature)));
        settle(panelRows, () -> "68 °F".equals(text(panelRows, R.id.itemTemperature)));
    }

    @Test
    public void anEmptyOrUnknownCityShowsTheErrorAndKeepsThePreviousCity() throws Exception {
        WeatherEdgeActivity screen = openEditScreen(new WeatherEdgeView(app));
        EditText city = screen.findViewById(R.id.et_city);
        String notFound = app.getString(R.string.msg_city_not_found);

        city.setText(" ");
        screen.findViewById(R.id.btn_save_city).performClick();
        assertEquals(notFound, String.valueOf(city.getError()));

        city.setError(null);
        city.setText("Atlantis");
        screen.findViewById(R.id.btn_save_city).performClick();
        await(() -> notFound.equals(String.valueOf(city.getError())));
        assertEquals("London", ctk.b(prefs, ctj.weatherCity, ""));
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertFalse(ctj.actionUpdateWeatherCity.equals(sent.getAction()));
        }
    }
}
