/*
 * Shows a list of apps offered for coins, fetched from a server and filtered against installs
 * recorded in the local database. onCreate loads the recorded installs, then GetApp posts this
 * app's package name. On a flagged success it hands the parsed list to ConfigApp, which removes
 * recorded installs and binds the adapter. Without network, a Handler reposts a runnable every 200
 * ms until the network returns. Public static flags carry the tapped offer's coin amount and click
 * state to other code.
 */
package com.briberel.player.quiz.trinity.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.briberel.player.quiz.trinity.R;
import com.briberel.player.quiz.trinity.model.AppInstall;
import com.briberel.player.quiz.trinity.model.AppInstallData;
import com.briberel.player.quiz.trinity.model.AppInstallResponse;
import com.briberel.player.quiz.trinity.services.DbHelper;
import com.briberel.player.quiz.trinity.services.GetData;
import com.briberel.player.quiz.trinity.services.GetServices;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMoreCoins extends AppCompatActivity {

    @BindView(R.id.BindData)
    ListView BindData;

    /**
     * Installs recorded in DbHelper; read on first load and again when returning after an install.
     */
    List<AppInstall> InstalledApp;
    /**
     * Offers from the latest server response; ConfigApp removes entries from this same list, so
     * the adapter always shows the filtered list.
     */
    List<AppInstallData> AllApp;
    ListViewAdapter adapter;
    Context context;
    Handler handler;
    /**
     * Static values are shared across instances and other classes; onCreate clears IsAppInstall
     * and SelectedCoin, and onResume clears IsClick.
     */
    public static boolean IsClick = false;
    public static boolean IsAppInstall = false;
    public static int SelectedCoin = 0;
    // Retries loading the app list until the network is available
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (GetServices.GetNetworkStatus(context)) {
                GetApp();
            } else {
                // Reposting itself keeps the poll running every 200 ms until onDestroy or
                // onBackPressed removes the callback.
                handler.postDelayed(runnable, 200);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_more_coins);
        ButterKnife.bind(this);
        context = GetMoreCoins.this;
        handler = new Handler();

        // Reset here because these static values outlive any earlier instance of this screen.
        IsAppInstall = false;
        SelectedCoin = 0;

        FirstLoad();
    }

    public void FirstLoad() {
        // Installs are read before the request so ConfigApp can filter as soon as the response
        // arrives.
        InstalledApp = new DbHelper(context).GetAppInstall();
        GetApp();
    }

    public void GetApp() {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            RequestParams requestParams = new RequestParams();
            // The server is told which app is asking by sending this app's package name.
            requestParams.add("package", context.getPackageName());
            new GetData();
            GetData.GetClient().post(GetServices.GetCoin, requestParams,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject responseObj) {
                            try {
                                if (responseObj != null) {
                                    // A missing or false flag leaves the list unchanged and shows
                                    // the user no message.
                                    if (responseObj.has("flag") && responseObj.getBoolean("flag")) {
                                        Gson gson = new Gson();
                                        // Gson maps the whole response object onto
                                        // AppInstallResponse, whose data list becomes AllApp.
                                        AppInstallResponse Response = gson.fromJson(responseObj.toString(), AppInstallResponse.class);
                                        AllApp = Response.getData();
                                        ConfigApp();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            // The progress dialog spans the request: shown here and hidden in
                            // onFinish, which runs after success or failure.
                            GetServices.showProgressDialog(GetMoreCoins.this.context);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            GetServices.hideProgressDialog();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            GetServices.ShowToast(context, "Oops!!! Please try again");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            GetServices.ShowToast(context, "Oops!!! Please try again");
                        }

                    });
        } else {
            // Starts the polling runnable instead of giving up on the request.
            handler.postDelayed(runnable, 200);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        IsClick = false;
        // When IsAppInstall was set while the screen was away, the installs are reread and the
        // list rebuilt so the newly installed app drops out.
        if (IsAppInstall) {
            IsAppInstall = false;
            InstalledApp = new DbHelper(context).GetAppInstall();
            ConfigApp();
        }
    }

    public void ConfigApp() {
        // Drop apps that are already installed from the offer list
        if (InstalledApp != null) {
            for (int installedIndex = 0; installedIndex < InstalledApp.size(); installedIndex++) {
                // Example: AllApp [a, b, c] and installs [B] match case-insensitively at index 1,
                // leaving [a, c]. The break stops after the first match, so the index never runs
                // past a shifted element, and each install removes at most one offer.
                for (int i = 0; i < AllApp.size(); i++) {
                    if (AllApp.get(i).getPackageName()
                            .equalsIgnoreCase(InstalledApp.get(installedIndex).getPackageName())) {
                        AllApp.remove(i);
                        break;
                    }
                }
            }
        }
        // A new adapter is built on every call rather than notifying the existing one.
        adapter = new ListViewAdapter(AllApp, context);
        BindData.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Stops the retry loop however the screen is closed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Removing the callback here as well stops the poll before the screen finishes.
        handler.removeCallbacks(runnable);
        finish();
        super.onBackPressed();
    }

    public class ListViewAdapter extends BaseAdapter {
        Context AdapterContext;
        List<AppInstallData> AdapterList;

        public ListViewAdapter(List<AppInstallData> appList, Context context) {
            AdapterContext = context;
            AdapterList = appList;
        }

        @Override
        public int getCount() {
            return AdapterList.size();
        }

        @Override
        public Object getItem(int position) {
            return AdapterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then reused; views are looked up again on every call, so
            // every field must be set here for the current position.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) AdapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.app_install_cell, null);
            }
            final LinearLayout layout = convertView.findViewById(R.id.divCell);
            final ImageView imgApp = convertView.findViewById(R.id.imgApp);
            final TextView lblAppName = convertView.findViewById(R.id.lblAppName);
            final Button btnCoin = convertView.findViewById(R.id.btnCoin);
            final TextView lblDescription = convertView.findViewById(R.id.lblDescription);

            Glide.with(AdapterContext)
                    .load(AdapterList.get(position).getLogo())
                    .into(imgApp);
            // Child views are made non-clickable so taps fall through to the row layout's
            // listener.
            imgApp.setClickable(false);
            lblAppName.setText(AdapterList.get(position).getName());
            btnCoin.setText("+" + AdapterList.get(position).getCoin());
            lblDescription.setText(AdapterList.get(position).getDescription());
            lblAppName.setClickable(false);
            btnCoin.setClickable(false);
            lblDescription.setClickable(false);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the chosen offer's coin value in the static field before GoToApp
                    // opens the app by package name, so other code can read it afterwards.
                    IsClick = true;
                    SelectedCoin = AdapterList.get(position).getCoin();
                    GetServices.GoToApp(context, AdapterList.get(position).getPackageName());
                }
            });
            return convertView;
        }
    }
}
