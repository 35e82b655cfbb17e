package com.fenlavo.emoba.fragments.enums;

/**
 * Enumerator for <code>tabType</code>.
 * <p>
 * This can be set to Hamburger, Tabbar, List, Default.
 *
 */
public enum FragmentControllerType {
    /**
     * Declaration order fixes ordinal(); renaming a constant changes its name() string.
     */
    Hamburger,      //Sliding drawer
    TabBar,         //Bottom tab bar
    List,           //Simple listing of controller names
    Default,
}
