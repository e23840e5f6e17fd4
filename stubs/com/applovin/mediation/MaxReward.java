// Stand-in for AppLovin's com.applovin.mediation.MaxReward: the reward passed to onUserRewarded.
package com.applovin.mediation;

public interface MaxReward {
}
