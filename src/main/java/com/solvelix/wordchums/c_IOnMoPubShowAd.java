package com.solvelix.wordchums;

/**
 * Empty interface: implementing classes need no methods to satisfy it.
 */
interface c_IOnMoPubShowAd{
}
