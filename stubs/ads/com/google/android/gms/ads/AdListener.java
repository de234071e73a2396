// Stand-in for the ad SDK's listener: the stand-in ads report only that an ad closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
