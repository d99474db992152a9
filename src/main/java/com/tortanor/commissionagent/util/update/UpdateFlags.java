package com.tortanor.commissionagent.util.update;

/**
 * State of the app's own update, shared across screens.
 */
public class UpdateFlags {
    /**
     * True from the start of an update download until it fails; screens then hold back other
     * prompts (MainActivity's overlay-permission request).
     */
    public static boolean updating;
}
