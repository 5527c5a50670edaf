package com.tools.vietbm.peopledge;

import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void valuesRoundTripThroughTheProviderByType() {
        PrefStore prefs = new PrefStore(RuntimeEnvironment.getApplication(), "test.pref");
        assertEquals(5, ctk.a(prefs, "int_key", 5));
        assertEquals("none", ctk.b(prefs, "string_key", "none"));
        assertEquals(0.2f, ctk.a(prefs, "float_key"), 0f);

        ctk.b(prefs, "int_key", 42);
        ctk.a(prefs, "string_key", "text");
        ctk.a(prefs, "float_key", 0.75f);
        assertEquals(42, ctk.a(prefs, "int_key", 5));
        assertEquals("text", ctk.b(prefs, "string_key", "none"));
        assertEquals(0.75f, ctk.a(prefs, "float_key"), 0f);

        // Another store name is another file.
        assertEquals(5, ctk.a(new PrefStore(RuntimeEnvironment.getApplication(), "other.pref"), "int_key", 5));
        // A null store reads defaults and ignores writes.
        ctk.b(null, "int_key", 1);
        assertEquals(3, ctk.a(null, "int_key", 3));
    }
}
