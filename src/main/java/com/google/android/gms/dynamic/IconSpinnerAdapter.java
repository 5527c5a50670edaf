/*
 * Spinner adapter backed by two parallel lists. labels supplies the count, the items and the text,
 * and the icons entry at the same index supplies an optional image. Both the closed view and each
 * drop-down row inflate item_spinner_icon afresh on every call and set the label in one fixed text
 * color.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

public final class IconSpinnerAdapter extends BaseAdapter implements SpinnerAdapter
{
    private final Context context;
    private ArrayList<Drawable> icons;
    private ArrayList<String> labels;

    public IconSpinnerAdapter(final Context context, final ArrayList<String> labels, final ArrayList<Drawable> icons) {
        this.labels = labels;
        this.context = context;
        this.icons = icons;
    }

    @Override
    public final int getCount() {
        // The count follows labels only, so icons may be shorter; a missing icon index is caught
        // when the rows are built.
        return this.labels.size();
    }

    @Override
    public final View getDropDownView(final int n, final View view, final ViewGroup viewGroup) {
        // The view argument is never reused and the parent is null, so every call allocates a new
        // row, and the item root's layout params are not applied.
        final View inflate = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.item_spinner_icon, (ViewGroup)null);
        final ImageView imageView = (ImageView)inflate.findViewById(R.id.icon_spinner);
        final TextView textView = (TextView)inflate.findViewById(R.id.text_spinner);
        textView.setText(this.labels.get(n));
        textView.setTextColor(-16777216);
        // A null entry and an index past the end of icons both leave the ImageView without a
        // drawable; the exception from the out-of-range case is caught and ignored.
        try {
            if (this.icons.get(n) != null) {
                imageView.setImageDrawable((Drawable)this.icons.get(n));
            }
        }
        catch (Exception ex) {}
        return inflate;
    }

    @Override
    public final Object getItem(final int n) {
        return this.labels.get(n);
    }

    @Override
    public final long getItemId(final int n) {
        // The position doubles as the id, so ids stay stable only while the label order is
        // unchanged.
        return n;
    }

    @Override
    public final View getView(final int n, final View view, final ViewGroup viewGroup) {
        // Builds the row exactly as getDropDownView does, so a change to one usually needs the
        // same change in the other.
        final View inflate = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.item_spinner_icon, (ViewGroup)null);
        final ImageView imageView = (ImageView)inflate.findViewById(R.id.icon_spinner);
        final TextView textView = (TextView)inflate.findViewById(R.id.text_spinner);
        textView.setText(this.labels.get(n));
        textView.setTextColor(-16777216);
        try {
            if (this.icons.get(n) != null) {
                imageView.setImageDrawable((Drawable)this.icons.get(n));
            }
        }
        catch (Exception ex) {}
        return inflate;
    }
}
