/*
 * Menu screen that shows a banner ad and handles taps on the close, coins, sound, share, about and
 * contact items. A sound tap flips the saved sound setting and shows the new state as an
 * underlined word in the label. The close and coins items finish this screen before navigating,
 * and each exit it triggers uses a fade transition.
 */
package com.briberel.player.quiz.trinity.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberel.player.quiz.trinity.R;
import com.briberel.player.quiz.trinity.services.GetServices;
import com.briberel.player.quiz.trinity.services.SaveData;

public class AppMenu extends AppCompatActivity implements View.OnClickListener {
    Context context;
    @BindView(R.id.imgClose) ImageView imgClose;
    @BindView(R.id.divGetCoins) TextView divGetCoins;
    @BindView(R.id.divSound) LinearLayout divSound;
    @BindView(R.id.lblOnOff) TextView lblOnOff;
    @BindView(R.id.divShare) TextView divShare;
    @BindView(R.id.divAbout) TextView divAbout;
    @BindView(R.id.divContactUs) TextView divContactUs;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_menu);
        // Binding must happen before FirstLoad, which sets listeners on the bound fields.
        ButterKnife.bind(this);
        context = this;
        GetServices.BannerAD(context, findViewById(R.id.adView));
        FirstLoad();
    }

    /**
     * Sends taps from all six views to this activity's onClick.
     */
    public void FirstLoad(){
        imgClose.setOnClickListener(this);
        divGetCoins.setOnClickListener(this);
        divSound.setOnClickListener(this);
        divShare.setOnClickListener(this);
        divAbout.setOnClickListener(this);
        divContactUs.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == imgClose) {
            finish();
            GetServices.PlaySound(context, "menu_select");
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        if (view == divGetCoins) {
            // Finishing first takes the menu off the back stack, so pressing Back from GetCoins
            // does not return here.
            finish();
            GetServices.PlaySound(context, "menu_select");
            GetServices.NewIntent(context, GetCoins.class);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        if (view == divSound) {
            SpannableString spanString;
            // The label shows the state after the tap: when sound is on, the tap plays sound_off,
            // saves false and shows Off; the else branch does the reverse.
            if (SaveData.getSound(context)) {
                spanString = new SpannableString("Off");
                GetServices.PlaySound(context, "sound_off");
                SaveData.setSound(context, false);
            }
            else {
                spanString = new SpannableString("On");
                GetServices.PlaySound(context, "sound_on");
                SaveData.setSound(context, true);
            }
            // Underlines the whole word, from 0 to 3 for Off and from 0 to 2 for On.
            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
            lblOnOff.setText(spanString);
        }

        if (view == divShare) {
            GetServices.PlaySound(context, "menu_select");
            GetServices.ShareMyApp(context);
        }

        if (view == divAbout) {
            GetServices.PlaySound(context, "menu_select");
            GetServices.NewIntent(context, AboutUs.class);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        if (view == divContactUs) {
            GetServices.PlaySound(context, "menu_select");
            GetServices.ContactUs(context);
        }
    }

    @Override
    public void onBackPressed() {
        // finish and the transition run before super, so the fade replaces the default back
        // animation.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.onBackPressed();
    }
}
