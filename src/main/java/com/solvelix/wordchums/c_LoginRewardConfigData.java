/*
 * Reads the login-reward remote config into settings that have built-in defaults. Per-type arrays
 * are indexed by reward type 0 to 2, and the JSON keys for those types come from
 * c_LoginRewardCycle.m_TypeName. A null config keeps every default and leaves p_ConfigData null.
 * Missing keys keep the current default, except the two enable flags, which fall back to false.
 */
package com.solvelix.wordchums;

class c_LoginRewardConfigData {
    boolean m_enabled = false;
    boolean m_freeCoinsEnabled = false;
    int[] m_planCounts = {2, 2, 2};
    /**
     * Order of reward types used for the spotlight. It is replaced only by a config list that
     * holds at least one recognised type.
     */
    int[] m_rotation = {1, 0, 2};
    int m_spotlightCount = 1;
    int[] m_caps = {6, 6, 6};
    c_EnJsonObject m_configData = null;
    int m_multiplier = 2;
    boolean m_day7Doubleable = true;
    boolean m_giftBoxEnabled = true;
    String m_giftReset = "calendar_day";
    int m_freeCoinsDailyCap = 0;

    public final c_LoginRewardConfigData m_LoginRewardConfigData_new(c_EnJsonObject configJson) {
        if (configJson != null) {
            this.m_configData = configJson;
            this.m_enabled = configJson.p_GetBool2("login_reward_enabled", false);
            // Clamped to at least 1, so a configured 0 or a negative value gives 1.
            this.m_multiplier = bb_math.g_Max(1, configJson.p_GetInt2("login_multiplier", this.m_multiplier));
            this.m_day7Doubleable = configJson.p_GetBool2("login_day7_doubleable", this.m_day7Doubleable);
            this.m_giftBoxEnabled = configJson.p_GetBool2("login_gift_box_enabled", this.m_giftBoxEnabled);
            this.m_giftReset = configJson.p_GetString2("login_gift_reset", this.m_giftReset);
            this.m_freeCoinsEnabled = configJson.p_GetBool2("login_home_freecoins_enabled", false);
            this.m_freeCoinsDailyCap = bb_math.g_Max(0, configJson.p_GetInt2("login_home_freecoins_daily_cap", 0));
            c_EnJsonObject cyclePlan = configJson.p_GetObject2("login_cycle_plan");
            if (cyclePlan != null) {
                for (int i = 0; i < 3; i++) {
                    // Counts, the spotlight count and caps are clamped to 0 or more. A plan or
                    // caps object that is missing keeps all of its defaults.
                    this.m_planCounts[i] = bb_math.g_Max(0, cyclePlan.p_GetInt2(c_LoginRewardCycle.m_TypeName(i), this.m_planCounts[i]));
                }
                this.m_spotlightCount = bb_math.g_Max(0, cyclePlan.p_GetInt2("spotlight", this.m_spotlightCount));
            }
            c_EnJsonObject weeklyCaps = configJson.p_GetObject2("login_weekly_caps");
            if (weeklyCaps != null) {
                for (int i2 = 0; i2 < 3; i2++) {
                    this.m_caps[i2] = bb_math.g_Max(0, weeklyCaps.p_GetInt2(c_LoginRewardCycle.m_TypeName(i2), this.m_caps[i2]));
                }
            }
            c_EnJsonArray rotation = configJson.p_GetArray2("login_day7_rotation");
            if (rotation != null) {
                c_Stack30 stack = new c_IntStack().m_IntStack_new2();
                for (int i3 = 0; i3 < rotation.p_Length(); i3++) {
                    // Names that m_TypeFromName does not recognise come back as -1 and are
                    // skipped, so ["hints", "bogus"] keeps only the hints type.
                    int m_TypeFromName = c_LoginRewardCycle.m_TypeFromName(rotation.p_GetString(i3, ""));
                    if (m_TypeFromName != -1) {
                        stack.p_Push95(m_TypeFromName);
                    }
                }
                if (!stack.p_IsEmpty()) {
                    this.m_rotation = stack.p_ToArray();
                }
            }
        }
        return this;
    }

    public final c_LoginRewardConfigData m_LoginRewardConfigData_new2() {
        return this;
    }

    /**
     * i must be a type index from 0 to 2.
     */
    public final int p_Cap(int i) {
        return this.m_caps[i];
    }

    public final c_EnJsonObject p_ConfigData() {
        return this.m_configData;
    }

    public final boolean p_Day7Doubleable() {
        return this.m_day7Doubleable;
    }

    public final int p_FreeCoinsDailyCap() {
        return this.m_freeCoinsDailyCap;
    }

    public final boolean p_GiftBoxEnabled() {
        return this.m_giftBoxEnabled;
    }

    /**
     * Free coins are active only when the login reward itself is enabled as well.
     */
    public final boolean p_IsFreeCoinsArm() {
        return this.m_enabled && this.m_freeCoinsEnabled;
    }

    public final boolean p_IsLoginRewardArm() {
        return this.m_enabled;
    }

    public final int p_Multiplier() {
        return this.m_multiplier;
    }

    public final int p_PlanCount(int i) {
        return this.m_planCounts[i];
    }

    public final int p_SpotlightCount() {
        return this.m_spotlightCount;
    }

    /**
     * Wraps the index around the rotation. With the default {1, 0, 2}, i = 4 gives 4 % 3 = 1, so
     * type 0. i must not be negative, since Java's % would then give a negative index.
     */
    public final int p_SpotlightType(int i) {
        int[] iArr = this.m_rotation;
        return iArr[i % bb_std_lang.length(iArr)];
    }
}
