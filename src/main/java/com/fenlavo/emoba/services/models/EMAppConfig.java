/*
 * Holds the app's configuration: fragment entries keyed by name, service and storage settings, and
 * dialog, activity indicator and tab bar styles. Call initialize() before anything reads fragment
 * paths or routes: it fills each fragment's name and full package path, builds the route map from
 * the same config objects, then pushes the dialog and indicator styles into static setters. After
 * that, getRootFragmentPath() and findTabPosForRoute() read the prepared fragments map.
 */
package com.fenlavo.emoba.services.models;

import android.content.Context;
import android.graphics.Color;

import com.fenlavo.emoba.fragments.ActivityIndicatorFragment;
import com.fenlavo.emoba.fragments.base.EMBaseFragment;
import com.fenlavo.emoba.widgets.modals.EMDialog;
import com.fenlavo.emoba.widgets.modals.enums.EMDialogAnimType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMAppConfig {
    public String basePackagePath;
    public String rootFragment;
    public String dbName;
    public String rootFragmentContainerId;
    public String modalFragmentContainerId;
    public String rootOverrideFragment;
    public String serviceURLDev;
    public String serviceURLProd;
    public String preferencesKey;
    public EMActivityIndicatorStyle activityIndicatorStyle;
    public EMDialogStyle dialogStyle;
    public EMTabBarStyle tabBarStyle;

    /**
     * Keyed by fragment name; initialize() copies each key into its entry's fragmentName.
     */
    public Map<String, EMAppFragmentConfig> fragments;
    /**
     * Stays null until initialize() builds it, and it holds the same config objects as fragments,
     * not copies.
     */
    public Map<String, EMAppFragmentConfig> routes;

    public enum ControllerType {
        Default,
        Tab,
        List,
        Hamburger;
    }

    public class EMAppFragmentConfig {
        public String fragmentName;
        public String packagePath;
        public String route;
        public Map<ControllerType, List<String>> subFragments;
        public String transitionType;
        public String pushTransitionType;
        public String popTransitionType;
        public String containerId;
        public EMTabData tabData;

        /**
         * Gives the full class path only after setupFragmentsMap(), e.g. base "com.app",
         * packagePath "home", fragmentName "HomeFragment" gives "com.app.home.HomeFragment".
         */
        public String getFragmentPath() {
            return packagePath + "." + fragmentName;
        }
    }

    public class EMTabData {
        public String tabResId;
        public String tabName;

        /**
         * tabResId is a drawable resource name, looked up in the app's own package.
         */
        public int getTabResId(Context context) {
            Integer tabResourceId = null;
            try {
                tabResourceId = context.getResources().getIdentifier(tabResId, "drawable", context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 0 when the drawable could not be looked up
            return tabResourceId != null ? tabResourceId : 0;
        }
    }

    /**
     * rootFragment must be a key in fragments, or get() returns null and this call throws
     * NullPointerException.
     */
    public String getRootFragmentPath() {
        return fragments.get(rootFragment).getFragmentPath();
    }

    public EMAppFragmentConfig getRootFragment() {
        return fragments.get(rootFragment);
    }

    public class EMActivityIndicatorStyle {
        public String activityIndicatorType;
        public String spinnerColor;
        public String indicatorBackgroundColor;
        public Integer indicatorBackgroundRadius;
        public String veilBackgroundColor;

        /**
         * Each non-null field goes to a static setter, so the style applies to every
         * ActivityIndicatorFragment, and null fields leave the current value. Color.parseColor
         * throws IllegalArgumentException on a string it cannot parse.
         */
        public void setupActivityIndicatorStyle() {
            if (activityIndicatorType != null)
                ActivityIndicatorFragment.setActivityIndicatorType(ActivityIndicatorFragment.ActivityIndicatorType.fromName(activityIndicatorType));
            if (spinnerColor != null)
                ActivityIndicatorFragment.setSpinnerColor(Color.parseColor(spinnerColor));
            if (indicatorBackgroundColor != null)
                ActivityIndicatorFragment.setIndicatorBackgroundColor(Color.parseColor(indicatorBackgroundColor));
            if (indicatorBackgroundRadius != null)
                ActivityIndicatorFragment.setIndicatorBackgroundRadius(indicatorBackgroundRadius);
            if (veilBackgroundColor != null)
                ActivityIndicatorFragment.setVeilBackgroundColor(Color.parseColor(veilBackgroundColor));
        }
    }

    public class EMDialogStyle {
        public String animationType;
        public String titleTextColor;
        public String titleBackgroundColor;
        public Integer borderRadius;
        public String leftButtonTextColor;
        public String leftButtonBackgroundColor;
        public String rightButtonTextColor;
        public String rightButtonBackgroundColor;
        public Boolean showBtnBorders;

        /**
         * For each of the left button, right button and title, both colors are set together when
         * both are given, otherwise only the one that is present; if neither is given, the builder
         * keeps its defaults.
         */
        public void setupDialogStyle() {

            EMDialog.EMDialogStyleBuilder builder = new EMDialog.EMDialogStyleBuilder();
            if (animationType != null)
                builder.setAnimType(EMDialogAnimType.fromName(animationType));
            if (borderRadius != null)
                builder.setBorderRadius(borderRadius);

            if (leftButtonBackgroundColor != null && leftButtonTextColor != null)
                builder.setLeftButtonColors(Color.parseColor(leftButtonBackgroundColor), Color.parseColor(leftButtonTextColor));
            else if (leftButtonBackgroundColor != null)
                builder.setLeftBtnBgColor(Color.parseColor(leftButtonBackgroundColor));
            else if (leftButtonTextColor != null)
                builder.setLeftBtnTxtColor(Color.parseColor(leftButtonTextColor));

            if (rightButtonBackgroundColor != null && rightButtonTextColor != null)
                builder.setRightButtonColors(Color.parseColor(rightButtonBackgroundColor), Color.parseColor(rightButtonTextColor));
            else if (rightButtonBackgroundColor != null)
                builder.setRightBtnBgColor(Color.parseColor(rightButtonBackgroundColor));
            else if (rightButtonTextColor != null)
                builder.setRightBtnTxtColor(Color.parseColor(rightButtonTextColor));

            if (titleBackgroundColor != null && titleTextColor != null)
                builder.setTitleColors(Color.parseColor(titleBackgroundColor), Color.parseColor(titleTextColor));
            else if (titleBackgroundColor != null)
                builder.setTitleBgColor(Color.parseColor(titleBackgroundColor));
            else if (titleTextColor != null)
                builder.setTitleTextColor(Color.parseColor(titleTextColor));

            if (showBtnBorders != null)
                builder.setShowBtnBorders(showBtnBorders);

            builder.build();
        }
    }

    public class EMTabBarStyle {
        public String tabbarBackgroundColor;
        public String tabSelectedColor;
        public String tabUnselectedColor;

        public void setupTabBarStyle() {
            if (tabbarBackgroundColor != null) {
                //TODO change the background color of the tab bar in the UI
            }
            if (tabSelectedColor != null) {
                //TODO build highlighted/selected tab font style in UI
            }
            if (tabUnselectedColor != null) {
                //TODO build normal tab font style in UI
            }
        }
    }

    /**
     * The order matters: fragment names and paths are set before routes are collected from the
     * same objects. dialogStyle and activityIndicatorStyle must be non-null. A second call would
     * add basePackagePath to each package path a second time.
     */
    public void initialize() {
        setupFragmentsMap();
        setupRouterMap();
        dialogStyle.setupDialogStyle();
        activityIndicatorStyle.setupActivityIndicatorStyle();
    }

    private void setupFragmentsMap() {
        for (Map.Entry<String, EMAppFragmentConfig> entry : fragments.entrySet()) {
            entry.getValue().fragmentName = entry.getKey();
            //Setup the package paths
            if (entry.getValue().packagePath != null)
                entry.getValue().packagePath = basePackagePath + "." + entry.getValue().packagePath;
            else
                entry.getValue().packagePath = basePackagePath;
        }
    }

    private void setupRouterMap() {
        // Replaces any earlier map. If two fragments share a route, the one iterated last wins.
        routes = new HashMap<>();
        //Create route map only for fragments with routes
        for (Map.Entry<String, EMAppFragmentConfig> entry : fragments.entrySet()) {
            if (entry.getValue().route != null)
                routes.put(entry.getValue().route, entry.getValue());
        }
    }

    /**
     * Returns the index, within the controller's Tab sub-fragment list, of the first sub-fragment
     * whose route equals fromRoute. Example: tabs [A, B, C] with fromRoute matching B's route
     * gives 1. It returns 0 when fragments is null or nothing matches. The controller's simple
     * class name must be a fragments key with a Tab list.
     */
    public int findTabPosForRoute(EMBaseFragment controller, String fromRoute) {
        int selectedTabPos = 0;
        if (fragments != null) {
            String tabFragmentName = controller.getClass().getSimpleName();
            List<String> subFragments = fragments.get(tabFragmentName).subFragments.get(ControllerType.Tab);
            for (int i = 0, len = subFragments.size(); i < len; i++) {
                EMAppConfig.EMAppFragmentConfig config = fragments.get(subFragments.get(i));
                // Calling equals on fromRoute means a sub-fragment with a null route just fails to
                // match, but fromRoute itself must be non-null.
                if (fromRoute.equals(config.route)) {
                    selectedTabPos = i;
                    break;
                }
            }
        }
        return selectedTabPos;
    }
}
