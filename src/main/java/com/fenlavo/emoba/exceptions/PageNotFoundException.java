package com.fenlavo.emoba.exceptions;

/**
 * An Exception to throw when a page could not be found.
 *
 */
public class PageNotFoundException extends Exception {
    /**
     * Fixed message only. No page identifier is carried.
     */
    public PageNotFoundException() {
        super("Page not found");
    }
}
