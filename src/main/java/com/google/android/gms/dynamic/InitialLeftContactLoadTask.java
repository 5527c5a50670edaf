/*
 * Finishes the first contact load of a PeopleEdgeLeftView. The `peopleedgeleftview.super` call
 * ties this task to that outer view. Once loading ends, it stores the list and builds an
 * EdgeAppsAdapter3 in mode 1 with the view's click listener, then attaches it, shows editButton
 * and hands recyclerView to du.a.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

final class InitialLeftContactLoadTask extends PeopleEdgeLeftView.ContactLoadTask {
    final PeopleEdgeLeftView peopleEdgeLeftView;
    final Context context;

    InitialLeftContactLoadTask(PeopleEdgeLeftView peopleedgeleftview, Context context1, Context context2) {
        // context1 goes to ContactLoadTask, whose constructor greys out editButton; context2 is
        // kept here only for building the adapter.
        peopleedgeleftview.super(context1);
        peopleEdgeLeftView = peopleedgeleftview;
        context = context2;
    }

    @Override
    protected final void onContactsLoaded(ArrayList<AppItem> contacts) {
        super.onContactsLoaded(contacts);
        peopleEdgeLeftView.contacts = contacts;

        peopleEdgeLeftView.adapter = new EdgeAppsAdapter3(peopleEdgeLeftView.contacts, context, peopleEdgeLeftView.clickListener, 1);
        peopleEdgeLeftView.recyclerView.setAdapter(peopleEdgeLeftView.adapter);
        peopleEdgeLeftView.editButton.setVisibility(View.VISIBLE);
        du.a(peopleEdgeLeftView.recyclerView);
    }
}
