/*
 * A tab page that logs each becameVisible and becameHidden call in the inherited events list.
 */
package com.fenlavo.emoba.fragments.base;

import com.fenlavo.emoba.delegates.EMTabFragmentInterface;

public class FirstTab extends HomeFragment implements EMTabFragmentInterface {
    @Override public void becameVisible() { events.add("visible"); }
    @Override public void becameHidden() { events.add("hidden"); }
}
