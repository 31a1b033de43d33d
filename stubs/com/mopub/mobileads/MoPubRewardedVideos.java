// Stand-in for the ad SDK's rewarded videos: there is no ad network here, so a load answers
// onRewardedVideoLoadFailure. Only a test's own call to playNextVideoForTest makes the next video
// load, play and complete; the app's code never does.
package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.MoPubReward;

import java.util.Collections;

public class MoPubRewardedVideos {

    private static MoPubRewardedVideoListener listener;
    private static boolean nextVideoPlays;
    private static String loadedAdUnitId;

    public static void initializeRewardedVideo(Activity activity) {
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    /** For tests only: the next load succeeds and the video it loads plays to its end. */
    public static void playNextVideoForTest() {
        nextVideoPlays = true;
    }

    public static void loadRewardedVideo(String adUnitId) {
        if (nextVideoPlays) {
            nextVideoPlays = false;
            loadedAdUnitId = adUnitId;
            listener.onRewardedVideoLoadSuccess(adUnitId);
        } else {
            listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
        }
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!adUnitId.equals(loadedAdUnitId)) {
            listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
            return;
        }
        loadedAdUnitId = null;
        listener.onRewardedVideoStarted(adUnitId);
        listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
        listener.onRewardedVideoClosed(adUnitId);
    }
}
