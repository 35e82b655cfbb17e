/*
 * Selects the toolbar side, and so the button layout, used to render a tool.
 */
package com.fenlavo.emoba.widgets.toolbar;

public enum TBLocation {
  Right, Left
}
