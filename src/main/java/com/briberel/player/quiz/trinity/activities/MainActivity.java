/*
 * Runs one round of a picture-guessing word game. A level is loaded from the database, either a
 * fresh one or the saved unfinished one, and its image is shown behind 25 covering boxes that the
 * player can uncover. The player spells the level's name by tapping tiles from a shuffled pool
 * into answer slots. FirstLoad builds the box grid and calls GetName, which builds the tile pool
 * and calls AddText to create one slot per letter; every tile tap or exposed letter ends in
 * CheckWin. Slots and tiles are linked through the slot's tag, which is "0" when the slot is empty
 * and otherwise the ID of the tile it holds. Uncovered boxes, the removed-letter flag and the ad
 * counter persist through SaveData, and a finished level pays more coins the fewer boxes were
 * uncovered, then opens UserWin.
 */
package com.briberel.player.quiz.trinity.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.briberel.player.quiz.trinity.R;
import com.briberel.player.quiz.trinity.controller.SquareImageView;
import com.briberel.player.quiz.trinity.model.LevelData;
import com.briberel.player.quiz.trinity.model.NameData;
import com.briberel.player.quiz.trinity.services.DbHelper;
import com.briberel.player.quiz.trinity.services.GetServices;
import com.briberel.player.quiz.trinity.services.SaveData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Comma-separated indexes of the uncovered boxes, e.g. "3,7,". It is loaded from SaveData in
     * FirstLoad, extended by one "n," entry per new uncover and saved back whole each time.
     */
    String SelectedImage="";
    public static boolean IsNewLevel=true;

    @BindView(R.id.divMain)
    LinearLayout divMain;
    @BindView(R.id.btnLevel)
    Button btnLevel;
    @BindView(R.id.btnCoin)
    Button btnCoin;
    @BindView(R.id.BindData)
    GridView BindData;
    @BindView(R.id.divText)
    LinearLayout divText;
    @BindView(R.id.btnAskFriends)
    ImageView btnAskFriends;
    @BindView(R.id.btnUseHint)
    ImageView btnUseHint;
    @BindView(R.id.BindText)
    GridView BindText;

    Context context;
    public static int SelectBox=1;
    /**
     * Count of uncovered boxes for the current level. FirstLoad adds one per saved box, the image
     * adapter stops new uncovers once it reaches 11, and the win reward tier is chosen from it.
     */
    public static int ShowImage=0;
    /**
     * One flag per box, true when uncovered; the same list object is GridViewImageAdapter's data,
     * so changing it here changes what the grid draws.
     */
    List<Boolean> IsImage;
    public static LevelData levelData;
    /**
     * Tile pool shown in BindText. Each tile's ID is its 1-based position after shuffling, and
     * Place is true while it sits in a slot or has been removed as a filler.
     */
    List<NameData> NameText;
    /**
     * Answer slots in name order. Each tag is "0" while empty or the ID of the held tile, and the
     * ID is compared with equals, so the "0" string never matches a tile.
     */
    List<TextView> GetLabel;
    GridViewImageAdapter ImageAdapter;
    GridViewTextAdapter TextAdapter;
    /**
     * Number of the next letter_appear sound; StartGame advances it from 1 and stops rescheduling
     * after 10.
     */
    int Sounds=1;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        context=this;
        // ShowImage is static and would otherwise keep the count from an earlier round; FirstLoad
        // recounts it from the saved boxes.
        ShowImage=0;
        AdView AdBanner = findViewById(R.id.adView);
        GetServices.BannerAD(context,AdBanner);
        FirstLoad();
    }

    public void FirstLoad()
    {
        // The SaveData flag chooses between a fresh level and reopening the level whose ID was
        // saved.
        if (SaveData.getIsNewLevel(context)){
            //Get new level to play
            levelData=new DbHelper(context).GetLevel();
        }
        else
        {
            //Sent to the last level the user played but has not done yet.
            levelData=new DbHelper(context).GetLevel(SaveData.getLevelID(context));
        }

        // On a replayed completed level, the remove-letter hint starts marked as used, so UseHint
        // hides it.
        if (levelData.getComplete()){
            SaveData.setRemoveLetter(context,true);
        }

        btnCoin.setOnClickListener(this);
        btnAskFriends.setOnClickListener(this);
        btnUseHint.setOnClickListener(this);
        btnLevel.setOnClickListener(this);

        IsImage=new ArrayList<>();
        SelectedImage=SaveData.getVisibleBox(context);
        // Saved entries end with a comma, e.g. "3,7," splits to "3" and "7" because split drops
        // trailing empty strings. An empty saved string gives a single "" that matches no index.
        String[] IDs=SelectedImage.split(",");
        // Always builds 25 flags. For a completed level, saved boxes are ignored, so every box
        // stays covered and ShowImage stays 0.
        for (int a=0; a < 25; a++)
        {
            boolean canAdd=false;
            if (!levelData.getComplete()) {
                for (int b = 0; b < IDs.length; b++) {
                    if (IDs[b].equalsIgnoreCase(a + "")) {
                        ShowImage++;
                        IsImage.add(true);
                        canAdd = true;
                        break;
                    }
                }
            }
            if (!canAdd){
                IsImage.add(false);
            }
        }

        ImageAdapter=new GridViewImageAdapter(IsImage,context);
        BindData.setAdapter(ImageAdapter);

        InputStream imageStream=null;
        try {
            // The level image becomes the grid's background, so transparent (uncovered) boxes
            // reveal it. If the asset fails to open, the error is only logged and the grid has no
            // image.
            imageStream=getAssets().open(levelData.getImagePath());
            Drawable drawable=Drawable.createFromStream(imageStream,null);
            BindData.setBackgroundDrawable(drawable);

            imageStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        btnLevel.setText("Level "+levelData.getID());

        //Random letter

        GetName();
    }

    public void GetName()
    {
        NameText=new ArrayList<>();

        // Every character of the name becomes a tile, upper-cased and flagged as a real letter.
        String Name=levelData.getName();
        for (int a=0; a < Name.length(); a++)
        {
            NameData nd=new NameData();
            nd.setName(String.valueOf(Name.charAt(a)).toUpperCase());
            nd.setPlace(false);
            // MyLetter separates real letters from filler. RemoveLetter relies on it.
            nd.setMyLetter(true);
            NameText.add(nd);
        }

        // Pads the pool with random capital letters up to 14 tiles, e.g. a 6-letter name gets 8
        // fillers. A name of 14 or more letters gets none.
        for (int a=Name.length(); a < 14; a++)
        {
            final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            final int N = alphabet.length();
            Random r = new Random();
            NameData nd=new NameData();
            nd.setName(String.valueOf(alphabet.charAt(r.nextInt(N))).toUpperCase());
            nd.setPlace(false);
            nd.setMyLetter(false);
            NameText.add(nd);
        }

        Collections.shuffle(NameText);

        // IDs are given after the shuffle, so ID n is the tile at grid position n-1. Slot tags
        // store these IDs so that a cleared slot can find its tile again.
        int Id=0;
        for (NameData nd :NameText) {
            Id++;
            nd.setID(Id);
        }

        TextAdapter=new GridViewTextAdapter(NameText,context);
        BindText.setAdapter(TextAdapter);
        BindText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A placed tile shows blank and ignores taps. Otherwise it fills the first empty
                // slot from the left. If every slot is full, the tile stays unplaced, but the
                // sound and the win check still run.
                boolean PlaceSet=NameText.get(position).getPlace();
                if(!PlaceSet) {
                    for (int a = 0; a < GetLabel.size(); a++) {
                        if (GetLabel.get(a).getTag().equals("0")) {
                            GetLabel.get(a).setTag(NameText.get(position).getID());
                            GetLabel.get(a).setText("" + NameText.get(position).getName());
                            NameText.get(position).setPlace(true);
                            break;
                        }
                    }
                    // Redraws the pool so the placed tile now shows as a blank cell.
                    TextAdapter.notifyDataSetChanged();

                    GetServices.PlaySound(context,"menu_open");
                    CheckWin();
                }
            }
        });

        AddText();
    }

    public void AddText()
    {
        // Old slots are dropped and GetLabel is rebuilt, so its size always equals the current
        // name length, which CheckWin and ExposeLetter index by.
        divText.removeAllViews();
        GetLabel=new ArrayList<>();

        //Calculate Pixel
        int PixelWidth=context.getResources().getDisplayMetrics().widthPixels;
        // Slot width is the screen width divided by the name length plus two, e.g. 1080 px and a
        // 7-letter name give 120 px per slot. All slots share this one params object.
        RelativeLayout.LayoutParams LayoutParam=new RelativeLayout.LayoutParams(
                (PixelWidth / (levelData.getName().length() + 2)),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        LayoutParam.leftMargin=5;
        LayoutParam.rightMargin=5;

        for (int a=0; a < levelData.getName().length(); a++)
        {
            TextView textView=new TextView(context);
            textView.setLayoutParams(LayoutParam);
            // "0" marks an empty slot; the tile click handler, onClick and CheckWin all test for
            // it.
            textView.setTag("0");
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0,10,0,10);
            textView.setTextAppearance(this, android.R.style.TextAppearance_Medium);
            textView.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setBackgroundResource(R.drawable.text_border);
            // Slots use the activity's click handler, whose final else branch treats any unmatched
            // view as a slot.
            textView.setOnClickListener(this);
            divText.addView(textView);

            GetLabel.add(textView);
        }

        //Sound Animation
        Handler handler=new Handler();
        // Starts the letter sound sequence 100 ms after the slots are built.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StartGame();
            }
        },100);
    }

    /**
     * Plays letter_appear_1, letter_appear_2 and so on, rescheduling itself every 100 ms while
     * Sounds is at most 10. Sounds is not reset here.
     */
    public void StartGame()
    {
        GetServices.PlaySound(context,"letter_appear_"+Sounds);
        Sounds++;
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Sounds <= 10){
                    StartGame();
                }
            }
        },100);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The coin balance is reread on every resume, so purchases made on GetCoins show on
        // return. The hint handlers call onResume directly to get the same refresh after spending
        // coins.
        btnCoin.setText(String.valueOf(new DbHelper(context).GetCoins().getCoins()));
    }

    @Override
    public void onClick(View view)
    {
        // The four buttons are matched by identity; any other view that reaches this handler is an
        // answer slot.
        if (view==btnLevel)
        {
            GetServices.PlaySound(context,"menu_open");
            GetServices.NewIntent(context, ShowLevel.class);
            overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            GetServices.ShowInterstitialAd(context);
        }
        else if(view==btnCoin)
        {
            GetServices.PlaySound(context,"menu_open");
            GetServices.NewIntent(context,GetCoins.class);
            overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            GetServices.ShowInterstitialAd(context);
        }
        else if (view==btnAskFriends)
        {
            // Sharing a screenshot needs a permission. Without it, only the request is made and
            // the dialog does not open.
            if (GetServices.IsPermissionsAllowed(context))
            {
                GetServices.PlaySound(context,"menu_open");
                AskFriend();
                GetServices.ShowInterstitialAd(context);
            }
            else
            {
                GetServices.RequestPermission(this);
            }
        }
        else if (view==btnUseHint)
        {
            GetServices.PlaySound(context,"menu_open");
            UseHint();
            GetServices.ShowInterstitialAd(context);
        }
        else
        {
            // Clearing a slot: its tag is matched against the tile IDs, the matching tile is freed
            // so it shows again in the pool, and the slot holding that ID is reset to "0". An
            // empty slot's "0" matches no tile, so tapping it does nothing.
            TextView textView=(TextView) view;
            for (int a=0; a < NameText.size(); a++)
            {
                if (textView.getTag().equals(NameText.get(a).getID()))
                {
                    NameText.get(a).setPlace(false);
                    for (int b=0; b < GetLabel.size(); b++)
                    {
                        if (GetLabel.get(b).getTag().equals(NameText.get(a).getID()))
                        {
                            GetLabel.get(b).setTag("0");
                            GetLabel.get(b).setText("");
                            break;
                        }
                    }
                    GetServices.PlaySound(context,"menu_open");
                    TextAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Joins the letters of the filled slots in order, with spaces removed, and judges only when
     * every slot is filled. The comparison ignores case, e.g. for the name "ABCD", slots A, B, C,
     * D win, while a full but different answer plays a scratch sound.
     */
    public void CheckWin()
    {
        String Results="";
        int Counter=0;
        for (int a=0; a < GetLabel.size(); a++)
        {
            if (!GetLabel.get(a).getTag().equals("0")){
                Counter++;
                Results+=GetLabel.get(a).getText().toString().replace(" ","");
            }
        }

        if (Counter == levelData.getName().length())
        {
            if (Results.equalsIgnoreCase(levelData.getName()))
            {
                // Tile input is switched off so the answer cannot change during the 500 ms before
                // the screen closes.
                BindText.setEnabled(false);
                BindText.setOnItemClickListener(null);
                //Check if level is complete yet
                if (!levelData.getComplete())
                {
                    // Fewer uncovered boxes pay more: 0 to 4 gives 5 coins, 5 to 7 gives 4, 8 or 9
                    // gives 3, and 10 or 11 gives 2. A level that was already completed pays
                    // nothing and is not marked again.
                    if (ShowImage <= 4){
                        new DbHelper(context).AddCoins(1,5);
                        UserWin.WinCoin=5;
                    }
                    else if (ShowImage <= 7){
                        new DbHelper(context).AddCoins(1,4);
                        UserWin.WinCoin=4;
                    }
                    else if (ShowImage <= 9){
                        new DbHelper(context).AddCoins(1,3);
                        UserWin.WinCoin=3;
                    }
                    else if (ShowImage <= 11){
                        new DbHelper(context).AddCoins(1,2);
                        UserWin.WinCoin=2;
                    }

                    new DbHelper(context).LevelComplete(levelData.getID());
                }

                // The hint flag and uncovered boxes are cleared so the next level starts fully
                // covered with every hint available.
                SaveData.setRemoveLetter(context,false);
                SaveData.setVisibleBox(context,"");

                UserWin.WinLevelData = levelData;

                // Each win raises the saved ad counter. The delayed step shows an interstitial and
                // resets the counter when it reaches 3, which is every third win.
                int AdCount = SaveData.getAdCount(context);
                AdCount++;
                SaveData.setAdCount(context,AdCount);
                GetServices.PlaySound(context,"win_level");

                // Finishing and opening UserWin happen 500 ms after the win sound starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        GetServices.NewIntent(context, UserWin.class);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                        int AdCount = SaveData.getAdCount(context);
                        if (AdCount == 3)
                        {
                            SaveData.setAdCount(context,0);
                            GetServices.ShowInterstitialAd(context);
                        }
                    }
                },500);
            }
            else
            {
                Random random=new Random();
                // nextInt(3) + 1 gives 1 to 3, which picks scratch_01, scratch_02 or scratch_03.
                int RandomNmbr =random.nextInt(3) + 1;
                GetServices.PlaySound(context,"scratch_0"+RandomNmbr);
            }
        }
    }



    //*** Start Work With Dialog *** //
    static AlertDialog.Builder builder;
    static AlertDialog alert;
    /**
     * Shared by AskFriend and UseHint; each listener dismisses whichever dialog was last stored
     * here.
     */
    static Dialog dialog;

    /**
     * Shows a full-screen dialog with a snapshot of the box grid as it looks now, its background
     * image plus any boxes still covering it. The dialog's button shares a snapshot of the whole
     * screen.
     */
    public void AskFriend()
    {
        dialog=new Dialog(context,R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.ask_friend);
        dialog.setTitle("");

        SquareImageView imgPlayer = dialog.findViewById(R.id.imgPlayer);
        Button btnAsk = dialog.findViewById(R.id.btnAsk);

        Bitmap bitmap=GetServices.ViewToBitmap(BindData);
        Glide.with(context).load(bitmap).into(imgPlayer);

        btnAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetServices.PlaySound(context,"menu_open");
                AskFriends();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void AskFriends()
    {
        // Captures divMain, stores it in the device's image store and sends its URI through a
        // share chooser aimed at one messaging app's package. getPackageInfo throws if that
        // package is not installed, which reaches the catch; any other exception in the block
        // shows the same toast.
        Bitmap bitmap = GetServices.ViewToBitmap(divMain);
        PackageManager packageManager=context.getPackageManager();
        try {
            ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,byteArrayOutputStream);
            String path= MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    bitmap,"Title",null);
            Uri uri=Uri.parse(path);
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            Intent sendImg=new Intent(Intent.ACTION_SEND);
            sendImg.setType("image/*");
            sendImg.setPackage("com.whatsapp");
            sendImg.putExtra(Intent.EXTRA_STREAM,uri);
            sendImg.putExtra(Intent.EXTRA_TEXT,"Can you help me to solve this puzzle? Tack a look at the picture. The game located hear - \n"+"https://play.google.com/store/apps/details?id="+context.getPackageName());
            context.startActivity(Intent.createChooser(sendImg,"Share with"));
        } catch (Exception e) {
            Toast.makeText(context, "WhatsApp not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers three paid hints: exposing a letter and removing filler letters cost 15 coins each,
     * and solving costs 30. The balance is checked when an option is tapped; with too few coins,
     * GetCoins opens and the dialog stays up.
     */
    public void UseHint(){
        dialog  = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.user_hint);
        dialog.setTitle("");

        LinearLayout divExposeLetter = dialog.findViewById(R.id.divExposeLetter);
        LinearLayout divRemoveLetter = dialog.findViewById(R.id.divRemoveLetter);
        View line2 = dialog.findViewById(R.id.line2);
        LinearLayout divSolveQuestion = dialog.findViewById(R.id.divSolveQuestion);


        divExposeLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int CoinsNumber=new DbHelper(context).GetCoins().getCoins();
                if (CoinsNumber >= 15){
                    ExposeLetter();
                    onResume();
                    dialog.dismiss();
                }
                else{
                    GetServices.NewIntent(context,GetCoins.class);
                    overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                }
            }
        });
        // Removing letters can be bought once per level. The SaveData flag, set by RemoveLetter or
        // for a completed level, hides the option and its divider.
        if (SaveData.getRemoveLetter(context)){
            divRemoveLetter.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
        divRemoveLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int CoinsNumber=new DbHelper(context).GetCoins().getCoins();
                if (CoinsNumber >= 15){
                    RemoveLetter();
                    onResume();
                    dialog.dismiss();
                }
                else{
                    GetServices.NewIntent(context,GetCoins.class);
                    overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                }
            }
        });
        divSolveQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int CoinsNumber=new DbHelper(context).GetCoins().getCoins();
                if (CoinsNumber >= 30){
                    SolveQuestion();
                    onResume();
                    dialog.dismiss();
                }
                else{
                    GetServices.NewIntent(context,GetCoins.class);
                    overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                }
            }
        });

        dialog.show();

    }

    /**
     * Picks a random slot and, if it is empty, fills it with a free tile carrying that slot's
     * letter, charges 15 coins and checks for a win. If the picked slot is already filled, it
     * calls itself to pick again; the early return ends this when no slot is empty.
     */
    public void ExposeLetter()
    {
        //Nothing to expose when every place is already filled
        boolean hasEmpty=false;
        for (TextView label : GetLabel) {
            if (label.getTag().equals("0")) {
                hasEmpty=true;
                break;
            }
        }
        if (!hasEmpty) {
            return;
        }

        Random random=new Random();
        // id is both the slot index and the index of the letter that slot needs, from 0 to name
        // length minus 1.
        int id = random.nextInt(levelData.getName().length());
        String letter = String.valueOf(levelData.getName().charAt(id)).toUpperCase();

        //Check if place is exposed
        if (GetLabel.get(id).getTag().equals("0"))
        {
            for (int a=0; a < NameText.size(); a++)
            {
                // A tile already placed in another slot is skipped, so one tile can't fill two.
                if (letter.equalsIgnoreCase(NameText.get(a).getName()) && !NameText.get(a).getPlace())
                {
                    GetLabel.get(id).setTag(NameText.get(a).getID());
                    GetLabel.get(id).setText(""+NameText.get(a).getName());
                    NameText.get(a).setPlace(true);
                    TextAdapter.notifyDataSetChanged();
                    // Coins are taken only when a tile is actually placed.
                    new DbHelper(context).RemoveCoins(1,15);

                    CheckWin();
                    break;
                }
            }
        }else{
            ExposeLetter();
        }
    }

    /**
     * Marks every filler tile as placed, which blanks it in the pool and makes taps ignore it. No
     * slot tag holds a filler's ID, so clearing slots never brings fillers back.
     */
    public void RemoveLetter()
    {
        for (int a=0; a < NameText.size(); a++)
        {
            if (!NameText.get(a).getMyLetter()) {
                NameText.get(a).setPlace(true);
            }
        }
        SaveData.setRemoveLetter(context,true);
        TextAdapter.notifyDataSetChanged();
        new DbHelper(context).RemoveCoins(1,15);
    }

    /**
     * Charges 30 coins, then ends the level as a win with the same reward tiers, cleanup and ad
     * counting as CheckWin. It does not fill the slots and does not wait 500 ms. On an already
     * completed level, only the 30 coins are taken.
     */
    public void SolveQuestion()
    {
        new DbHelper(context).RemoveCoins(1,30);
        //Check if level is complete yet
        if (!levelData.getComplete())
        {
            if (ShowImage <= 4){
                new DbHelper(context).AddCoins(1,5);
                UserWin.WinCoin=5;
            }
            else if (ShowImage <= 7){
                new DbHelper(context).AddCoins(1,4);
                UserWin.WinCoin=4;
            }
            else if (ShowImage <= 9){
                new DbHelper(context).AddCoins(1,3);
                UserWin.WinCoin=3;
            }
            else if (ShowImage <= 11){
                new DbHelper(context).AddCoins(1,2);
                UserWin.WinCoin=2;
            }

            new DbHelper(context).LevelComplete(levelData.getID());
        }

        SaveData.setRemoveLetter(context,false);
        SaveData.setVisibleBox(context,"");

        UserWin.WinLevelData = levelData;
        int AdCount = SaveData.getAdCount(context);
        AdCount++;
        SaveData.setAdCount(context,AdCount);
        finish();
        GetServices.PlaySound(context,"win_level");
        GetServices.NewIntent(context,UserWin.class);
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        // Reads back the counter just saved; on the third win it resets to 0 and shows an
        // interstitial.
        if (SaveData.getAdCount(context) == 3){
            SaveData.setAdCount(context,0);
            GetServices.ShowInterstitialAd(context);
        }
    }



    @Override
    public void onBackPressed()
    {
        // Back closes this screen and opens the FirstLoad activity through NewIntentClear, rather
        // than returning to whatever screen came before.
        finish();
        GetServices.NewIntentClear(context,FirstLoad.class);
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        super.onBackPressed();
    }


    /**
     * Draws the 25 boxes from IsImage. Uncovered boxes are transparent so the grid's background
     * image shows through.
     */
    public class GridViewImageAdapter extends BaseAdapter
    {

        List<Boolean> AdapterList;
        Context AdapterContext;

        public GridViewImageAdapter(List<Boolean> list,Context context)
        {
            AdapterContext=context;
            AdapterList=list;
        }

        @Override
        public int getCount()
        {
            return AdapterList.size();
        }

        @Override
        public Object getItem(int i) {
            return AdapterList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
           if (convertView==null)
           {
               LayoutInflater layoutInflater=(LayoutInflater) AdapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               convertView=layoutInflater.inflate(R.layout.box_cell,null);
           }

           SquareImageView imgBox=convertView.findViewById(R.id.imgBox);
           if (AdapterList.get(position))
           {
               //Set Transparent
               imgBox.setBackgroundColor(ContextCompat.getColor(context,R.color.colorTransparent));
           }
           else
           {
               // Covered boxes alternate two colors by index parity, e.g. box 0 uses
               // colorPrimaryDark and box 1 uses colorPrimary.
               if (position % 2 == 0) {
                   imgBox.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimaryDark));
               } else {
                   imgBox.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
               }
           }

           // A fresh listener bound to this position is set on every bind. A covered box is
           // uncovered only while ShowImage is not 11, and its index is saved at once so the
           // uncover survives leaving the screen. The select sound plays on every tap, even when
           // nothing changes.
           imgBox.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view)
               {
                   if (!AdapterList.get(position))
                   {
                       if (ShowImage!=11) {
                           SelectedImage += position + ",";
                           ShowImage++;
                           SaveData.setVisibleBox(context, SelectedImage);
                           AdapterList.set(position, true);
                           ImageAdapter.notifyDataSetChanged();
                       }
                   }
                   GetServices.PlaySound(context,"menu_select");
               }
           });

            return convertView;
        }
    }

    /**
     * Shows the tile pool. A placed tile shows a single space instead of being removed, so grid
     * positions keep matching the NameText indexes that the item click handler uses.
     */
    public class GridViewTextAdapter extends BaseAdapter
    {
        Context AdapterContext;
        List<NameData> AdapterList;

        public GridViewTextAdapter(List<NameData> nameData,Context context)
        {
            AdapterContext=context;
            AdapterList=nameData;
        }

        @Override
        public int getCount()
        {
            return AdapterList.size();
        }

        @Override
        public Object getItem(int i) {
            return AdapterList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            if (convertView==null)
            {
                LayoutInflater layoutInflater=(LayoutInflater) AdapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView=layoutInflater.inflate(R.layout.text_cell,null);
            }

            TextView lblText=convertView.findViewById(R.id.lblText);
            if (AdapterList.get(position).getPlace())
            {
                lblText.setText(" ");
            }
            else
            {
                lblText.setText(AdapterList.get(position).getName());
            }


            return convertView;
        }
    }


}
