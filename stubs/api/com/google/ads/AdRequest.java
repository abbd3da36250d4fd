// Stand-in for the ad SDK (not rebuilt; shows no ad): an ad request, which nothing sends.
package com.google.ads;

import java.util.Set;

public class AdRequest {
    public AdRequest() {
    }

    public void setTesting(boolean testing) {
    }

    public void setKeywords(Set<String> keywords) {
    }
}
