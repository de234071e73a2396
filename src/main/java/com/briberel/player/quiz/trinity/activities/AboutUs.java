/*
 * Shows the about layout and closes the screen when its back image is tapped, playing the menu
 * sound first if sound is on.
 */
package com.briberel.player.quiz.trinity.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberel.player.quiz.trinity.R;
import com.briberel.player.quiz.trinity.services.GetServices;

/**
 * About screen: the app's name and version, with a back button.
 */
public class AboutUs extends AppCompatActivity implements View.OnClickListener {
    Context context;
    @BindView(R.id.imgBack) ImageView imgBack;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        // Binding must follow setContentView, because it looks up imgBack in the inflated layout;
        // bound earlier, imgBack would stay null and the listener call below would fail.
        ButterKnife.bind(this);
        context = this;
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == imgBack) {
            GetServices.PlaySound(context, "menu_select");
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Ending the screen here means both the back image and the device Back key close it the
        // same way.
        finish();
        super.onBackPressed();
    }
}
