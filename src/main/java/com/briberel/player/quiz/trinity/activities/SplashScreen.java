/*
 * Shows the splash layout for two seconds, then finishes and opens the FirstLoad activity with a
 * fade. The delayed step is posted on a Handler that onDestroy empties.
 */
package com.briberel.player.quiz.trinity.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberel.player.quiz.trinity.R;
import com.briberel.player.quiz.trinity.services.GetServices;

public class SplashScreen extends AppCompatActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;

    Animation animation;
    Context context;
    /**
     * Created when the activity is constructed on the main thread, so the posted Runnable also
     * runs on the main thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        ButterKnife.bind(this);
        context = this;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Finishing first keeps the splash out of the back stack once the next screen
                // opens.
                finish();
                GetServices.NewIntent(context, FirstLoad.class);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early cancels the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
