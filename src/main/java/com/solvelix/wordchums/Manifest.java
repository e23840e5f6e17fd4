/*
 * Holds the app-specific C2D_MESSAGE permission name used for GCM messaging.
 */
package com.solvelix.wordchums;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE =
                "com.solvelix.wordchums.permission.C2D_MESSAGE";
    }
}
