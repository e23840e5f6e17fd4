/*
 * Static helpers that record login-reward and gift-box analytics events. Each one builds its event
 * through m_Event, adds its own parameters through the chained Parameter calls, and sends it with
 * p_Track. m_Event adds the shared context from the current c_AppModuleLoginReward instance. The
 * login events ask for the gift cycle values, and the gift events ask for the regular ones.
 */
package com.solvelix.wordchums;

class c_LoginRewardAnalytics {
    public static String m_AdNetwork() {
        return c_MaxAds.m_GetRewardedAdProvider();
    }

    /**
     * Type 0 is recorded as bombs, 1 as hints and 2 as tickets. Any other type records nothing.
     */
    public static void m_BoosterGranted(int i, int i2, String str) {
        if (i == 0) {
            c_ResourceTransactionPTAnalyticEvent.m_Bombs(str, i2);
        } else if (i == 1) {
            c_ResourceTransactionPTAnalyticEvent.m_Hints(str, i2);
        } else if (i == 2) {
            c_ResourceTransactionPTAnalyticEvent.m_Tickets(str, i2);
        }
    }

    public static void m_BoxPicked(int i) {
        m_Event("login_box_picked", true).p_Parameter("box_index", i).p_Track();
    }

    public static void m_Claimed(int i, int i2) {
        m_Event("login_claimed", true).p_Parameter3("reward_type", m_TypeName(i)).p_Parameter("reward_qty", i2).p_Track();
    }

    public static void m_DoubleClicked(int i) {
        m_Event("login_double_clicked", true).p_Parameter3("reward_type", m_TypeName(i)).p_Track();
    }

    public static void m_DoubleOfferShown(int i, int i2) {
        // ad_ready is always reported as true here, whatever the ad state.
        m_Event("login_double_offer_shown", true).p_Parameter3("reward_type", m_TypeName(i)).p_Parameter("potential_delta", i2).p_Parameter2("ad_ready", true).p_Track();
    }

    /**
     * If there is no login-reward instance, the event carries only the parameters its caller adds.
     * When z is true, the gift cycle day and week replace the regular ones.
     */
    public static c_LoginRewardAnalyticsEvent m_Event(String str, boolean z) {
        c_LoginRewardAnalyticsEvent event = new c_LoginRewardAnalyticsEvent().m_LoginRewardAnalyticsEvent_new(str);
        c_AppModuleLoginReward instance = c_AppModuleLoginReward.m_instance;
        if (instance != null) {
            int p_CycleDay = instance.p_CycleDay();
            int p_WeekIndex = instance.p_WeekIndex();
            if (z) {
                p_CycleDay = instance.p_GiftCycleDay();
                p_WeekIndex = instance.p_GiftWeekIndex();
            }
            event.p_Parameter("cycle_day", p_CycleDay).p_Parameter("week_index", p_WeekIndex).p_Parameter3("ab_variant", instance.p_ArmName());
            // The config version is added only when the revision id is not empty.
            if (instance.p_ConfigRevisionId().length() != 0) {
                event.p_Parameter3("remote_config_version", instance.p_ConfigRevisionId());
            }
        }
        return event;
    }

    public static void m_GiftAutoOpened(String str) {
        m_Event("gift_auto_opened", false).p_Parameter3("source", str).p_Track();
    }

    public static void m_GiftBoxShown(boolean z, int i) {
        m_Event("gift_box_shown", false).p_Parameter3("gift_state", z ? "ready" : "cooldown").p_Parameter("seconds_remaining", i).p_Track();
    }

    public static void m_GiftCollectClicked() {
        m_Event("gift_collect_clicked", false).p_Parameter3("source", "home").p_Track();
    }

    public static void m_GiftReady(boolean z) {
        // "launch" is used when z is true. Otherwise the source is "in_game" while a game scene
        // exists and "home" when it does not.
        m_Event("gift_ready", false).p_Parameter3("source", z ? "launch" : c_GameApp.m_getGameScene() != null ? "in_game" : "home").p_Track();
    }

    public static void m_RewardRevealed(int i, int i2) {
        m_Event("login_reward_revealed", true).p_Parameter3("reward_type", m_TypeName(i)).p_Parameter("reward_qty", i2).p_Track();
    }

    public static void m_RewardShown() {
        m_Event("login_reward_shown", true).p_Parameter2("ad_ready", c_RewardedAds.m_IsReady()).p_Track();
    }

    public static String m_TypeName(int i) {
        return c_LoginRewardCycle.m_TypeName(i);
    }

    public static void m_VideoClosedEarly(int i) {
        m_Event("login_rv_closed_early", true).p_Parameter("watch_seconds", i).p_Parameter3("ad_network", m_AdNetwork()).p_Track();
    }

    public static void m_VideoFailed(String str) {
        m_Event("login_rv_failed", true).p_Parameter3("error_code", str).p_Parameter3("ad_network", m_AdNetwork()).p_Track();
    }

    public static void m_VideoNotAvailable() {
        // The reasons are checked in order: offline comes first, then an ad fetch in progress
        // ("not_ready"), and anything else is "no_fill".
        m_Event("login_rv_not_available", true).p_Parameter3("reason", !c_Reachability.m_IsOnline() ? "offline" : c_RewardedAds.m_IsFetching() ? "not_ready" : "no_fill").p_Track();
    }

    public static void m_VideoRewardGranted(int i, int i2) {
        m_Event("login_rv_reward_granted", true).p_Parameter3("reward_type", m_TypeName(i)).p_Parameter("reward_qty", i2).p_Parameter3("ad_network", m_AdNetwork()).p_Track();
    }

    public static void m_VideoStarted() {
        m_Event("login_rv_started", true).p_Parameter3("ad_network", m_AdNetwork()).p_Track();
    }
}
