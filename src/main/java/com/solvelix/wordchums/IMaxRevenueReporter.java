/*
 * Single-method callback type whose implementer receives a MaxAd through RecordMaxAdRevenue.
 */
package com.solvelix.wordchums;

import com.applovin.mediation.MaxAd;

interface IMaxRevenueReporter
{
    void RecordMaxAdRevenue(MaxAd ad);
}
