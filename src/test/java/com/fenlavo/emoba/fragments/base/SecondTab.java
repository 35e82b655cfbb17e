/*
 * A second tab page type that logs visibility exactly as FirstTab does.
 */
package com.fenlavo.emoba.fragments.base;

public class SecondTab extends FirstTab {
}
