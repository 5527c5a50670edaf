package selsalor.edgeview.calendaredge.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.CalendarAccountAdapter;
import com.google.android.gms.dynamic.CalendarAccount;
import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

/**
 * Opened by the calendar panels' account button and by their permission button: asks for
 * READ_CALENDAR when it is missing, lists the device's calendars, and saves the tapped one as
 * ID_ACCOUNT (its _id) and ID_ACCOUNT_NAME, which the panels read when they reload.
 */
public class ChangeAccountActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final int REQUEST_READ_CALENDAR = 1;

    private final ArrayList<CalendarAccount> accounts = new ArrayList<>();
    private CalendarAccountAdapter adapter;
    private PrefStore prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_account);
        prefs = ctp.b(this);
        ListView listView = findViewById(R.id.list_account);
        adapter = new CalendarAccountAdapter(this, accounts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR}, REQUEST_READ_CALENDAR);
        } else {
            loadAccounts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CALENDAR && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadAccounts();
            // The panels hide their permission view and reload on this one.
            ctp.d(ctj.bh, this);
        }
    }

    private void loadAccounts() {
        accounts.clear();
        String[] projection = {CalendarContract.Calendars._ID, CalendarContract.Calendars.ACCOUNT_NAME,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, projection,
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                CalendarAccount account = new CalendarAccount();
                account.a = String.valueOf(cursor.getLong(0));
                account.c = cursor.getString(1);
                account.b = cursor.getString(2);
                accounts.add(account);
            }
        } catch (Exception e) {
            ckm.a(e);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CalendarAccount account = accounts.get(position);
        ctk.a(prefs, "ID_ACCOUNT", account.a);
        ctk.a(prefs, "ID_ACCOUNT_NAME", account.c);
        adapter.notifyDataSetChanged();
        ctp.d(ctj.bj, this);
        finish();
    }
}
