/*
 * Replaces the tabs a pager adapter would produce with fixed custom tabs, each an inflated layout
 * holding a label and an icon. setTabsFromPagerAdapter takes only the page count from the adapter
 * and asks getPageTabView for each position's view, which calls createTabView with a hard-coded
 * label and drawable.
 */
package weltaro.caughtoncamera.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import weltaro.caughtoncamera.R;

public class COCTabLayout extends TabLayout {

    public COCTabLayout(Context context) {
        super(context);
    }

    public COCTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COCTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {

        // Clearing first keeps tabs from piling up when an adapter is applied again.
        removeAllTabs();

        final int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {

            View customTabView  = getPageTabView(i);
            // The custom view is also stored as the tab's tag, so callers can reach the label and
            // icon from the tab later.
            addTab(newTab().setCustomView(customTabView).setTag(customTabView));
        }

    }

    public View getPageTabView(int position) {

        View tabView = null;

        // Only positions 0, 1 and 2 have a view; any other position returns null.
        switch (position) {

            case 0 :
                tabView  = createTabView(this.getContext(), "Devices", R.drawable.camera_icon);
                break;

            case 1 :
                tabView  = createTabView(this.getContext(), "Library", R.drawable.library_icon);
                break;

            case 2 :
                tabView  = createTabView(this.getContext(), "Settings", R.drawable.settings_icon);
                break;

        }

        return tabView;
    }

    private View createTabView(Context context, String tabText, int imageId) {

        View tabView  = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
        TextView tv = (TextView) tabView.findViewById(R.id.textView);
        tv.setText(tabText);

        // Label and icon both start in the unselected color, and nothing in this class recolors
        // the selected tab.
        int colorUnselected = this.getContext().getResources().getColor(R.color.coc_tab_unselected);

        tv.setTextColor(colorUnselected);

        ImageView iv = (ImageView) tabView.findViewById(R.id.imageView);

        iv.setColorFilter(colorUnselected);

        iv.setImageResource(imageId);



        return tabView ;
    }
}
