// Stand-in for the ad SDK's reward of a completed rewarded video; an ad service is not rebuilt here.
package com.mopub.common;

public class MoPubReward {
}
