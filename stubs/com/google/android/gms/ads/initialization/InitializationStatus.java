// Stand-in for the ad SDK's InitializationStatus: what MobileAds.initialize reports.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
