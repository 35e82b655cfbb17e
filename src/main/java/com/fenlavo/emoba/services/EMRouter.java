/*
 * Turns a slash-separated route string into an ordered list of route segments, each with its own
 * variables, and then has EMFragManager show the matching fragments. navigateToRoute parses the
 * string through getRouteSegmentModelList. It then finds where the current fragment's route sits
 * in that list, or which tab a "tab" variable names. From there it either loads the remaining
 * segments in order, switches the active tab of an EMTabControllerFragment first, or dismisses
 * parent fragments before loading from the first segment. A segment is recognised through
 * fragManager.appConfig.routes, but its fragment path is read from the routes map given to the
 * constructor.
 */
package com.fenlavo.emoba.services;

import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.fragments.base.EMBaseFragment;
import com.fenlavo.emoba.fragments.base.EMTabControllerFragment;
import com.fenlavo.emoba.services.models.EMAppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class EMRouter {

    /**
     * One parsed segment: the route name, the variables taken from its query part and from the
     * non-route segments after it, and orderIdx. orderIdx is the segment's position in the split
     * input and restores input order after the segments pass through a HashMap.
     */
    public static class RouteSegmentModel {
        String route;
        List<RouteVar> variables;
        int orderIdx;

        public RouteSegmentModel(String route, List<RouteVar> variables, int orderIdx) {
            this.route = route;
            this.variables = variables;
            this.orderIdx = orderIdx;
        }

        /**
         * Returns the route names in list order; navigateToRoute calls indexOf on the result, so
         * its indices match the model list.
         */
        public static List<String> getRoutePaths(List<RouteSegmentModel> routeSegmentModelList) {
            List<String> fixedRoutePaths = new ArrayList<String>();
            for (RouteSegmentModel model : routeSegmentModelList) {
                fixedRoutePaths.add(model.route);
            }
            return fixedRoutePaths;
        }

        /**
         * A name/value pair; the name is empty for a bare variable segment that has no underscore.
         */
        public static class RouteVar {
            public String variableName;
            public String variableValue;
            public RouteVar(String variableName, String variableValue) {
                this.variableName = variableName;
                this.variableValue = variableValue;
            }
        }
    }

    /**
     * Maps a route name to its fragment config and is used here for getFragmentPath; membership
     * tests use fragManager.appConfig.routes instead.
     */
    private Map<String, EMAppConfig.EMAppFragmentConfig> routes;
    private EMFragManager fragManager;

    public EMRouter(EMFragManager fragManager, Map<String, EMAppConfig.EMAppFragmentConfig> routes) {
        this.routes = routes;
        this.fragManager = fragManager;
    }

    // Segments that are not known routes are attached as variables to the preceding route segment.
    private List<RouteSegmentModel> getRouteSegmentModelList(List<String> routePaths) {
        // Keyed by route name, so a route that appears twice keeps only its last occurrence, with
        // that occurrence's index and variables.
        Map<String, RouteSegmentModel> routeSegmentModelMap = new HashMap<>();
        String lastRoute = null;

        for (int i=0,len=routePaths.size(); i<len; i++) {
            String routeItem = routePaths.get(i);
            List<RouteSegmentModel.RouteVar> varList = new ArrayList<>();
            String routeString = routeItem;
            // Query form: "list?sort=asc&page=2" gives route "list" with variables sort=asc and
            // page=2. Such a segment counts as a route whether or not the config knows it. Each
            // pair must contain "=" and the part after "?" must be non-empty, or reading index 1
            // throws.
            if (routeItem.contains("?")) {
                routeString = routeItem.split("\\?")[0];
                String routeProperties = routeItem.split("\\?")[1];
                List<String> routeVars = new ArrayList<String>(Arrays.asList(routeProperties.split("&")));
                for (String routeVar : routeVars) {
                    String routeVarName = routeVar.split("=")[0];
                    String routeVarValue = routeVar.split("=")[1];
                    varList.add(new RouteSegmentModel.RouteVar(routeVarName, routeVarValue));
                }
                lastRoute = routeString;
                routeSegmentModelMap.put(lastRoute, new RouteSegmentModel(routeString, varList, i));
            } else if (!fragManager.appConfig.routes.containsKey(routeItem)) {
                RouteSegmentModel routeSegmentModel = routeSegmentModelMap.get(lastRoute);
                String variableName = "";
                String variableValue = routeItem;
                if (routeItem.contains("_")) {
                    String[] varParts = routeItem.split("_");
                    variableName = varParts[0];
                    variableValue = varParts[1];
                }

                routeSegmentModel.variables.add(new RouteSegmentModel.RouteVar(variableName, variableValue));
                routeSegmentModelMap.put(lastRoute, routeSegmentModel);
            } else {
                lastRoute = routeItem;
                routeSegmentModelMap.put(lastRoute, new RouteSegmentModel(routeString, varList, i));
            }
        }

        // Example: "home/list?sort=asc/item_42", with home and list configured, yields [home (0,
        // no vars), list (1, sort=asc, item=42)].
        List<RouteSegmentModel> routeSegmentModelList = new ArrayList<>(routeSegmentModelMap.values());
        Collections.sort(routeSegmentModelList, new Comparator<RouteSegmentModel>() {
            @Override
            public int compare(RouteSegmentModel r1, RouteSegmentModel r2) {
                return Integer.compare(r1.orderIdx, r2.orderIdx);
            }
        });

        return routeSegmentModelList;
    }

    public void navigateToRoute(EMBaseFragment currFragment, String route) {
        // Splitting on "/" keeps each query string inside its own segment, so a variable value
        // cannot contain "/".
        List<String> routeSegmentsWithArguments = new ArrayList<String>(Arrays.asList(route.split("/")));
        List<RouteSegmentModel> routeSegmentModelList = getRouteSegmentModelList(routeSegmentsWithArguments);
        List<String> routeSegmentNames = RouteSegmentModel.getRoutePaths(routeSegmentModelList);
        // The current fragment's config is looked up in appConfig.fragments by the simple name of
        // its class.
        String currFragmentRouteName = currFragment == null ? null : fragManager.appConfig.fragments.get(currFragment.getClass().getSimpleName()).route;
        int foundIdx = currFragment == null ? -1 : routeSegmentNames.indexOf(currFragmentRouteName);
        // The current route is in the path. With segments after it, loading starts at the found
        // index itself and runs to the end. When it is the last segment, only that segment is
        // loaded again with its variables, through the two-argument loadFragmentWithVars.
        if (foundIdx != -1) {
            if (routeSegmentModelList.size() > foundIdx + 1) {
                navigateThroughRoutePath(routeSegmentModelList, foundIdx);
            } else {
                RouteSegmentModel routeSegmentModel = routeSegmentModelList.get(foundIdx);
                fragManager.loadFragmentWithVars(routes.get(routeSegmentModel.route).getFragmentPath(), routeSegmentModel.variables);
            }
        } else {
            int foundTabNextIdx = -1;
            int foundNewTabIdx = -1;
            String tabName = null;
            // Checks every variable named "tab": a value equal to the current route marks that
            // segment as the tab already shown, and any other value marks a tab to switch to.
            // tabName keeps the last tab value seen, so later tab variables win.
            for (int i=0,len=routeSegmentModelList.size(); i<len; i++) {
                RouteSegmentModel model = routeSegmentModelList.get(i);
                for (RouteSegmentModel.RouteVar variable : model.variables) {
                    if (Objects.equals(variable.variableName, "tab")) {
                        if (variable.variableValue.equals(currFragmentRouteName)) {
                            foundTabNextIdx = i;
                        } else {
                            foundNewTabIdx = i;
                        }
                        tabName = variable.variableValue;
                    }
                }
            }

            // Already on the named tab: only the segments after it are loaded.
            if (foundTabNextIdx != -1 && routeSegmentModelList.size() > foundTabNextIdx + 1) {
                navigateThroughRoutePath(routeSegmentModelList, foundTabNextIdx + 1);
            } else if (foundNewTabIdx != -1 && currFragment != null && currFragment.parentFragmentDelegate != null && currFragment.parentFragmentDelegate instanceof EMTabControllerFragment) {
                EMTabControllerFragment tabControllerFragment = (EMTabControllerFragment) currFragment.parentFragmentDelegate;
                if (tabName != null) {
                    String fragmentName = fragManager.appConfig.routes.get(tabName).fragmentName;
                    int ix = tabControllerFragment.findTabIdxForFragmentName(fragmentName);
                    tabControllerFragment.changeActiveTab(ix);
                    if (routeSegmentModelList.size() > foundNewTabIdx + 1)
                        navigateThroughRoutePath(routeSegmentModelList, foundNewTabIdx + 1);
                }
            } else {
                // Fallback, also taken when currFragment is null: unwinds parents until one has
                // the first segment's route, then loads the whole path from index 0.
                tryPopToRouteSegment(routeSegmentNames.get(0), currFragment);
                navigateThroughRoutePath(routeSegmentModelList, 0);
            }
        }
    }

    // Dismisses fragments up the parent chain until one with the given route is reached.
    private boolean tryPopToRouteSegment(String routeSegmentToFind, EMBaseFragment currFragment) {
        EMBaseFragment parentFragment = currFragment == null ? null : currFragment.parentFragmentDelegate;
        boolean found;
        if (parentFragment != null) {
            // A tab page hosted by a tab controller is skipped, so the controller's route is
            // compared instead of the page's.
            if (parentFragment instanceof EMTabFragmentInterface && parentFragment.parentFragmentDelegate instanceof EMTabControllerFragment) {
                parentFragment = parentFragment.parentFragmentDelegate;
            }
            EMAppConfig.EMAppFragmentConfig parentFragmentRouteConfig = fragManager.appConfig.fragments.get(parentFragment.getClass().getSimpleName());
            String parentFragmentRouteName = parentFragmentRouteConfig.route;
            // dismissFragment runs once for each parent visited, including the one whose route
            // matches, before the comparison. The recursion ends on a match or when the parent
            // chain runs out, which returns false.
            fragManager.dismissFragment();

            if (Objects.equals(parentFragmentRouteName, routeSegmentToFind)) {
                found = true;
            } else {
                found = tryPopToRouteSegment(routeSegmentToFind, parentFragment);
            }
        } else {
            found = false;
        }

        return found;
    }

    /**
     * Loads segment idx into the container the fragment manager picks for its config, then
     * recurses to the next index. It stops at the first segment whose route has no entry in
     * routes, so any later segments are not loaded.
     */
    private void navigateThroughRoutePath(List<RouteSegmentModel> routeSegmentModelList, int idx) {
        RouteSegmentModel routeSegmentModel = routeSegmentModelList.get(idx);
        String nextRoute = routeSegmentModelList.get(idx).route;
        if (routes.get(nextRoute) != null) {
            String nextRouteFragment = routes.get(nextRoute).getFragmentPath();
            EMAppConfig.EMAppFragmentConfig fragmentConfig = fragManager.appConfig.routes.get(nextRoute);
            fragManager.loadFragmentWithVars(fragManager.getContainerIdForFragment(fragmentConfig), nextRouteFragment, routeSegmentModel.variables, false);
            if (routeSegmentModelList.size() > idx + 1) {
                navigateThroughRoutePath(routeSegmentModelList, idx + 1);
            }
        }
    }
}
