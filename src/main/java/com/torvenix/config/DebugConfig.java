package com.torvenix.config;

/**
 * Build switch. In a test environment RegisterActivity offers the test-config shortcut.
 */
public class DebugConfig {

    public static boolean isTestEnv = false;
}
