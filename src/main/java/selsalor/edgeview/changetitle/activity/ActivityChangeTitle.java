/*
 * Lets the user rename the entries of one of twelve lists, picked by an integer mode taken from
 * the launching intent. onCreate reads the mode and starts LoadTitlesTask, which gets the matching
 * list from ctp off the main thread, keeps it in a field, and turns each non-empty title into a
 * TitleItem that remembers the entry's index in that list. The result feeds a ChangeTitleAdapter
 * whose click listener opens showChangeTitleDialog. That dialog writes the new text into both the
 * displayed TitleItem and the list entry, then hands the whole list back to ctp. The dialog relies
 * on the task having filled the field for the same mode.
 */
package selsalor.edgeview.changetitle.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.AppInfo;
import com.google.android.gms.dynamic.ChangeTitleAdapter;
import com.google.android.gms.dynamic.TitleItem;
import com.google.android.gms.dynamic.EdgePanel;
import com.google.android.gms.dynamic.ShortcutItem;
import com.google.android.gms.dynamic.AppItem;
import com.google.android.gms.dynamic.ShortcutInfo;
import com.google.android.gms.dynamic.ShortcutItem2;
import com.google.android.gms.dynamic.du;
import android.support.v7.app.AlertDialog;
import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

public class ActivityChangeTitle extends BaseActivity {


    /**
     * Chooses which list this screen edits, 0 to 11. It stays 0 when the intent carries no extras.
     * Any other value matches no case, so the list comes back empty and nothing is ever written.
     */
    int mode = 0;

    Context context;

    /**
     * Obtained from ctp.b(context) in onCreate and passed to every ctp call below that reads or
     * writes a list.
     */
    PrefStore settings;

    RecyclerView recyclerView;

    /**
     * Rows shown by the adapter. A row's position here can differ from its entry's index in the
     * source list, because entries with empty titles get no row.
     */
    ArrayList<TitleItem> items;
    ChangeTitleAdapter adapter;

    TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_title);
        if (getIntent().getExtras() != null) {
            // ctj.cm names the extra, and getInt returns 0 when it is absent, which matches the
            // default.
            mode = getIntent().getExtras().getInt(ctj.cm);
        }
        context = this;
        settings = ctp.b(context);
        recyclerView = (RecyclerView) findViewById(R.id.rv_choose_app);
        // A vertical grid with a span count of 1 lays the rows out as a single column.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        items = new ArrayList<>();
        emptyView = (TextView) findViewById(R.id.tv_nodata);
        // Assigned before the task starts, so the adapter built in deliverResult receives this
        // listener rather than null.
        itemListener = new ChangeTitleAdapter.OnTitleClickListener() {
            @Override
            public void a(int position, TitleItem item) {
                showChangeTitleDialog(position, item);
            }
        };
        new LoadTitlesTask() {
            @Override
            protected void deliverResult(ArrayList<TitleItem> data) {
                super.deliverResult(data);
                // An empty result shows the no-data text. That happens for an empty list, a list
                // whose titles are all empty strings, an unknown mode, or an exception before the
                // first row was added.
                if (data.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                items = data;
                adapter = new ChangeTitleAdapter(items, context, itemListener);
                recyclerView.setAdapter(adapter);
                du.a(recyclerView);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Any exception while setting up the toolbar, such as a missing view or action bar, goes
        // to ckm.a and onCreate carries on without it.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.change_title));
            // Mode 11 selects the edge panel list, so it swaps in the edge-specific title.
            if (mode == 11) {
                toolbar.setTitle(getString(R.string.change_title_edge));
            }
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            ckm.a(e);
        }
        ctp.b(false);
    }


    /**
     * Untyped AsyncTask: doInBackground returns the title list as an Object, and onPostExecute
     * casts it back and routes it through deliverResult, which the caller in onCreate overrides to
     * consume it.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadTitlesTask extends AsyncTask {

        /**
         * Each case stores the list it got in its field, which the dialog later edits by index. It
         * adds a TitleItem of original index and text for each entry whose text is not the empty
         * string. Example: labels Mail, empty, Maps give TitleItem(0, Mail) and TitleItem(2,
         * Maps). An exception goes to ckm.a, and the rows added before it are still returned.
         */
        private ArrayList<TitleItem> loadTitles() {
            ArrayList<TitleItem> tmp = new ArrayList<>();
            try {
                switch (mode) {
                    case 0:
                        appItems = ctp.a(context, settings);
                        for (int i = 0; i < appItems.size(); i++) {
                            AppInfo appInfo = appItems.get(i);
                            // Only an exact empty string is skipped, so a label made of spaces
                            // still gets a row.
                            if (!appInfo.label.equals("")) {
                                tmp.add(new TitleItem(i, appInfo.label));
                            }
                        }
                        break;
                    case 1:
                        appItems2 = ctp.b(context, settings);
                        for (int i = 0; i < appItems2.size(); i++) {
                            AppInfo appInfo = appItems2.get(i);
                            if (!appInfo.label.equals("")) {
                                tmp.add(new TitleItem(i, appInfo.label));
                            }
                        }
                        break;
                    case 2:
                        peopleItems = ctp.f(settings);
                        for (int i = 0; i < peopleItems.size(); i++) {
                            AppItem appItem = peopleItems.get(i);
                            if (!appItem.name.equals("")) {
                                tmp.add(new TitleItem(i, appItem.name));
                            }
                        }
                        break;
                    case 3:
                        peopleItems2 = ctp.g(settings);
                        for (int i = 0; i < peopleItems2.size(); i++) {
                            AppItem appItem = peopleItems2.get(i);
                            if (!appItem.name.equals("")) {
                                tmp.add(new TitleItem(i, appItem.name));
                            }
                        }
                        break;
                    case 4:
                        shortcutItems = ctp.d(context, settings);
                        for (int i = 0; i < shortcutItems.size(); i++) {
                            ShortcutInfo shortcutInfo = shortcutItems.get(i);
                            if (!shortcutInfo.label.equals("")) {
                                tmp.add(new TitleItem(i, shortcutInfo.label));
                            }
                        }
                        break;
                    case 5:
                        shortcutItems2 = ctp.e(context, settings);
                        for (int i = 0; i < shortcutItems2.size(); i++) {
                            ShortcutInfo shortcutInfo = shortcutItems2.get(i);
                            if (!shortcutInfo.label.equals("")) {
                                tmp.add(new TitleItem(i, shortcutInfo.label));
                            }
                        }
                        break;
                    case 6:
                        linkItems = ctp.k(settings);
                        for (int i = 0; i < linkItems.size(); i++) {
                            ShortcutItem shortcutItem = linkItems.get(i);
                            if (!shortcutItem.name.equals("")) {
                                tmp.add(new TitleItem(i, shortcutItem.name));
                            }
                        }
                        break;
                    case 7:
                        linkItems2 = ctp.l(settings);
                        for (int i = 0; i < linkItems2.size(); i++) {
                            ShortcutItem shortcutItem = linkItems2.get(i);
                            if (!shortcutItem.name.equals("")) {
                                tmp.add(new TitleItem(i, shortcutItem.name));
                            }
                        }
                        break;
                    case 8:
                        toolItems = ctp.i(settings);
                        for (int i = 0; i < toolItems.size(); i++) {
                            ShortcutItem2 shortcutItem2 = toolItems.get(i);
                            if (!shortcutItem2.title.equals("")) {
                                tmp.add(new TitleItem(i, shortcutItem2.title));
                            }
                        }
                        break;
                    case 9:
                        whatsappItems = ctp.c(settings);
                        for (int i = 0; i < whatsappItems.size(); i++) {
                            ShortcutInfo shortcutInfo = whatsappItems.get(i);
                            if (!shortcutInfo.label.equals("")) {
                                tmp.add(new TitleItem(i, shortcutInfo.label));
                            }
                        }
                        break;
                    case 10:
                        whatsappItems2 = ctp.e(settings);
                        for (int i = 0; i < whatsappItems2.size(); i++) {
                            ShortcutInfo shortcutInfo = whatsappItems2.get(i);
                            if (!shortcutInfo.label.equals("")) {
                                tmp.add(new TitleItem(i, shortcutInfo.label));
                            }
                        }
                        break;
                    case 11:
                        edgeItems = ctp.c(context, settings);
                        for (int i = 0; i < edgeItems.size(); i++) {
                            EdgePanel edgePanel = edgeItems.get(i);
                            if (!edgePanel.c.equals("")) {
                                tmp.add(new TitleItem(i, edgePanel.c));
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                ckm.a(e);
            }
            return tmp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs off the main thread on the thread pool executor chosen in onCreate.
            return loadTitles();
        }

        protected void deliverResult(ArrayList<TitleItem> data) {
            super.onPostExecute(data);
        }

        @Override
        protected void onPostExecute(Object o) {
            // The cast matches doInBackground, which always returns the ArrayList built by
            // loadTitles.
            deliverResult((ArrayList<TitleItem>) o);
        }
    }

    /**
     * One field per mode, and loadTitles fills only the one matching mode. The dialog's switch
     * reads that same field, so both switches must keep the same mode-to-field pairing.
     */
    ArrayList<ShortcutInfo> shortcutItems;
    ArrayList<ShortcutInfo> shortcutItems2;
    ArrayList<ShortcutItem> linkItems;
    ArrayList<ShortcutItem> linkItems2;
    ArrayList<ShortcutItem2> toolItems;
    ArrayList<ShortcutInfo> whatsappItems;
    ArrayList<ShortcutInfo> whatsappItems2;
    ArrayList<EdgePanel> edgeItems;
    ArrayList<AppInfo> appItems;
    ArrayList<AppInfo> appItems2;
    ArrayList<AppItem> peopleItems;
    ArrayList<AppItem> peopleItems2;

    ChangeTitleAdapter.OnTitleClickListener itemListener;

    /**
     * position addresses the row in items, while index, read from item.b, addresses the entry in
     * the source list. Example: tapping the Maps row above gives position 1 and index 2, so
     * items.set(1, ...) and appItems.get(2) both change the same title.
     */
    private void showChangeTitleDialog(final int position, TitleItem item) {
        try {
            String oldText = item.a;
            final int index = item.b;
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityChangeTitle.this);
            View representItem = LayoutInflater.from(ActivityChangeTitle.this).inflate(R.layout.include_edittext_view, null);
            final AppCompatEditText text = (AppCompatEditText) representItem.findViewById(R.id.edt_input);
            text.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            text.setText(oldText);
            // Places the cursor after the existing text.
            text.setSelection(oldText.length());
            builder.setView(representItem);
            builder.setTitle(getString(R.string.change_title));
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Input is trimmed first, so whitespace-only text counts as empty: it shows a
                    // toast and leaves both lists unchanged.
                    String newText = text.getText().toString().trim();
                    if (TextUtils.isEmpty(newText)) {
                        Toast.makeText(context, getString(R.string.enter_link_not_null), Toast.LENGTH_SHORT).show();
                    } else {
                        // The row is replaced by a new TitleItem that keeps the same index, so a
                        // later edit of this row still reaches the same source entry.
                        items.set(position, new TitleItem(index, newText));
                        adapter.notifyDataSetChanged();
                        // Each case edits the entry in the mode's field and passes the whole list
                        // to the matching ctp method along with context and settings. It then
                        // calls ctp.d with a ctj constant for that mode, except case 11, which
                        // makes no ctp.d call.
                        switch (mode) {
                            case 0:
                                appItems.get(index).label = newText;
                                ctp.a(appItems, context, settings);
                                ctp.d(ctj.aq, context);
                                break;
                            case 1:
                                appItems2.get(index).label = newText;
                                ctp.c(appItems2, context, settings);
                                ctp.d(ctj.ar, context);
                                break;
                            case 2:
                                peopleItems.get(index).name = newText;
                                ctp.i(peopleItems, context, settings);
                                ctp.d(ctj.at, context);
                                break;
                            case 3:
                                peopleItems2.get(index).name = newText;
                                ctp.j(peopleItems2, context, settings);
                                ctp.d(ctj.aw, context);
                                break;
                            case 4:
                                shortcutItems.get(index).label = newText;
                                ctp.d(shortcutItems, context, settings);
                                ctp.d(ctj.w, context);
                                break;
                            case 5:
                                shortcutItems2.get(index).label = newText;
                                ctp.e(shortcutItems2, context, settings);
                                ctp.d(ctj.x, context);
                                break;
                            case 6:
                                linkItems.get(index).name = newText;
                                ctp.n(linkItems, context, settings);
                                ctp.d(ctj.au, context);
                                break;
                            case 7:
                                linkItems2.get(index).name = newText;
                                ctp.o(linkItems2, context, settings);
                                ctp.d(ctj.av, context);
                                break;
                            case 8:
                                toolItems.get(index).title = newText;
                                ctp.m(toolItems, context, settings);
                                ctp.d(ctj.aA, context);
                                break;
                            case 9:
                                whatsappItems.get(index).label = newText;
                                ctp.f(whatsappItems, context, settings);
                                ctp.d(ctj.dy, context);
                                break;
                            case 10:
                                whatsappItems2.get(index).label = newText;
                                ctp.g(whatsappItems2, context, settings);
                                ctp.d(ctj.dz, context);
                                break;
                            case 11:
                                try {
                                    // Edge panels keep their title in field c rather than label or name. This
                                    // case also has its own try, so a failure here reaches ckm.a
                                    // instead of the outer catch.
                                    edgeItems.get(index).c = newText;
                                    ctp.h(edgeItems, context, settings);
                                } catch (Exception e) {
                                    ckm.a(e);
                                }
                                break;

                        }
                    }
                }
            });
            // Any exception while building or showing the dialog is swallowed, so no dialog
            // appears and nothing changes.
            builder.show();
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource, so this screen adds no menu items of
        // its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        switch (item.getItemId()) {
            // Home is the up arrow enabled in onCreate, and it closes the screen.
            case android.R.id.home:
                finish();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and passes ctj.dL and the activity context to ctp.d.
        ctp.d(ctj.dL, context);
    }
}
