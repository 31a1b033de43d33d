/*
 * Manages MoPub interstitial ads on one shared instance, keeping at most one interstitial per
 * integer key in a map. A key must first be set up with initInterstitial; until then,
 * loadInterstitial, showInterstitial and destroyInterstitial do nothing for it. The start key
 * shows its ad as soon as it loads. Other keys show only when showInterstitial is called and the
 * ad reports ready.
 */
package com.allelix.splitphoto.utils;

import android.app.Activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.HashMap;

public class MoPubHelper {

    public static final int POSITION_START = 0;
    public static final int POSITION_DOWNLOAD = 1;
    public static final int POSITION_POST_INSTAGRAM = 2;

    /**
     * Keyed by the POSITION_ constants, with one entry per key; initializing a key again replaces
     * its entry through put.
     */
    private HashMap<Integer, MoPubInterstitial> interstitialsMap = new HashMap<>();

    private static MoPubHelper instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards, so every caller
     * shares one map.
     */
    public static MoPubHelper get() {
        if (instance == null) {
            instance = new MoPubHelper();
        }

        return instance;
    }

    private MoPubHelper () {
    }

    public void initInterstitial(Activity activity, final int key, String adUnitId) {
        MoPubInterstitial interstitial = new MoPubInterstitial(activity, adUnitId);
        interstitialsMap.put(key, interstitial);
        interstitialsMap.get(key).setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                // The start interstitial is shown as soon as it has loaded
                if (key == POSITION_START) {
                    showInterstitial(key);
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode errorCode) {

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {

            }
        });
    }

    public void loadInterstitial(int position) {
        if (interstitialsMap.containsKey(position)) {
            interstitialsMap.get(position).load();
        }
    }

    /**
     * Skips the ad while it is not ready, so a call made before loading finishes does nothing
     * rather than waiting.
     */
    public void showInterstitial(int position) {
        try {
            if (interstitialsMap.containsKey(position)) {
                if (interstitialsMap.get(position).isReady()) {
                    interstitialsMap.get(position).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the entry after destroying it, so loading or showing that key afterwards does
     * nothing until initInterstitial runs again.
     */
    public void destroyInterstitial(int position) {
        try {
            if (interstitialsMap.containsKey(position)) {
                interstitialsMap.get(position).destroy();
                interstitialsMap.remove(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
