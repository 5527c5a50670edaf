package com.google.android.gms.dynamic;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.tools.vietbm.peopledge.R;

import selsalor.edgeview.screenrecorder.activity.RecordScreenActivity;

/**
 * Recording settings shown by RecordScreenActivity; RecorderService reads them from the default
 * preferences. Turning audio on asks for the microphone and turns it off again when refused.
 */
public class ScreenRecorderSettingsFragment extends PreferenceFragment implements PermissionResultHandler {
    public static final String KEY_AUDIO = "screenrecorder_audio";
    public static final String KEY_BIT_RATE = "screenrecorder_bit_rate";
    public static final String DEFAULT_BIT_RATE = "8000000";
    static final int AUDIO_REQUEST = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.screenrecorder_settings);
        ((RecordScreenActivity) getActivity()).permissionHandler = this;
        findPreference(KEY_AUDIO).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object value) {
                if (Boolean.TRUE.equals(value) && ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.RECORD_AUDIO}, AUDIO_REQUEST);
                }
                return true;
            }
        });
    }

    @Override
    public void a(int requestCode, int[] grantResults) {
        if (requestCode == AUDIO_REQUEST
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            ((CheckBoxPreference) findPreference(KEY_AUDIO)).setChecked(false);
        }
    }
}
