/*
 * Static lookup tables, each indexed by a promoted app's id, hold its launch-url prefix, app code,
 * display name, tracker id and link token. The getters return an empty string for an id outside
 * the table they check. m_OpenAppStore ties them together: it launches the app directly when
 * m_IsAppInstalled finds it, and otherwise builds a tracker link through m_GetAdjustLink and opens
 * it in the browser. No method here assigns the arrays, so each lookup reads them as they stand.
 */
package com.solvelix.wordchums;

class c_CrossPromo {
    // Static Fields
    static String[] m_companyUrls;
    static String[] m_appCodes;
    static String[] m_appNames;
    static String[] m_adjustIds;
    static String[] m_adjustLinkTokens;

    /**
     * Builds the newer link from the link token path, a fixed network tag, a campaign taken from
     * the promoted app's name, adgroup and creative only when non-empty, and a fixed tracker
     * limit. For example, creative "list_banner" with an empty adgroup yields
     * ?network=xpromo&campaign=<name>&creative=list_banner&tracker_limit=80000.
     */
    public static String m_GetAdjust3Link(int platformId, int crossPromoId, String creativeName, String adgroupName) {
        String link = "https://app.adjust.com/" + c_CrossPromo.m_GetAdjustLinkToken(platformId);
        link = link + "?network=xpromo";
        link = link + "&campaign=" + c_CrossPromo.m_GetAppName(crossPromoId);
        if (adgroupName.compareTo("") != 0) {
            link = link + "&adgroup=" + adgroupName;
        }
        if (creativeName.compareTo("") != 0) {
            link = link + "&creative=" + creativeName;
        }
        link = link + "&tracker_limit=" + 80000;
        return link;
    }

    public static String m_GetAdjustId(int platformId) {
        if (platformId < 0 || platformId >= bb_std_lang.length(c_CrossPromo.m_adjustIds)) {
            return "";
        }
        return c_CrossPromo.m_adjustIds[platformId];
    }

    // Platforms from index 9 on use the newer tracker link format
    public static String m_GetAdjustLink(int platformId, int crossPromoId, String creativeName, String adgroupName) {
        // For example, id 9 goes to m_GetAdjust3Link, while id 8 goes to the legacy link, which
        // takes no adgroup and so drops that argument.
        if (platformId >= 9) {
            return c_CrossPromo.m_GetAdjust3Link(platformId, crossPromoId, creativeName, adgroupName);
        }
        return c_CrossPromo.m_GetLegacyAdjustLink(platformId, crossPromoId, creativeName);
    }

    public static String m_GetAdjustLinkToken(int platformId) {
        if (platformId < 0 || platformId >= bb_std_lang.length(c_CrossPromo.m_adjustIds)) {
            return "";
        }
        return c_CrossPromo.m_adjustLinkTokens[platformId];
    }

    /**
     * Linear search that returns the first index whose code equals name. It returns -1 when none
     * matches, and the range-checked callers treat -1 as not installed.
     */
    public static int m_GetApp(String name) {
        for (int i = 0; i < bb_std_lang.length(c_CrossPromo.m_appCodes); i = i + 1) {
            if (c_CrossPromo.m_appCodes[i].compareTo(name) == 0) {
                return i;
            }
        }
        return -1;
    }

    public static String m_GetAppCode(int platformId) {
        if (platformId < 0 || platformId >= bb_std_lang.length(c_CrossPromo.m_appCodes)) {
            return "";
        }
        return c_CrossPromo.m_appCodes[platformId];
    }

    public static String m_GetAppName(int platformId) {
        if (platformId < 0 || platformId >= bb_std_lang.length(c_CrossPromo.m_appNames)) {
            return "";
        }
        return c_CrossPromo.m_appNames[platformId];
    }

    /**
     * Uses the tracker id rather than the link token, and carries only campaign and creative.
     */
    public static String m_GetLegacyAdjustLink(int platformId, int crossPromoId, String creativeName) {
        String link = "https://app.adjust.net.in/" + c_CrossPromo.m_GetAdjustId(platformId);
        link = link + "?campaign=" + c_CrossPromo.m_GetAppName(crossPromoId);
        if (creativeName.compareTo("") != 0) {
            link = link + "&creative=" + creativeName;
        }
        return link;
    }

    /**
     * The launch url is the app's prefix joined to its code. Ids out of range report false without
     * probing.
     */
    public static boolean m_IsAppInstalled(int id) {
        boolean installed = false;
        if (id >= 0 && id < bb_std_lang.length(c_CrossPromo.m_appCodes)) {
            String url = c_CrossPromo.m_companyUrls[id] + c_CrossPromo.m_appCodes[id];
            installed = c_Util.m_AppExists(url);
        }
        return installed;
    }

    /**
     * An unknown code maps to -1 and so reports false.
     */
    public static boolean m_IsAppInstalledByCode(String code) {
        return c_CrossPromo.m_IsAppInstalled(c_CrossPromo.m_GetApp(code));
    }

    public static int m_OpenApp(int id) {
        if (id >= 0 && id < bb_std_lang.length(c_CrossPromo.m_appCodes)) {
            String url = c_CrossPromo.m_companyUrls[id] + c_CrossPromo.m_appCodes[id];
            c_Util.m_OpenApp(url);
        }
        return 0;
    }

    /**
     * platformId picks both the app probed and the token in the tracker link, while crossPromoId
     * picks only the campaign name.
     */
    public static int m_OpenAppStore(int platformId, int crossPromoId, String creativeName, String adgroupName) {
        if (c_CrossPromo.m_IsAppInstalled(platformId) == true) {
            c_CrossPromo.m_OpenApp(platformId);
        } else {
            c_Util.m_LaunchBrowser(c_CrossPromo.m_GetAdjustLink(platformId, crossPromoId, creativeName, adgroupName));
        }
        return 0;
    }
}
