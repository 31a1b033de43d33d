// Stand-in for the ad SDK's error codes; an ad service is not rebuilt here.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL,
    VIDEO_NOT_AVAILABLE
}
