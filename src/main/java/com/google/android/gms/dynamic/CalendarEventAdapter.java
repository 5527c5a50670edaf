/*
 * Binds CalendarEvent rows into a RecyclerView, showing each event's title, a start or start-end
 * time formatted as HH:mm, and its description when present. Row taps go to the
 * OnEventClickListener given at construction. Text colours come from EdgeView.edgeColors when a
 * usable entry exists.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.view.EdgeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public final class CalendarEventAdapter extends RecyclerView.Adapter {
    /**
     * May be null; taps are then ignored.
     */
    OnEventClickListener a;
    /**
     * 24-hour time: with no am/pm marker, a 12-hour "hh" would show 13:05 and 01:05 alike.
     */
    private String f = "HH:mm";
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat g = new SimpleDateFormat(f);
    private Context b;
    private ArrayList<CalendarEvent> c;

    public CalendarEventAdapter(Context context, ArrayList<CalendarEvent> arrayList, OnEventClickListener eventClickListener) {
        this.b = context;
        this.c = arrayList;
        this.a = eventClickListener;
    }

    // Formats a millisecond timestamp as a time of day
    private String a(String str) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(Long.parseLong(str));
        return g.format(instance.getTime());
    }

    @Override
    public final int getItemCount() {
        // c is the same list LoadEventsTask keeps adding to, so the count grows with it.
        return c.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EventViewHolder(LayoutInflater.from(b).inflate(R.layout.item_list_event, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        EventViewHolder eventViewHolder = (EventViewHolder) holder;
        if (c != null) {
            final CalendarEvent eventItem = c.get(i);
            if (eventItem != null) {
                // Colours are applied only when the map exists, the ctj.V entry has at least two
                // values and the second differs from ctj.dD. Otherwise the row keeps its current
                // colours, which for a recycled holder are those set for an earlier row.
                if (!(EdgeView.edgeColors == null || EdgeView.edgeColors.get(ctj.V).length <= 1 || EdgeView.edgeColors.get(ctj.V)[1] == ctj.dD)) {
                    eventViewHolder.n.setTextColor(EdgeView.edgeColors.get(ctj.V)[1]);
                    eventViewHolder.o.setTextColor(EdgeView.edgeColors.get(ctj.V)[1]);
                    eventViewHolder.p.setTextColor(EdgeView.edgeColors.get(ctj.V)[1]);
                }
                eventViewHolder.n.setText(eventItem.c);
                try {
                    String start = a(eventItem.e);
                    // A null end gives just the start time; a start of 09:00 with an end of 10:30
                    // gives 09:00-10:30. A null start makes parseLong throw, so the time is left
                    // blank.
                    eventViewHolder.o.setText(eventItem.f == null ? start : start + "-" + a(eventItem.f));
                } catch (Exception e) {
                    // Leave the time blank when a timestamp cannot be parsed.
                    eventViewHolder.o.setText("");
                }
                // Visibility is set in both branches, so a holder that hid an empty description
                // shows the next non-empty one.
                if (eventItem.d == null || eventItem.d.equalsIgnoreCase("")) {
                    eventViewHolder.p.setVisibility(8);
                } else {
                    eventViewHolder.p.setText(eventItem.d);
                    eventViewHolder.p.setVisibility(0);
                }
                // A new listener is attached on each bind and captures this row's item, so a
                // recycled view reports the event it is currently showing.
                eventViewHolder.q.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (a != null) {
                            a.a(eventItem);
                        }
                    }
                });
            }
        }
    }

    // Receives clicks on an event row
    public interface OnEventClickListener {
        void a(CalendarEvent eventItem);
    }

    public static final class EventViewHolder extends RecyclerView.ViewHolder {
        public View q;
        TextView p;
        TextView n;
        TextView o;

        /**
         * Looks up the three text views once, so binding does not search the layout each time.
         */
        public EventViewHolder(View view) {
            super(view);
            this.q = view;
            this.n = (TextView) view.findViewById(R.id.event_title);
            this.o = (TextView) view.findViewById(R.id.event_start_time);
            this.p = (TextView) view.findViewById(R.id.event_description);
        }
    }

}
