/*
 * A HomeFragment subtype the navigation tests push above the root.
 */
package com.fenlavo.emoba.fragments.base;

public class DetailFragment extends HomeFragment {
}
