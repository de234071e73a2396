/*
 * Shows every level from DbHelper in a grid and lets the player reopen a level that is active or
 * complete. The adapter draws each cell from that level's flags: active levels get the play icon,
 * complete ones get their picture from the app assets through Glide, and all others get the locked
 * icon. Tapping an open level stores its ID and a false IsNewLevel in SaveData, then starts
 * MainActivity through GetServices.NewIntentClear. The back arrow plays a sound and leaves the
 * screen through onBackPressed.
 */
package com.briberel.player.quiz.trinity.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.briberel.player.quiz.trinity.R;
import com.briberel.player.quiz.trinity.controller.SquareImageView;
import com.briberel.player.quiz.trinity.model.LevelData;
import com.briberel.player.quiz.trinity.services.DbHelper;
import com.briberel.player.quiz.trinity.services.GetServices;
import com.briberel.player.quiz.trinity.services.SaveData;

import java.util.List;

public class ShowLevel extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.BindData)
    GridView BindData;

    List<LevelData> All_Level;
    ListViewAdapter adapter;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_level);
        // Binding must follow setContentView so the views exist; ShowLevel_ViewBinding fills
        // imgBack and BindData here.
        ButterKnife.bind(this);
        context = this;
        GetServices.BannerAD(context, findViewById(R.id.adView));
        // FirstLoad uses the bound views and context, so it has to run after both are set.
        FirstLoad();
    }

    public void FirstLoad() {
        imgBack.setOnClickListener(this);
        // The adapter shares the list returned by DbHelper, so grid positions index straight into it.
        All_Level = new DbHelper(context).GetAllLevel();
        adapter = new ListViewAdapter(All_Level, context);
        BindData.setAdapter(adapter);
        BindData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A tap on a level that is neither complete nor active does nothing, not even a
                // sound.
                if (All_Level.get(position).getComplete() || All_Level.get(position).getActive()) {
                    finish();
                    GetServices.PlaySound(context, "menu_select");
                    // Both SaveData values are written before MainActivity is started, so they are
                    // in place when it opens.
                    SaveData.setIsNewLevel(context, false);
                    SaveData.setLevelID(context, All_Level.get(position).getID());
                    GetServices.NewIntentClear(context, MainActivity.class);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == imgBack) {
            GetServices.PlaySound(context, "menu_select");
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Reads the list it is given on each call and keeps no copy, so counts and cells follow that
     * list as it stands.
     */
    public class ListViewAdapter extends BaseAdapter {

        List<LevelData> AdapterList;
        Context AdapterContext;

        public ListViewAdapter(List<LevelData> list, Context context) {
            this.AdapterContext = context;
            this.AdapterList = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as is, so every branch below must set each view it touches
            // to undo the cell's previous level.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) AdapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent, so the cell's root layout params come from the GridView
                // rather than the XML.
                convertView = inflater.inflate(R.layout.level_cell, null);
            }

            SquareImageView imgMain = convertView.findViewById(R.id.imgMain);
            SquareImageView imgLevel = convertView.findViewById(R.id.imgLevel);
            TextView lblLevelNo = convertView.findViewById(R.id.lblLevelNo);

            // Cancels a level image still loading for the position this cell showed before.
            Glide.with(AdapterContext).clear(imgMain);
            // Active is checked first, so a level flagged both active and complete still shows the
            // play icon.
            if (AdapterList.get(position).getActive()) {
                imgMain.setImageResource(R.drawable.level_play);
                imgMain.setBackgroundColor(ContextCompat.getColor(AdapterContext, R.color.colorPrimary));
                imgMain.setColorFilter(ContextCompat.getColor(AdapterContext, R.color.colorPrimary));
                lblLevelNo.setText("" + AdapterList.get(position).getID());
                imgLevel.setVisibility(View.VISIBLE);
                imgLevel.setImageResource(R.drawable.level_play);
            } else if (AdapterList.get(position).getComplete()) {
                // A transparent tint with the default filter mode leaves the loaded picture
                // uncoloured, unlike the primary tint used by the other two branches.
                imgMain.setBackgroundColor(ContextCompat.getColor(AdapterContext, R.color.colorTransparent));
                imgMain.setColorFilter(ContextCompat.getColor(AdapterContext, R.color.colorTransparent));
                lblLevelNo.setText("" + AdapterList.get(position).getID());
                Glide.with(AdapterContext)
                        .load("file:///android_asset/" + AdapterList.get(position).getImagePath())
                        .into(imgMain);
                imgLevel.setVisibility(View.GONE);
            } else {
                imgMain.setImageResource(R.drawable.x);
                imgMain.setBackgroundColor(ContextCompat.getColor(AdapterContext, R.color.colorPrimary));
                imgMain.setColorFilter(ContextCompat.getColor(AdapterContext, R.color.colorPrimary));
                lblLevelNo.setText("" + AdapterList.get(position).getID());
                imgLevel.setVisibility(View.VISIBLE);
                imgLevel.setImageResource(R.drawable.x);
            }

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Item IDs are just positions, so the id in onItemClick equals the position.
            return position;
        }

        @Override
        public Object getItem(int position) {
            return AdapterList.get(position);
        }

        @Override
        public int getCount() {
            return AdapterList.size();
        }
    }
}
