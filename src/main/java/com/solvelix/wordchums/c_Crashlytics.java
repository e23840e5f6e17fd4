package com.solvelix.wordchums;

/**
 * Breadcrumbs are throttled through the shared m_lastBreadcrumbMs timestamp, so at most one is
 * logged per 500 ms across all callers.
 */
class c_Crashlytics {
    // Static Fields
    static int m_lastBreadcrumbMs;

    // Logs a throttled breadcrumb with line breaks, query strings and fragments stripped and '@' masked
    public static int m_Breadcrumb(String eventName, String status) {
        String cleanStatus = "";
        // Empty statuses and node-event messages are dropped before the throttle check, so they
        // never use up the 500 ms window.
        if (status.length() == 0) {
            return 0;
        }
        if (status.indexOf("Node event(", 0) != -1) {
            return 0;
        }
        int nowMs = bb_app.g_Millisecs();
        // Breadcrumbs arriving sooner are discarded, not queued, and the timestamp only advances
        // for breadcrumbs that pass.
        if (nowMs - c_Crashlytics.m_lastBreadcrumbMs < 500) {
            return 0;
        }
        c_Crashlytics.m_lastBreadcrumbMs = nowMs;
        cleanStatus = bb_std_lang.replace(status, "\n", " ");
        cleanStatus = bb_std_lang.replace(cleanStatus, "\r", " ");
        int patNextPos = cleanStatus.indexOf("?", 0);
        if (patNextPos >= 0) {
            cleanStatus = bb_std_lang.slice(cleanStatus, 0, patNextPos);
        }
        patNextPos = cleanStatus.indexOf("#", 0);
        if (patNextPos >= 0) {
            cleanStatus = bb_std_lang.slice(cleanStatus, 0, patNextPos);
        }
        if (cleanStatus.indexOf("@") != -1) {
            cleanStatus = bb_std_lang.replace(cleanStatus, "@", " [at] ");
        }
        String label = "[" + eventName + "] ";
        String payload = cleanStatus;
        // Only the status is capped at 120 characters; the bracketed event name is added on top of
        // that.
        if (payload.length() > 120) {
            payload = bb_std_lang.slice(payload, 0, 120);
        }
        NativeCrashlytics.Log(label + payload);
        return 0;
    }

    public static int m_SetString(String name, String value) {
        NativeCrashlytics.SetString(name, value);
        return 0;
    }

    public static int m_SetUserId(String userId) {
        NativeCrashlytics.SetUserId(userId);
        return 0;
    }
}
