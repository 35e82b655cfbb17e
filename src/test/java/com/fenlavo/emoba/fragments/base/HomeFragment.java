package com.fenlavo.emoba.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenlavo.emoba.services.EMRouter.RouteSegmentModel.RouteVar;

import java.util.ArrayList;
import java.util.List;

/** A caller's page for the navigation tests: keeps its route vars and reports what happens to it. */
public class HomeFragment extends EMBaseFragment {
    public final List<String> events = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return new FrameLayout(getContext());
    }

    @Override
    public void didReceiveRouteVars(List<RouteVar> vars) {
        for (RouteVar v : vars) routingVariables.put(v.variableName, v.variableValue);
    }

    @Override public void onFragmentTransitionComplete() { events.add("shown"); }
}
