/*
 * Modal screen that inflates a frame holding a toolbar and a content area, then lets callers put
 * in content and configure that toolbar. Both views are found in onCreateView.
 */
package com.fenlavo.emoba.fragments.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.ToolBarController;

public class EMModalFragment extends EMBaseFragment {

    ToolBarController modalToolbarController;
    FrameLayout modalContentContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_em_modal, container, false);

        modalToolbarController = (ToolBarController) v.findViewById(R.id.modalToolbarController);
        modalContentContainer = (FrameLayout) v.findViewById(R.id.modalContentContainer);

        return v;
    }

    // Add the contentView to modalContentContainer frame layout
    public void setContentView(View contentView) {

        // Does nothing before onCreateView has run; each call adds another child, so calling twice
        // stacks both views.
        if(modalContentContainer != null) {
            modalContentContainer.addView(contentView);
        }
    }

    /**
     * Sets up the modal's own toolbar, not the activity's through the delegate; does nothing
     * before onCreateView has run.
     */
    public void setupToolbar(TBOptions options) {
        if(modalToolbarController != null)
            modalToolbarController.setup(getActivity(), options);
    }
}
