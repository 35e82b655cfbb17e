package com.fenlavo.emoba.utils;

/**
 * Detects a test run by whether the named test class can be loaded.
 */
public class TestUtils {
    private static String testClassName;

    public static void setTestClassName(String testClassPath) {
        testClassName = testClassPath;
    }

    public static boolean isRunningTest() {
        try {
            Class.forName(testClassName);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
