// Stand-in for the ad SDK (not rebuilt): an ad view that loads and shows no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
    }

    public void loadAd(AdRequest request) {
    }

    /** Takes no room unless the parent sets an exact size. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(resolveSize(0, widthSpec), resolveSize(0, heightSpec));
    }
}
