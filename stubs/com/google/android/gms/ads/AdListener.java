// Stand-in for the ad service's listener: only the close event that the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Only onAdClosed here; the real AdListener has further empty callbacks.
     */
    public void onAdClosed() {
    }
}
