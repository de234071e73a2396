/*
 * Coins screen that offers a rewarded video, WhatsApp and Facebook shares, and a link to
 * GetMoreCoins. The share items act only while their saved flags are true; MyApplication sets them
 * back to true on each new day, and onResume dims a disabled item to half opacity. Each resume
 * creates a new interstitial, which onClick shows if it has loaded, and calls
 * GetServices.OnResume, which is paired with OnPause.
 */
package com.briberel.player.quiz.trinity.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.InterstitialAd;
import com.briberel.player.quiz.trinity.R;
import com.briberel.player.quiz.trinity.services.GetServices;
import com.briberel.player.quiz.trinity.services.SaveData;

public class GetCoins extends AppCompatActivity implements View.OnClickListener {
    Context context;
    @BindView(R.id.divWatchVideo) LinearLayout divWatchVideo;
    @BindView(R.id.divWhatsApp) LinearLayout divWhatsApp;
    @BindView(R.id.divFacebook) LinearLayout divFacebook;
    @BindView(R.id.divGetMoreCoin) LinearLayout divGetMoreCoin;
    /**
     * Assigned in onResume; loadInterstitialAd dereferences it, so that method must only be called
     * after the first onResume.
     */
    private InterstitialAd interstitial;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_coins);
        ButterKnife.bind(this);
        context = this;
        GetServices.BannerAD(context, findViewById(R.id.adView));
        FirstLoad();
    }

    public void FirstLoad(){
        divWatchVideo.setOnClickListener(this);
        divWhatsApp.setOnClickListener(this);
        divFacebook.setOnClickListener(this);
        divGetMoreCoin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        loadInterstitialAd();
        if (view == divWatchVideo) {
            loadInterstitialAd();
            GetServices.GetInterstitialAd(context, new InterstitialAd(context));
            // The rewarded video is shown only when this network check passes.
            if (GetServices.GetNetworkStatusWithDialog(context)) {
                GetServices.ShowRewardedVideoAd(context, 30);
            }
        }

        if (view == divWhatsApp) {
            // Does nothing while the WhatsApp flag is false.
            if (SaveData.getWhatsApp(context)) {
                GetServices.shareWhatsApp(context);
            }
        }

        if (view == divFacebook) {
            // Does nothing while the Facebook flag is false.
            if (SaveData.getFacebook(context)) {
                GetServices.shareFacebook(context);
            }
        }

        if (view == divGetMoreCoin) {
            GetServices.NewIntent(context, GetMoreCoins.class);
            overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
        }
    }

    public void loadInterstitialAd() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    protected void onResume() {
        // A new ad object on each resume replaces the previous one, using the ad unit id from
        // resources.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

        GetServices.OnResume(context);

        // Refreshed on every resume, so returning to this screen shows the current flag state, for
        // example dimmed at 0.50 once a flag is false.
        if (SaveData.getWhatsApp(context)) {
            divWhatsApp.setAlpha(1.00f);
        } else {divWhatsApp.setAlpha(0.50f);}

        if (SaveData.getFacebook(context)) {
            divFacebook.setAlpha(1.00f);
        } else {divFacebook.setAlpha(0.50f);}

        super.onResume();
    }

    @Override
    public void onPause() {
        // GetServices.OnPause runs before super, mirroring the OnResume call in onResume.
        GetServices.OnPause(context);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.onBackPressed();
    }
}
