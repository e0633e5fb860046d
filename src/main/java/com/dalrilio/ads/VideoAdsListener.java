package com.dalrilio.ads;

/**
 * Told once, when the rewarded video closes, whether it was watched to the reward.
 */
public interface VideoAdsListener {
    void onVideoView(boolean bWatched);
}
