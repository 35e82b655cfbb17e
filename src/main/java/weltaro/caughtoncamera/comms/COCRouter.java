package weltaro.caughtoncamera.comms;

import android.app.Activity;
import android.content.Context;

import weltaro.caughtoncamera.fragments.DevicesFragment;
import weltaro.caughtoncamera.fragments.LibraryFragment;
import weltaro.caughtoncamera.fragments.base.COCBaseFragment;
import weltaro.caughtoncamera.models.LibraryItemModel;
import weltaro.caughtoncamera.models.PushNotificationModel;

import timber.log.Timber;

/**
 * Holds at most one pending route, which is cleared once a non-null route fires. The delegate is
 * cast to Activity and Context, so it must be both.
 */
public class COCRouter {

    private String pendingRoute = null;
    private COCBaseFragment.FragmentDelegate delegate;

    public COCRouter(COCBaseFragment.FragmentDelegate delegate) {
        this.delegate = delegate;
    }

    public void fireRouteChange() {
        fireRouteChange(pendingRoute);
    }

    /**
     * Matching is done on the lowercased route, so an id taken from it is lowercased too.
     * "devices" is tested first, so a route containing both words opens Devices.
     */
    public void fireRouteChange(String route) {
        String routePath = null;
        if (route != null) {
            routePath = route.toLowerCase();
        }

        Timber.d( "path: " + routePath);

        if (routePath != null) {
            if (routePath.contains("devices")) {
                if (routePath.split("devices/").length > 1) {
                    // The id is the text following "devices/"; with none, only the tab changes.
                    String relatedItemId = routePath.split("devices/")[1];
                    Timber.d("path sub: " + relatedItemId);

                    DevicesFragment.setPendingDeviceId(relatedItemId);
                }

                // The pending id is stored before the tab changes, so the fragment can read it
                // when it shows.
                delegate.changeActiveTab(COCAppState.TabValues.Devices);
            }
            else if (routePath.contains("library")) {

                if (routePath.split("library/").length > 1) {
                    String relatedItemId = routePath.split("library/")[1];
                    Timber.d("path sub: " + relatedItemId);

                    // use the delayed push's item if there is one, otherwise fetch the library item by id
                    PushNotificationModel pushModel = COCAppState.getInstance().delayedPush;
                    // A delayed push takes precedence, and relatedItemId is then unused. Both
                    // branches set the pending model inside a callback, which may run after the
                    // tab change below. Both callbacks run more than once (cache, then fetch), so
                    // only the first item found is set.
                    boolean[] pendingSet = {false};
                    if (pushModel != null) {
                        pushModel.getLibraryItem((Activity) delegate, item -> {
                            LibraryItemModel pendingModel = (LibraryItemModel) item;
                            if (pendingModel != null && !pendingSet[0]) {
                                pendingSet[0] = true;
                                LibraryFragment.setPendingModel(pendingModel);
                            }
                        });

                        // Clear delayed push - it is consumer's responsibility to set it to null
                        COCAppState.getInstance().delayedPush = null;
                    }
                    else {
                        COCDataService.get((Context) delegate).getLibraryItemForId(relatedItemId, item -> {
                            if (item != null && item instanceof LibraryItemModel && !pendingSet[0]) {
                                pendingSet[0] = true;
                                LibraryFragment.setPendingModel((LibraryItemModel) item);
                            }
                        });
                    }
                }

                delegate.changeActiveTab(COCAppState.TabValues.Library);
            }

            // Any non-null route clears the pending one, even when neither word matched and an
            // explicit route was passed in.
            pendingRoute = null;
        }
    }

    public void setPendingRoute(String pendingRoute) {
        this.pendingRoute = pendingRoute;
    }

    public String getPendingRoute() {
        return pendingRoute;
    }

    public boolean hasPendingRoute() {
        return pendingRoute != null;
    }
}
