package com.solvelix.wordchums;

/**
 * Parallel arrays indexed by platform id, so entry i of each array describes the same app.
 * companyUrls[i] + appCodes[i] is the URL used to detect and open the installed app.
 */
class CrossPromo {
    // Static Fields
    static String[] companyUrls;
    static String[] appCodes;
    static String[] appNames;
    static String[] adjustIds;
    static String[] adjustLinkTokens;

    /**
     * The campaign is the app name of crossPromoId, not platformId. Empty adgroup or creative
     * names are left out of the query, and values are appended without URL encoding.
     */
    public static String getAdjust3Link(int platformId, int crossPromoId, String creativeName, String adgroupName) {
        String link = "https://app.adjust.com/" + CrossPromo.getAdjustLinkToken(platformId);
        link = link + "?network=xpromo";
        link = link + "&campaign=" + CrossPromo.getAppName(crossPromoId);
        if (adgroupName.compareTo("") != 0) {
            link = link + "&adgroup=" + adgroupName;
        }
        if (creativeName.compareTo("") != 0) {
            link = link + "&creative=" + creativeName;
        }
        link = link + "&tracker_limit=" + 80000;
        return link;
    }

    public static String getAdjustId(int platformId) {
        // An out-of-range id yields an empty string instead of throwing, so the links built from
        // it still form.
        if (platformId < 0 || platformId >= bb_std_lang.length(CrossPromo.adjustIds)) {
            return "";
        }
        return CrossPromo.adjustIds[platformId];
    }

    // Platforms from index 9 on use the newer tracker link format
    public static String getAdjustLink(int platformId, int crossPromoId, String creativeName, String adgroupName) {
        if (platformId >= 9) {
            return CrossPromo.getAdjust3Link(platformId, crossPromoId, creativeName, adgroupName);
        }
        return CrossPromo.getLegacyAdjustLink(platformId, crossPromoId, creativeName);
    }

    public static String getAdjustLinkToken(int platformId) {
        if (platformId < 0 || platformId >= bb_std_lang.length(CrossPromo.adjustIds)) {
            return "";
        }
        return CrossPromo.adjustLinkTokens[platformId];
    }

    /**
     * Exact, case-sensitive match that returns the first matching index. It returns -1 when there
     * is no match, which isAppInstalled treats as not installed.
     */
    public static int getApp(String name) {
        for (int i = 0; i < bb_std_lang.length(CrossPromo.appCodes); i = i + 1) {
            if (CrossPromo.appCodes[i].compareTo(name) == 0) {
                return i;
            }
        }
        return -1;
    }

    public static String getAppCode(int platformId) {
        if (platformId < 0 || platformId >= bb_std_lang.length(CrossPromo.appCodes)) {
            return "";
        }
        return CrossPromo.appCodes[platformId];
    }

    public static String getAppName(int platformId) {
        if (platformId < 0 || platformId >= bb_std_lang.length(CrossPromo.appNames)) {
            return "";
        }
        return CrossPromo.appNames[platformId];
    }

    public static String getLegacyAdjustLink(int platformId, int crossPromoId, String creativeName) {
        String link = "https://app.adjust.net.in/" + CrossPromo.getAdjustId(platformId);
        link = link + "?campaign=" + CrossPromo.getAppName(crossPromoId);
        if (creativeName.compareTo("") != 0) {
            link = link + "&creative=" + creativeName;
        }
        return link;
    }

    public static boolean isAppInstalled(int id) {
        boolean installed = false;
        // The id is range-checked only against appCodes, so companyUrls must be at least as long.
        if (id >= 0 && id < bb_std_lang.length(CrossPromo.appCodes)) {
            String url = CrossPromo.companyUrls[id] + CrossPromo.appCodes[id];
            installed = Util.appExists(url);
        }
        return installed;
    }

    public static boolean isAppInstalledByCode(String code) {
        return CrossPromo.isAppInstalled(CrossPromo.getApp(code));
    }

    public static int openApp(int id) {
        if (id >= 0 && id < bb_std_lang.length(CrossPromo.appCodes)) {
            String url = CrossPromo.companyUrls[id] + CrossPromo.appCodes[id];
            Util.openApp(url);
        }
        return 0;
    }

    public static int openAppStore(int platformId, int crossPromoId, String creativeName, String adgroupName) {
        // An installed app is opened directly; otherwise the tracker link opens in the browser.
        if (CrossPromo.isAppInstalled(platformId) == true) {
            CrossPromo.openApp(platformId);
        } else {
            Util.launchBrowser(CrossPromo.getAdjustLink(platformId, crossPromoId, creativeName, adgroupName));
        }
        return 0;
    }
}
