/*
 * Shows the result screen for a finished level, read from static fields that must be set before
 * this activity starts. A level not yet complete shows the coin count and a video ad offer; an
 * already complete level hides both. Continue either moves to the next level ID or asks
 * MainActivity for a new level. AdRewarded is cleared on create and checked on resume to play a
 * sound and redraw the coin count after an ad.
 */
package com.briberel.player.quiz.trinity.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.briberel.player.quiz.trinity.R;
import com.briberel.player.quiz.trinity.controller.SquareImageView;
import com.briberel.player.quiz.trinity.model.LevelData;
import com.briberel.player.quiz.trinity.services.GetServices;
import com.briberel.player.quiz.trinity.services.SaveData;

public class UserWin extends AppCompatActivity implements View.OnClickListener {

    /**
     * FirstLoad and onClick dereference this with no null check, so a null value at launch throws.
     */
    public static LevelData WinLevelData;
    public static int WinCoin;
    public static boolean AdRewarded;

    @BindView(R.id.imgPlayer)
    SquareImageView imgPlayer;
    @BindView(R.id.lblPlayerName)
    TextView lblPlayerName;
    @BindView(R.id.btnCoin)
    Button btnCoin;
    @BindView(R.id.divCoin)
    RelativeLayout divCoin;
    @BindView(R.id.divVideoAd)
    LinearLayout divVideoAd;
    @BindView(R.id.btnContinue)
    Button btnContinue;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_win);
        ButterKnife.bind(this);

        context = this;
        // Clearing the flag stops a leftover reward from an earlier win from firing on this
        // screen's first resume.
        UserWin.AdRewarded = false;
        GetServices.BannerAD(context, findViewById(R.id.adView));
        FirstLoad();
    }

    public void FirstLoad() {
        Glide.with(context)
                .load("file:///android_asset/" + WinLevelData.getImagePath())
                .into(imgPlayer);
        lblPlayerName.setText(WinLevelData.getName());

        if (WinLevelData.getComplete()) {
            divCoin.setVisibility(View.GONE);
            divVideoAd.setVisibility(View.GONE);
        } else {
            divVideoAd.setVisibility(View.VISIBLE);
            divCoin.setVisibility(View.VISIBLE);
            btnCoin.setText("" + WinCoin);
        }

        divVideoAd.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before acting so a later resume does not replay the sound; the label
        // is redrawn from WinCoin as it stands now.
        if (UserWin.AdRewarded) {
            UserWin.AdRewarded = false;
            GetServices.PlaySound(context, "buy_coins");
            btnCoin.setText(""+WinCoin);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == divVideoAd) {
            if (GetServices.GetNetworkStatus(context))
                GetServices.ShowRewardedVideoAd(context, WinCoin);
            // Hidden after one tap even when no network is found and no ad is shown, so the offer
            // cannot be used twice.
            divVideoAd.setVisibility(View.GONE);
        }

        if (v == btnContinue) {
            GetServices.PlaySound(context, "menu_open");
            // A replayed level moves on by ID, for example finishing level 5 again stores 6.
            if (WinLevelData.getComplete()) {

                SaveData.setIsNewLevel(context,false);
                SaveData.setLevelID(context, WinLevelData.getID() + 1);

                finish();
                GetServices.NewIntentClear(context, MainActivity.class);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                finish();
                GetServices.PlaySound(context,"new_level");
                // This branch sets IsNewLevel to true and starts MainActivity with NewIntent
                // rather than NewIntentClear.
                SaveData.setIsNewLevel(context,true);

                GetServices.NewIntent(context, MainActivity.class);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes only finishes this activity; the dialog cannot be dismissed by
                        // touching outside it.
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
