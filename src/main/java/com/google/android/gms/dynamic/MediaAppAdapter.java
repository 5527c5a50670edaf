/*
 * Shows AppInfo entries as rows with icon, key text, action text and a radio button, and lets the
 * user pick at most one by tapping. The choice is held as selectedName, matched against each
 * entry's action, plus selectedPosition. The constructor seeds selectedName through ctk.b, each
 * bind checks the matching row, and each tap updates both fields, passes the entry to
 * saveSelection and rebinds every row.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

public final class MediaAppAdapter extends RecyclerView.Adapter {

    /**
     * -1 means no row is selected; it becomes a real index only once the row whose action equals
     * selectedName is bound or tapped.
     */
    int selectedPosition = -1;
    String selectedName = "";
    /**
     * The interface declares no methods, so the listener is only checked for null: with a null
     * listener, taps change nothing.
     */
    OnMediaAppSelectedListener listener;
    private ArrayList<AppInfo> items;
    private Context context;
    private PrefStore prefs;

    public MediaAppAdapter(ArrayList<AppInfo> items, Context context, OnMediaAppSelectedListener listener) {
        this.items = items;
        this.context = context;
        prefs = ctp.b(context);
        this.listener = listener;
        selectedName = ctk.b(prefs, ctj.packetActiveMediaDefault, "");
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new MediaAppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_audio, parent, false));
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MediaAppViewHolder viewHolder = (MediaAppViewHolder) holder;
        final AppInfo app = items.get(position);
        viewHolder.name.setText(app.key);
        viewHolder.packageName.setText(app.action);
        viewHolder.icon.setImageDrawable(app.icon);
        // Selection is by action, not position, so the check survives rebinding; if two entries
        // share an action, both show checked and selectedPosition ends on the last one bound.
        if (app.action.equals(selectedName)) {
            selectedPosition = position;
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        viewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    OnMediaAppSelectedListener selectionListener = listener;
                    if (selectionListener != null) {
                        // Tapping the selected row clears the choice, and tapping any other row
                        // moves it there. E.g. with selectedPosition 1, tapping row 1 gives -1 and
                        // "", while tapping row 0 gives 0 and that entry's action.
                        if (selectedPosition == position) {
                            selectedPosition = -1;
                            selectedName = "";
                            saveSelection(app, false);
                        } else {
                            selectedPosition = position;
                            selectedName = app.action;
                            saveSelection(app, true);
                        }
                        // Rebinding all rows unchecks the previous choice and gives each click
                        // handler its current position.
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * With saveAll true, the entry's key, label and action go to ctk.a under three ctj keys; with
     * false, the same three keys get "", matching the cleared selectedName.
     */
    public final void saveSelection(AppInfo app, boolean saveAll) {
        if (saveAll) {
            ctk.a(prefs, ctj.mediaAppNameDefault, app.key);
            ctk.a(prefs, ctj.componentActiveMediaDefault, app.label);
            ctk.a(prefs, ctj.packetActiveMediaDefault, app.action);
        } else {
            ctk.a(prefs, ctj.mediaAppNameDefault, "");
            ctk.a(prefs, ctj.componentActiveMediaDefault, "");
            ctk.a(prefs, ctj.packetActiveMediaDefault, "");
        }
    }

    public interface OnMediaAppSelectedListener {
    }

    final class MediaAppViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        TextView packageName;
        LinearLayout clickArea;
        AppCompatRadioButton checkBox;

        public MediaAppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.im_item_app);
            name = itemView.findViewById(R.id.tv_item_app);
            packageName = itemView.findViewById(R.id.tv_item_app_packet);
            clickArea = itemView.findViewById(R.id.liner_item_app_click);
            checkBox = itemView.findViewById(R.id.switchButton);
        }
    }

}
