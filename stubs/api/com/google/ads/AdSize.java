// Stand-in for the ad SDK (not rebuilt; shows no ad): a banner size.
package com.google.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
