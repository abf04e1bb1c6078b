// Stand-in for AppLovin MAX (an ad service, not rebuilt): the MaxError that the ad callbacks carry.
package com.applovin.mediation;

/**
 * Empty here; AppLovin's MaxError declares getCode and getMessage.
 */
public interface MaxError {
}
