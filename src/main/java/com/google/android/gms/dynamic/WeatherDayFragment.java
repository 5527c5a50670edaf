/*
 * Fills a vertical list with the host WeatherEdgeActivity's rows for one day, chosen by the "day"
 * argument: 0 gives todayItems, 1 gives tomorrowItems, and any other value gives dayAfterItems.
 */
package com.google.android.gms.dynamic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tools.vietbm.peopledge.R;

import selsalor.edgeview.weatheredge.activities.WeatherEdgeActivity;

public final class WeatherDayFragment extends BaseFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        this.viewCreated = true;
        Bundle arguments = this.arguments;
        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The cast throws ClassCastException if the host is some other activity. With no activity
        // or no arguments, the list is left without an adapter and shows nothing.
        WeatherEdgeActivity activity = (WeatherEdgeActivity) this.getActivity();
        if (activity != null && arguments != null) {
            // Bundle.getInt returns 0 for a missing key, so an argument bundle without "day" shows
            // today.
            int day = arguments.getInt("day");
            if (day == 0) {
                recyclerView.setAdapter(new WeatherRowAdapter(activity, activity.todayItems));
            } else if (day == 1) {
                recyclerView.setAdapter(new WeatherRowAdapter(activity, activity.tomorrowItems));
            } else {
                recyclerView.setAdapter(new WeatherRowAdapter(activity, activity.dayAfterItems));
            }
        }

        return rootView;
    }
}
