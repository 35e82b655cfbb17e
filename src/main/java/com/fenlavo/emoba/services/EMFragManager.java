/*
 * Keeps one shared manager through which an activity shows config-driven fragments, animates them
 * and handles the back key. loadNavigationConfig resolves the two container ids and builds the
 * router. loadRootFragment and loadFragmentWithVars build fragments from class names and pass them
 * to addReplaceFragment, which checks the change against the current fragment's configured
 * subFragments, commits it on the back stack and updates currFragmentInstance. That field,
 * pressedBackOnce and the static container ids are shared by every caller, and get(activity) must
 * come first because every lookup uses the bound activity.
 */
package com.fenlavo.emoba.services;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.delegates.HandledOnBackPressedListener;
import com.fenlavo.emoba.fragments.base.EMBaseFragment;
import com.fenlavo.emoba.fragments.base.EMModalFragment;
import com.fenlavo.emoba.fragments.base.EMTabControllerFragment;
import com.fenlavo.emoba.services.models.EMAppConfig;

import java.util.List;
import java.util.Map;

/**
 * A utility class to help you manage adding and removing fragments.
 */
public class EMFragManager {
    /**
     * Stays -1 until loadNavigationConfig runs; being static, every activity bound through get
     * sees the same value.
     */
    @IdRes
    public static int defaultFragmentContainerId = -1;
    /**
     * Set together with defaultFragmentContainerId; handleBackPress reads it to find the modal
     * fragment that gets the first chance at a back press.
     */
    @IdRes
    public static int modalFragmentContainerId = -1;
    public final String TAG = EMFragManager.class.getSimpleName();
    /**
     * Eagerly created single instance; get rebinds its activity on each call, so the last activity
     * passed is the one used by all callers.
     */
    private static EMFragManager instance = new EMFragManager();
    /**
     * Every fragment-manager, resource and window lookup goes through this, so those lookups throw
     * until get has been called.
     */
    private FragmentActivity activity;
    // Global config
    public EMAppConfig appConfig = null;

    /**
     * Selects which of the four animator shapes getAnimatorForType builds: entry or close, on push
     * or on pop.
     */
    public enum TransitionState {
        PushEntry,
        PopEntry,
        PushClose,
        PopClose
    }

    public enum TransitionType {
        Fade,
        FadeWithScale,
        SlideFromLeft,
        SlideFromRight,
        SlideFromTop,
        SlideFromBottom,
        None;

        /**
         * Enum.valueOf needs the exact constant name, case included: "Fade" works, "fade" throws
         * IllegalArgumentException and null throws NullPointerException.
         */
        public static TransitionType getTypeFromName(String name){
            return TransitionType.valueOf(name);
        }
    }

    private EMRouter router;
    private EMBaseFragment rootFragment;
    // Keeps a reference to the curr fragment that is currently on the top of the backstack
    private EMBaseFragment currFragmentInstance;

    /**
     * Needs get(activity) first, since both container lookups use the activity; with a null
     * activity the lookups throw inside their try blocks and the R.id fallbacks are kept. The ids
     * go into static fields, so this config applies to later calls from every activity.
     */
    public void loadNavigationConfig(EMAppConfig appConfig) {
        this.appConfig = appConfig;
        defaultFragmentContainerId = initDefaultFragmentContainerId();
        modalFragmentContainerId = initModalFragmentContainerId();
        this.router = new EMRouter(this, appConfig.routes);
    }

