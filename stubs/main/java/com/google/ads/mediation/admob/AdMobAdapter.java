// Stand-in for the Google Mobile Ads SDK's AdMob adapter (not served here): the key of the network
// extras that the app passes.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
