/*
 * Finishes the first contact load of a PeopleEdgeView. The qualified `peopleedgeview.super` call
 * binds this task to that view. When loading ends, it stores the list, builds an EdgeAppsAdapter3
 * in mode 2 with the view's click listener, attaches it, shows editButton and passes recyclerView
 * to du.a.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

final class InitialContactLoadTask extends PeopleEdgeView.ContactLoadTask {
    final Context context;
    final PeopleEdgeView peopleEdgeView;

    InitialContactLoadTask(PeopleEdgeView peopleedgeview, Context context1, Context context2) {
        peopleedgeview.super(context1);
        peopleEdgeView = peopleedgeview;
        context = context2;
    }

    @Override
    protected final void onContactsLoaded(ArrayList<AppItem> contacts) {
        super.onContactsLoaded(contacts);
        peopleEdgeView.contacts = contacts;

        // Only this initial task creates the adapter; later refresh broadcasts reuse it through
        // updateItems and skip it while it is still null.
        peopleEdgeView.adapter = new EdgeAppsAdapter3(peopleEdgeView.contacts, context, peopleEdgeView.clickListener, 2);
        peopleEdgeView.recyclerView.setAdapter(peopleEdgeView.adapter);
        peopleEdgeView.editButton.setVisibility(View.VISIBLE);
        du.a(peopleEdgeView.recyclerView);
    }
}
