package com.google.android.gms.dynamic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment whose pages build their view from (inflater, container) and read their arguments from
 * the arguments field.
 */
public abstract class BaseFragment extends Fragment {
    protected boolean viewCreated;
    protected Bundle arguments;

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arguments = getArguments();
        return onCreateView(inflater, container);
    }
}