    /**
     * getIdentifier returns 0 rather than throwing when the name matches no id, so
     * R.id.fragmentContainer survives only when the lookup itself throws, such as with no bound
     * activity.
     */
    private int initDefaultFragmentContainerId() {
        int containerId = R.id.fragmentContainer;
        try {
            containerId = activity.getResources().getIdentifier(appConfig.rootFragmentContainerId, "id", activity.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return containerId;
    }

    /**
     * Same resolution as the default container, with R.id.modalFragmentContainer kept only if the
     * lookup throws.
     */
    private int initModalFragmentContainerId() {
        int containerId = R.id.modalFragmentContainer;
        try {
            containerId = activity.getResources().getIdentifier(appConfig.modalFragmentContainerId, "id", activity.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return containerId;
    }

    public void loadRootFragment(){
        // A new root starts a new stack; a fragment of an earlier activity is no current fragment.
        currFragmentInstance = null;
        if (appConfig != null) {
            // The container comes from the root's fragment config and the class from its path;
            // loadFragmentByName passes no vars, so the tab-pending branches never apply to the
            // root.
            loadFragmentByName(getContainerIdForFragment(appConfig.getRootFragment()),appConfig.getRootFragmentPath());
        }
    }

    /**
     * An explicit containerId wins; otherwise the name decides. For example, a config named
     * "LoginModalFragment" with no containerId gets modalFragmentContainerId, while "HomeFragment"
     * gets the default id.
     */
    public int getContainerIdForFragment(EMAppConfig.EMAppFragmentConfig fragmentConfig){
        int containerId = defaultFragmentContainerId;
        if (fragmentConfig.containerId != null) {
            try {
                // The name is an id resource name; it yields 0 when no match exists.
                containerId = activity.getResources().getIdentifier(fragmentConfig.containerId, "id", activity.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragmentConfig.fragmentName.contains("ModalFragment")) {
            containerId = modalFragmentContainerId;
        }
        return containerId;
    }

    public void loadFragmentByName(@IdRes int fragmentContainerResId, String fragmentName){
        loadFragmentWithVars(fragmentContainerResId,fragmentName,null,false);
    }

    /**
     * -1 lets the four-argument overload choose the container from the fragment's type.
     */
    public void loadFragmentWithVars(String fragmentName, List<EMRouter.RouteSegmentModel.RouteVar> vars) {
        loadFragmentWithVars(-1,fragmentName,vars,false);
    }
    public void loadFragmentWithVars(String fragmentName, List<EMRouter.RouteSegmentModel.RouteVar> vars, boolean allowSameFrag) {
        loadFragmentWithVars(-1,fragmentName,vars,allowSameFrag);
    }
    /**
     * Builds the fragment by reflection: fragmentName must be a fully qualified class name with a
     * public no-argument constructor, and a missing class or failed construction is only printed.
     * An object that is not an EMBaseFragment is dropped without any transaction.
     */
    public void loadFragmentWithVars(@IdRes int fragmentContainerResId, String fragmentName, List<EMRouter.RouteSegmentModel.RouteVar> vars, boolean allowSameFrag) {
        Object rootObject = null;
        try {
            Log.d(TAG, "setupFragments: "+fragmentName);
            Class<?> root = Class.forName(fragmentName);
            rootObject = root.newInstance();
            if (rootObject instanceof EMBaseFragment) {
                // Special case if we are dispatching a new rootTabFragment remotely.
                // Pending the tab idx is enough
                if (vars != null && vars.size() > 0 && currFragmentInstance instanceof EMTabFragmentInterface && rootObject instanceof EMTabControllerFragment) {
                    // Both tab branches read the first route var; without one the change goes on
                    // as any other.
                    String tabValue = vars.get(0).variableValue;
                    // The current fragment is a tab's child, so its parentFragmentDelegate is cast
                    // to the controller that takes the pending index; the freshly built controller
                    // is discarded and no transaction runs.
                    int tabToNavigateTo = appConfig.findTabPosForRoute(currFragmentInstance.parentFragmentDelegate,tabValue);
                    ((EMTabControllerFragment)currFragmentInstance.parentFragmentDelegate).setPendingTabIdx(tabToNavigateTo);
                    return;
                } else if (vars != null && vars.size() > 0 && currFragmentInstance instanceof EMTabControllerFragment && rootObject instanceof EMTabControllerFragment) {
                    String tabValue = vars.get(0).variableValue;
                    // Here the controller itself is current, so the index is pended on it directly
                    // and the new instance is again discarded.
                    int tabToNavigateTo = appConfig.findTabPosForRoute(currFragmentInstance,tabValue);
                    ((EMTabControllerFragment)currFragmentInstance).setPendingTabIdx(tabToNavigateTo);
                    return;
                }

                EMBaseFragment fragment = (EMBaseFragment) rootObject;
                // -1 picks the container by type here, unlike getContainerIdForFragment, which
                // goes by name: an EMModalFragment goes to the modal container, anything else to
                // the default one.
                if (fragmentContainerResId == -1){
                    if (fragment instanceof EMModalFragment) {
                        fragmentContainerResId = modalFragmentContainerId;
                    } else {
                        fragmentContainerResId = defaultFragmentContainerId;
                    }
                }
                if (vars != null && vars.size() > 0) {
                    // Vars are delivered before the transaction below, and addReplaceFragment
                    // executes pending transactions at once, so the fragment holds them before it
                    // is attached.
                    fragment.didReceiveRouteVars(vars);
                    // If this is a tab controller, the first route var names the tab to pend
                    if(fragment instanceof EMTabControllerFragment){
                        String tabValue = vars.get(0).variableValue;
                        // A new controller pends its own tab from the first var, the same lookup
                        // as the branches above but made against the new instance.
                        int tabToNavigateTo = appConfig.findTabPosForRoute(fragment,tabValue);
                        ((EMTabControllerFragment)fragment).setPendingTabIdx(tabToNavigateTo);
                    }
                    // Attach the new fragment to its container
                    get(activity).replaceFragment(fragmentContainerResId, fragment, allowSameFrag);
                } else {
                    get(activity).replaceFragment(fragmentContainerResId, fragment, allowSameFrag);
                }
            }
        } catch (IllegalAccessException | InstantiationException | ClassNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends vars to a fragment that may already be showing, with no transaction and no change to
     * currFragmentInstance.
     */
    public void reloadFragmentWithVars(Fragment fragment, List<EMRouter.RouteSegmentModel.RouteVar> vars) {
        if (fragment instanceof EMBaseFragment) {
            EMBaseFragment baseFragment = (EMBaseFragment) fragment;
            // Pass the route vars on to the fragment
            baseFragment.didReceiveRouteVars(vars);
        } else {
            Log.d(TAG, "reloadFragmentWithVars: CANNOT SEND ROUTE VARS TO NON EMBaseFragment");
        }
    }

    public EMRouter getRouter() {
        return router;
    }

    public void setRouter(EMRouter router) {
        this.router = router;
    }

    /** Returns the shared instance, bound to the given activity */
    public static EMFragManager get(FragmentActivity activity) {
        // Rebinds on every call; loadFragmentWithVars also calls this with the bound activity,
        // which leaves the binding as it was.
        instance.activity = activity;
        return instance;
    }

    public Fragment findFragmentByTag(String tag){
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The Integer is unboxed, so a null id throws NullPointerException.
     */
    public Fragment findFragmentById(Integer id){
        return activity.getSupportFragmentManager().findFragmentById(id);
    }

    /** Adds fragment to the FragmentManager without replacing existing fragment */
    public void addFragment(Fragment fragment) {
        // Adding keeps the existing fragment in the container beneath the new one.
        addReplaceFragment(defaultFragmentContainerId, fragment, TransitionType.None, false, false);
    }

    public void addFragment(@IdRes int containerViewId, Fragment fragment) {
        addReplaceFragment(containerViewId, fragment, TransitionType.None, false, false);
    }

    public void addFragment(@IdRes int containerViewId, Fragment fragment, TransitionType transitionType) {
        addReplaceFragment(containerViewId, fragment, transitionType, false, false);
    }

    /** Replaces currently visible fragment with the argument fragment */
    public void replaceFragment(Fragment fragment) {
        addReplaceFragment(defaultFragmentContainerId, fragment, TransitionType.None, true, false);
    }
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        addReplaceFragment(containerViewId, fragment, TransitionType.None, true, false);
    }
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment, boolean allowSameFrag) {
        addReplaceFragment(containerViewId, fragment, TransitionType.None, true, allowSameFrag);
    }
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment, TransitionType transitionType) {
        addReplaceFragment(containerViewId, fragment, transitionType, true, false);
    }

    /**
     * Replaces currently visible fragment with the argument fragment if `replace` is true, otherwise adds fragment
     */
    public void addReplaceFragment(@IdRes int containerViewId, Fragment fragment, TransitionType transitionType, boolean replace, boolean allowSameFrag) {
        // Every failure ends in the catch at the bottom, including the thrown subfragment checks
        // and a ClassCastException when the container holds a fragment that is not an
        // EMBaseFragment; in each case nothing is committed.
        try {
            String fragName = fragment.getClass().getSimpleName();
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The standard open transition is set first, and the custom animations below are set
            // in addition for each type.
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            switch (transitionType) {
                case Fade:
                    // The two-argument form sets only enter and exit, so popping this entry runs
                    // no custom animation; the same holds for SlideFromTop and SlideFromBottom.
                    ft.setCustomAnimations(
                        R.anim.fade_in,
                        R.anim.fade_out);
                    break;
                case FadeWithScale:
                    ft.setCustomAnimations(
                        R.anim.anim_scale_down,
                        R.anim.anim_scale_up,
                        R.anim.anim_scale_down,
                        R.anim.anim_scale_up);
                    break;
                case None:
                    // None still sets four resources, so pops use them as well.
                    ft.setCustomAnimations(
                            R.anim.anim_empty_enter_frag1,
                            R.anim.anim_empty_exit_frag2,
                            R.anim.anim_empty_enter_frag2,
                            R.anim.anim_empty_exit_frag1);
                    break;
                case SlideFromLeft:
                    // The pop resources are the reverse slide, so back navigation moves the other
                    // way.
                    ft.setCustomAnimations(
                        R.anim.enter_from_left,
                        R.anim.exit_to_right,
                        R.anim.enter_from_right,
                        R.anim.exit_to_left);
                    break;
                case SlideFromRight:
                    ft.setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right);
                    break;
                case SlideFromTop:
                    ft.setCustomAnimations(
                            R.anim.anim_modal_bounce_from_top,
                            R.anim.anim_modal_to_bottom);
                    break;
                case SlideFromBottom:
                    ft.setCustomAnimations(
                        R.anim.enter_from_bottom,
                        R.anim.exit_to_bottom);
                    break;
            }

            // Fall back to the default container when none is given
            @IdRes int workingContainerId = containerViewId == -1 ? defaultFragmentContainerId:containerViewId;
            // Rereads the fragment in the container instead of relying on the field, so a value
            // left from an earlier activity or pop is replaced here.
            currFragmentInstance = (EMBaseFragment) fm.findFragmentById(workingContainerId);
            // The subfragment check runs only when the simple names differ; a same-name change is
            // governed by the sameFrag rule below.
            if (currFragmentInstance != null && !currFragmentInstance.getClass().getSimpleName().equals(fragment.getClass().getSimpleName())) {
                //If passed fragment is not defined in the current fragments subFragments then throw
                if (currFragmentInstance instanceof EMTabControllerFragment) {
                    // Use pending ref if there is one
                    EMBaseFragment pendingTab = ((EMTabControllerFragment) currFragmentInstance).getPendingFragment();
                    // With a pending tab, that tab becomes both the fragment checked and the new
                    // fragment's parent; with none, the controller stays current and no check is
                    // made.
                    currFragmentInstance = pendingTab ==null ? currFragmentInstance : pendingTab;
                    if(pendingTab != null && !isValidFragmentChange(pendingTab,fragment)){
                        // Thrown only to reach the catch below, which prints it and leaves the
                        // stack unchanged.
                        throw new Exception("Fragment must be in subfragments");
                    }
                } else if (!isValidFragmentChange(currFragmentInstance, fragment)) {
                    throw new Exception("Fragment must be in subfragments");
                }
            }

            // Runs before the sameFrag test, so even a fragment that ends up not committed gets
            // its keyboard hidden, its flag cleared and its parent set.
            if (fragment instanceof EMBaseFragment && currFragmentInstance instanceof EMBaseFragment) {
                ((EMBaseFragment) fragment).hideKeyboard();
                ((EMBaseFragment) fragment).pressedBackOnce = false;
                ((EMBaseFragment) fragment).parentFragmentDelegate = currFragmentInstance;
            }

            if (currFragmentInstance != null) {
                // Unless allowSameFrag, a new fragment with the same simple name as the one showing
                // commits nothing and currFragmentInstance is left unchanged.
                Boolean sameFrag = currFragmentInstance.getClass().getSimpleName().equals(fragName);
                if (!sameFrag || allowSameFrag) {
                    if (replace) {
                        // Replace removes the current fragment from the container; the back-stack
                        // entry lets a pop restore it.
                        ft = ft.replace(workingContainerId, fragment, fragName);
                    } else {
                        ft = ft.add(workingContainerId, fragment, fragName);
                    }
                    // The simple name serves as tag, back-stack name and breadcrumb, so
                    // findFragmentByTag takes that same name.
                    ft.addToBackStack(fragName).setBreadCrumbTitle(fragName).commit();
                    // Applies the commit now, so the fragment is in the container before
                    // currFragmentInstance points at it and before this method returns.
                    fm.executePendingTransactions();
                    currFragmentInstance = (EMBaseFragment) fragment;
                    // Any committed navigation cancels a pending exit, so the next back press on
                    // the root shows the toast again.
                    pressedBackOnce = false;
                }
            } else {
                // An empty container always gets an add, even when replace is true, and
                // currFragmentInstance stays null with no parent set on the fragment.
                ft.add(workingContainerId, fragment, fragName).addToBackStack(fragName).setBreadCrumbTitle(fragName).commit();
                fm.executePendingTransactions();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the current fragment is not an EMBaseFragment; otherwise true only when
     * the target's simple name appears in any list of the current fragment's subFragments.
     * Example: subFragments {stack: ["ListFragment"]} allows ListFragment and rejects
     * DetailFragment.
     */
    private Boolean isValidFragmentChange(Fragment currFragment, Fragment fragment) {
        if (!(currFragment instanceof EMBaseFragment)) {
            return true;
        }
        Map<EMAppConfig.ControllerType,List<String>> subFragments = null;
        EMAppConfig.EMAppFragmentConfig fragmentConfig = ((EMBaseFragment) currFragment).getFragmentConfig();
        if(fragmentConfig != null){
            subFragments = fragmentConfig.subFragments;
        } else {
            // Without its own config, the current class's simple name is looked up in
            // appConfig.fragments; with no entry this line throws, and the caller's catch drops
            // the change.
            subFragments = appConfig.fragments.get(currFragment.getClass().getSimpleName()).subFragments;
        }

        if(subFragments != null) {
            // Check subfragments exist
            for (EMAppConfig.ControllerType key : subFragments.keySet()) {
                if(subFragments.get(key).contains(fragment.getClass().getSimpleName())){
                    return true;
                }
            }
        }
        // Null subFragments, or no list naming the target, means the change is refused.
        return false;
    }

    public void dismissFragment(){
        // Logs every back-stack entry before the pop, for tracing only.
        int count = activity.getSupportFragmentManager().getBackStackEntryCount();
        for(int i = 0; i < count; i++){
            FragmentManager.BackStackEntry entry = activity.getSupportFragmentManager().getBackStackEntryAt(i);
            Log.d(TAG, "dismissFragment: "+entry);
        }
        if (currFragmentInstance != null) {
            EMBaseFragment parent = currFragmentInstance.parentFragmentDelegate;
            // The parent set in addReplaceFragment becomes current; a fragment with no parent
            // stays current.
            if(parent != null){
                currFragmentInstance = parent;
            }
        }
        // Pops synchronously; with an empty stack it returns false and nothing changes.
        activity.getSupportFragmentManager().popBackStackImmediate();
    }

    /** Generates an animation (entry or exit) for being pushed or popped from the view stack */
    @SuppressLint("ObjectAnimatorBinding")
    public Animator getAnimatorForType(EMBaseFragment fragment, TransitionType pushType, TransitionType popType, TransitionState transitionState, Integer animDuration) {
        // Each state picks one property animation; only one case runs, so the shared set is filled
        // at most once.
        Animator anim = null;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // size.x is the display width and size.y its height in pixels, used as off-screen offsets.
        // Example: a width of 1080 makes a push-entry SlideFromRight run translationX from 1080 to
        // 0.
        display.getSize(size);
        AnimatorSet set = new AnimatorSet();

        switch (transitionState) {
            case PushEntry:
                switch (pushType) {
                    case Fade:
                        anim = ObjectAnimator.ofFloat(fragment, "alpha", 0.f, 1.f).setDuration(animDuration);
                        break;
                    case FadeWithScale:
                        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(fragment, "scaleX", 1.2f, 1.0f);
                        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(fragment, "scaleY", 1.2f, 1.0f);
                        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(fragment, "alpha", 0.f, 1.f);

                        scaleDownX.setDuration(animDuration);
                        scaleDownY.setDuration(animDuration);
                        // Only the scale animators get animDuration; the alpha animator keeps
                        // ObjectAnimator's default duration, and the set starts all three
                        // together.
                        set.play(scaleDownX).with(scaleDownY).with(fadeIn);
                        anim = set;
                        break;
                    case SlideFromLeft:
                        anim = ObjectAnimator.ofFloat(fragment, "translationX", -size.x, 0).setDuration(animDuration);
                        break;
                    case SlideFromRight:
                        anim = ObjectAnimator.ofFloat(fragment, "translationX", size.x, 0).setDuration(animDuration);
                        break;
                    case SlideFromTop:
                        anim = ObjectAnimator.ofFloat(fragment, "translationY", -size.y, 0).setDuration(animDuration);
                        break;
                    case SlideFromBottom:
                        anim = ObjectAnimator.ofFloat(fragment, "translationY", size.y, 0).setDuration(animDuration);
                        break;
                }
                break;
            case PopEntry:
                // Pop entry mirrors push entry: SlideFromRight comes in from -width, the side a
                // push close sends it to.
                switch (popType) {
                    case Fade:
                        anim = ObjectAnimator.ofFloat(fragment, "alpha", 0.f, 1.f).setDuration(animDuration);
                        break;
                    case FadeWithScale:
                        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(fragment, "scaleX", 1.2f, 1.0f);
                        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(fragment, "scaleY", 1.2f, 1.0f);
                        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(fragment, "alpha", 0.f, 1.f);

                        scaleDownX.setDuration(animDuration);
                        scaleDownY.setDuration(animDuration);
                        set.play(scaleDownX).with(scaleDownY).with(fadeIn);
                        anim = set;
                        break;
                    case SlideFromLeft:
                        anim = ObjectAnimator.ofFloat(fragment, "translationX", size.x, 0).setDuration(animDuration);
                        break;
                    case SlideFromRight:
                        anim = ObjectAnimator.ofFloat(fragment, "translationX", -size.x, 0).setDuration(animDuration);
                        break;
                    case SlideFromTop:
                        anim = ObjectAnimator.ofFloat(fragment, "translationY", size.y, 0).setDuration(animDuration);
                        break;
                    case SlideFromBottom:
                        anim = ObjectAnimator.ofFloat(fragment, "translationY", -size.y, 0).setDuration(animDuration);
                        break;
                }
                break;
            case PushClose:
                // Close animations start at 0 and end off-screen; a push close leaves on the side
                // opposite the new fragment's entry, so SlideFromRight goes toward -width.
                switch (pushType) {
                    case Fade:
                        anim = ObjectAnimator.ofFloat(fragment, "alpha", 1.f, 0.f).setDuration(animDuration);
                        break;
                    case FadeWithScale:
                        // This push close scales from 1.2 to 1.0 like the entry, while the
                        // PopClose case scales from 1.0 to 1.2.
                        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(fragment, "scaleX", 1.2f, 1.0f);
                        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(fragment, "scaleY", 1.2f, 1.0f);
                        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(fragment, "alpha", 1.f, 0.f);

                        scaleDownX.setDuration(animDuration);
                        scaleDownY.setDuration(animDuration);
                        set.play(scaleDownX).with(scaleDownY).with(fadeOut);
                        anim = set;
                        break;
                    case SlideFromLeft:
                        anim = ObjectAnimator.ofFloat(fragment, "translationX", 0, size.x).setDuration(animDuration);
                        break;
                    case SlideFromRight:
                        anim = ObjectAnimator.ofFloat(fragment, "translationX", 0, -size.x).setDuration(animDuration);
                        break;
                    case SlideFromTop:
                        anim = ObjectAnimator.ofFloat(fragment, "translationY", 0, size.y).setDuration(animDuration);
                        break;
                    case SlideFromBottom:
                        anim = ObjectAnimator.ofFloat(fragment, "translationY", 0, -size.y).setDuration(animDuration);
                        break;
                }
                break;
            case PopClose:
                // A pop close sends the leaving fragment back to where its push entry started:
                // SlideFromRight goes to +width.
                switch (popType) {
                    case Fade:
                        anim = ObjectAnimator.ofFloat(fragment, "alpha", 1.f, 0.f).setDuration(animDuration);
                        break;
                    case FadeWithScale:
                        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(fragment, "scaleX", 1.0f, 1.2f);
                        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(fragment, "scaleY", 1.0f, 1.2f);
                        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(fragment, "alpha", 1.f, 0.f);

                        scaleUpX.setDuration(animDuration);
                        scaleUpY.setDuration(animDuration);
                        set.play(scaleUpX).with(scaleUpY).with(fadeOut);
                        anim = set;
                        break;
                    case SlideFromLeft:
                        anim = ObjectAnimator.ofFloat(fragment, "translationX", 0, -size.x).setDuration(animDuration);
                        break;
                    case SlideFromRight:
                        anim = ObjectAnimator.ofFloat(fragment, "translationX", 0, size.x).setDuration(animDuration);
                        break;
                    case SlideFromTop:
                        anim = ObjectAnimator.ofFloat(fragment, "translationY", 0, -size.y).setDuration(animDuration);
                        break;
                    case SlideFromBottom:
                        anim = ObjectAnimator.ofFloat(fragment, "translationY", 0, size.y).setDuration(animDuration);
                        break;
                }
                break;
        }

        // None has no case above: its animator is the empty set, which ends at once.
        return anim != null ? anim : set;
    }

    /**
     * Set by the first back press on the root; cleared when the toast is gone and by navigation.
     */
    private boolean pressedBackOnce = false;

    public void handleBackPress() {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Custom handling runs only with a non-empty back stack; otherwise the activity's own back
        // handling runs.
        if (fm.getBackStackEntryCount() > 0) {
            Fragment mainFragment = fm.findFragmentById(defaultFragmentContainerId);
            Fragment modalFragment = fm.findFragmentById(modalFragmentContainerId);
            // The modal container gets first chance, and a modal that consumes the press ends the
            // handling.
            if (!handleBackPressForFragment(modalFragment)) {
                String mainFragmentClassName = mainFragment == null ? null : mainFragment.getClass().getSimpleName();
                // If we are back on the root view we handle our app exit logic
                if (this.appConfig.rootFragment.equals(mainFragmentClassName)) {
                    handleAppExit();
                } else if (!handleBackPressForFragment(mainFragment)) {
                    // Reached when the main fragment does not consume the press.
                    activity.onBackPressed();
                }
            }
        } else {
            activity.onBackPressed();
        }
    }

    private boolean handleBackPressForFragment(Fragment fragment) {
        // True only for a non-null HandledOnBackPressedListener whose onBackPressed returns true;
        // any other fragment lets the caller fall through.
        return fragment != null && (fragment instanceof HandledOnBackPressedListener && ((HandledOnBackPressedListener) fragment).onBackPressed());
    }

    private void handleAppExit() {
        // A second press within 2000 ms sends the task to the background rather than finishing the
        // activity. Example: presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms
        // just show the toast again.
        if (pressedBackOnce) {
            activity.moveTaskToBack(true);
        } else {
            Toast.makeText(activity, "Press again to exit", Toast.LENGTH_SHORT).show();
            pressedBackOnce = true;
            // The no-argument Handler uses the calling thread's Looper, so this must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(() -> pressedBackOnce = false, 2000);
        }
    }

}
