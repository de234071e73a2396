/*
 * Start screen: it sets a toolbar with an empty title, shows a banner ad, and handles the start,
 * coins, volume, share and rate buttons as well as four options-menu actions. Each button plays a
 * sound. It then starts MainActivity or GetCoins, toggles the saved sound setting with a matching
 * icon, shares the app, or opens the full-screen rate dialog built by AppRate. After launching
 * GetCoins, the coins button also asks GetServices to show an interstitial.
 */
package com.briberel.player.quiz.trinity.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberel.player.quiz.trinity.R;
import com.briberel.player.quiz.trinity.services.GetServices;
import com.briberel.player.quiz.trinity.services.SaveData;

public class FirstLoad extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds this screen's most recently created rate dialog.
     */
    Context context; Dialog dialog;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.btnStart) Button btnStart;
    @BindView(R.id.btnCoin) Button btnCoin;
    @BindView(R.id.btnVolume) Button btnVolume;
    @BindView(R.id.btnShare) Button btnShare;
    @BindView(R.id.btnRateUs) Button btnRateUs;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_load);
        ButterKnife.bind(this);
        context = this;

        setSupportActionBar(toolbar);
        // The title is cleared after the toolbar becomes the action bar, so no text title appears.
        setTitle("");

        // The lookup runs after setContentView; before that, findViewById would return null.
        GetServices.BannerAD(context, findViewById(R.id.adView));

        LoadView();
    }

    public void LoadView(){
        btnStart.setOnClickListener(this);
        btnCoin.setOnClickListener(this);
        btnVolume.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnRateUs.setOnClickListener(this);
    }

    /**
     * Shows a full-screen rate dialog each time it is called. Every call replaces the
     * reference.
     */
    public void AppRate() {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.rate_us);
        // #AA1C1C1C is ARGB: alpha 0xAA, about 67% opaque, over a dark gray, so the screen beneath
        // shows through dimly.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");

        // The buttons are looked up on the dialog after its setContentView, because they live in
        // rate_us and not in the activity layout.
        Button btnLater = dialog.findViewById(R.id.btnLater);
        Button btnRate = dialog.findViewById(R.id.btnRate);

        btnLater.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Dismisses whichever dialog the field holds at tap time.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // Rate opens the rating flow but leaves the dialog open; only Later dismisses it.
        btnRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {GetServices.RatingMyApp(context);}
        });

        dialog.show();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Items inflated from R.menu.main are routed here; any id not matched falls through to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_more_app: GetServices.MoreApp(context);
                return true;
            case R.id.action_rate_us: GetServices.RatingMyApp(context);
                return true;
            case R.id.action_share: GetServices.ShareMyApp(context);
                return true;
            // Opens AppMenu without finishing this screen, so Back returns here.
            case R.id.action_menu: GetServices.NewIntent(context, AppMenu.class);
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnStart) {
            GetServices.PlaySound(context, "menu_select");
            GetServices.NewIntent(context, MainActivity.class);
            overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
        }

        if (view == btnCoin) {
            GetServices.PlaySound(context, "menu_open");
            GetServices.NewIntent(context, GetCoins.class);
            overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            // Called after GetCoins has been started, using this activity's context.
            GetServices.ShowInterstitialAd(context);
        }

        if (view==btnVolume) {
            // When sound is on, the tap turns it off: it plays sound_off, saves false and shows
            // the mute icon; the else branch does the reverse with the volume icon.
            if (SaveData.getSound(context)) {
                GetServices.PlaySound(context, "sound_off");
                SaveData.setSound(context, false);
                btnVolume.setBackgroundResource(R.drawable.mute);
            } else {
                GetServices.PlaySound(context, "sound_on");
                SaveData.setSound(context, true);
                btnVolume.setBackgroundResource(R.drawable.volume);
            }
        }

        if (view == btnShare) {
            GetServices.PlaySound(context, "menu_select");
            GetServices.ShareMyApp(context);
        }

        if (view == btnRateUs) {
            GetServices.PlaySound(context, "menu_select");
            AppRate();
        }
    }
}
