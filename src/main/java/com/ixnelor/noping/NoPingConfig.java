/*
 * Process-wide switches, both on at start; the HUD one can be toggled, the ghost-block one only
 * read.
 */
package com.ixnelor.noping;

public class NoPingConfig {
    private static boolean hudEnabled = true;
    private static boolean ghostBlockHealer = true;

    public static boolean isHudEnabled() { return hudEnabled; }
    public static void setHudEnabled(boolean enabled) { hudEnabled = enabled; }
    public static boolean isGhostBlockHealer() { return ghostBlockHealer; }
}
