/*
 * Fills a list of account rows from CalendarAccount items, showing each row's display name and
 * account name and ticking the checkbox of the row whose id matches the stored ID_ACCOUNT value.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

public final class CalendarAccountAdapter extends ArrayAdapter<CalendarAccount> {
    private Context a;

    public CalendarAccountAdapter(Context context, ArrayList<CalendarAccount> arrayList) {
        super(context, R.layout.item_list_acc, arrayList);
        this.a = context;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        CalendarAccount accountItem = getItem(i);
        View view2;
        // A recycled row is reused as it is; when getItem returns null, the row keeps the text and
        // check state it had before.
        if (view == null) {
            view2 = LayoutInflater.from(getContext()).inflate(R.layout.item_list_acc, viewGroup, false);
        } else {
            view2 = view;
        }
        TextView textView = (TextView) view2.findViewById(R.id.name);
        TextView textView2 = (TextView) view2.findViewById(R.id.acc_name);
        CheckBox checkBox = (CheckBox) view2.findViewById(R.id.acc_check);
        if (accountItem != null) {
            textView.setText(accountItem.b);
            textView2.setText(accountItem.c);
            // The stored ID_ACCOUNT marks the currently selected account
            String str = ctk.b(ctp.b(this.a), "ID_ACCOUNT", "1");
            // The comparison ignores case. Rows that don't match are unchecked explicitly, so a
            // recycled checkbox does not keep a tick from an earlier row.
            if (accountItem.a.equalsIgnoreCase(str)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
        return view2;
    }
}
