/*
 * TabLayout that replaces the pager's text tabs with custom views. The tab models and the default
 * item layout are static, so every EMTabLayout shares them, and they must be set before
 * setupWithViewPager runs. Each tab's view comes from the delegate when one is set, otherwise from
 * inflating the layout and filling in its text and image.
 */
package com.fenlavo.emoba.widgets.tabcontroller;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavo.emoba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab layout whose tabs show custom views built from the shared tab view list. Each custom view is
 * also the tab's tag.
 */
public class EMTabLayout extends TabLayout {

    /**
     * Static and mutable: a new list affects every layout set up afterwards, not tabs that are
     * already built.
     */
    private static List<EMTabViewModel> tabViewList = new ArrayList<>();
    private static int tabItemLayoutResId = R.layout.tab_layout;

    public TabViewCreationDelegate delegate;

    public interface TabViewCreationDelegate {
        View createTabView(Context context, String text, int iconId);
    }

    public static class EMTabViewModel {
        public String label;
        public int iconResId;

        /**
         * The Integer argument is unboxed into the int field, so null throws NullPointerException.
         */
        public EMTabViewModel(String label, Integer iconResId) {
            this.label = label;
            this.iconResId = iconResId;
        }
    }

    public EMTabLayout(Context context) {
        super(context);
    }

    public EMTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EMTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void setTabViewList(List<EMTabViewModel> tabViewList) {
        EMTabLayout.tabViewList = tabViewList;
    }

    public static List<EMTabViewModel> getTabViewList() {
        return tabViewList;
    }

    public static void setTabItemLayoutResId(int tabItemLayoutResId) {
        EMTabLayout.tabItemLayoutResId = tabItemLayoutResId;
    }

    /**
     * The pager fills the strip with plain text tabs; each tab that has a view model then gets
     * its custom view.
     */
    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        super.setupWithViewPager(viewPager, autoRefresh);

        // Stops at the shorter of the tab count and the model list; 4 pages with 3 models leave
        // the last tab as plain text.
        for (int i = 0; i < getTabCount() && i < tabViewList.size(); i++) {
            View tabView = createTabView(tabViewList.get(i));
            getTabAt(i).setCustomView(tabView).setTag(tabView);
        }
    }

    private View createTabView(EMTabViewModel model) {
        if (delegate != null) {
            return delegate.createTabView(getContext(), model.label, model.iconResId);
        }

        // The layout must hold views with the ids textView and imageView, or the two lines below
        // throw.
        View tabView = LayoutInflater.from(getContext()).inflate(tabItemLayoutResId, this, false);
        ((TextView) tabView.findViewById(R.id.textView)).setText(model.label);
        ((ImageView) tabView.findViewById(R.id.imageView)).setImageResource(model.iconResId);
        return tabView;
    }
}
