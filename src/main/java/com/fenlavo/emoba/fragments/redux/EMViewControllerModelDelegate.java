/*
 * Declares one callback that receives a view model typed as plain Object.
 */
package com.fenlavo.emoba.fragments.redux;

public interface EMViewControllerModelDelegate {
    void updateViewWithViewModel(Object viewModel);
}
