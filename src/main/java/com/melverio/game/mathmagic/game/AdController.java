/*
 * Places and loads banner ads for two host screens, a "more" screen and a score screen, through
 * one shared routine that creates a banner view, adds it centred to the given layout and sends an
 * ad request. A static overload loads an ad into a banner already placed in an activity's layout
 * under ad_area instead. Every request carries the same keyword set.
 */
package com.melverio.game.mathmagic.game;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.melverio.api.promptclient.more.AdInMore;
import com.melverio.api.scoreclient.AdInScore;
import com.melverio.game.mathmagic.R;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.HashSet;
import java.util.Set;

public class AdController implements AdInMore, AdInScore {
    public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    private static final long serialVersionUID = 1;
    /**
     * Filled once by the static block below, and sent unchanged with every ad request.
     */
    public static final Set<String> KEYWORDS = new HashSet();
    public static final AdController INSTANCE = new AdController();

    static {
        KEYWORDS.add("sport");
        KEYWORDS.add("magic");
        KEYWORDS.add("math");
    }

    @Override // com.melverio.api.promptclient.more.AdInMore
    public void showAdInMore(Activity activity, LinearLayout layout) {
        showAdInLayout(activity, layout);
    }

    @Override // com.melverio.api.scoreclient.AdInScore
    public void showAdInScore(Activity activity, LinearLayout layout) {
        showAdInLayout(activity, layout);
    }

    private void showAdInLayout(Activity activity, LinearLayout layout) {
        AdView adView = new AdView(activity, AdSize.BANNER, AD_UNIT_ID);
        // WRAP_CONTENT for both width and height keeps the banner at its own size, centred
        // horizontally in the layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(adView, params);
        loadAd(adView);
    }

    /**
     * The activity's content view must hold an AdView under ad_area; if none is found,
     * findViewById returns null and the setVisibility call in loadAd throws a
     * NullPointerException.
     */
    public static void loadAd(Activity activity) {
        AdView adView = (AdView) activity.findViewById(R.id.ad_area);
        loadAd(adView);
    }

    private static void loadAd(AdView adView) {
        // The view is shown before the request is sent.
        adView.setVisibility(View.VISIBLE);
        AdRequest request = new AdRequest();
        request.setTesting(true);
        request.setKeywords(KEYWORDS);
        adView.loadAd(request);
    }
}
