/*
 * Lets a campaign run on every multiple of a fixed execution interval, optionally capped to a
 * number of repeats, using the count from the inherited getCurrentExecutionCount.
 */
package com.brasatec.android.sdk.triggers;

import com.brasatec.android.sdk.EventTriggeredCampaignMetricStore;

public class ExecutionRepeatTriggerCondition extends CampaignTriggerCondition {

    private final long repeatInterval;
    private long repeatTimesLimit;

    public ExecutionRepeatTriggerCondition(long repeatInterval, long repeatTimesLimit, EventTriggeredCampaignMetricStore store, long campaignId) {
        super(campaignId, store);
        this.repeatInterval = repeatInterval;
        this.repeatTimesLimit = repeatTimesLimit;
    }

    @Override
    public boolean canExecute() {
        long currentCount = getCurrentExecutionCount();
        // With an interval of 3 and a limit of 2, counts 0, 3 and 6 pass and 9 fails because 2*3 <
        // 9; a limit of zero or less removes the cap, and an interval of 0 makes the modulo throw
        // ArithmeticException.
        return (currentCount % repeatInterval == 0) && (repeatTimesLimit <= 0 || repeatTimesLimit * repeatInterval >= currentCount);
    }
}
