package com.fenlavo.emoba.fragments.base;

/** A caller's tab controller: its tabs come from the config. */
public class TabsFragment extends EMTabControllerFragment {
    @Override
    public void initializeTabs() {
    }
}
