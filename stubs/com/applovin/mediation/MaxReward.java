// Stand-in for AppLovin MAX (an ad service, not rebuilt): the MaxReward that the ad callbacks carry.
package com.applovin.mediation;

/**
 * Empty here; AppLovin's MaxReward declares getLabel and getAmount.
 */
public interface MaxReward {
}
