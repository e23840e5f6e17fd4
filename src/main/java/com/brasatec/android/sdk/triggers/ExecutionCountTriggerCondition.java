/*
 * Decides whether a campaign may run by comparing its current execution count, read through the
 * inherited getCurrentExecutionCount, with one fixed target count given at construction.
 */
package com.brasatec.android.sdk.triggers;

import com.brasatec.android.sdk.EventTriggeredCampaignMetricStore;

public class ExecutionCountTriggerCondition extends CampaignTriggerCondition {

    private final long executionsRequiredCount;

    public ExecutionCountTriggerCondition(long executionsRequiredCount, EventTriggeredCampaignMetricStore store, long campaignId) {
        super(campaignId, store);
        this.executionsRequiredCount = executionsRequiredCount;
    }

    @Override
    public boolean canExecute() {
        // Exact equality, so the condition holds at a single count only: with a target of 3,
        // counts 2 and 4 both return false.
        return executionsRequiredCount == getCurrentExecutionCount();
    }
}
