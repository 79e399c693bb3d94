package com.ixrivik.bhojpurimovies.latestbhojpurimovies;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.adpter.VideoAdapter;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.pojo.Video;
import com.facebook.ads.AudienceNetworkAds;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the videos of one category. The category is picked by the "cat_id" and "cat_name" extras
 * of the starting intent.
 */
public class CategoryDetailActivity extends AppCompatActivity {
    private RecyclerView categoryVideosRecyclerView;
    private Video[] categoriesVideos;
    private Boolean dataSaved;
    ImageView btnRefresh;
    AlertDialog alertDialog;
    TextView tvCatName;
    private MaxInterstitialAd interstitialAd;
    private int retryAttempt;
    private RequestQueue queue;
    private String categoryDetailUrl;
    private LinearLayout addViewLinearLayoutMain;
    private MaxAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        /*Binding Views with Java*/

        tvCatName = findViewById(R.id.tv_cat_name);
        btnRefresh = findViewById(R.id.btn_refresh);
        categoryVideosRecyclerView = findViewById(R.id.latestVideosRecyclerView);
        addViewLinearLayoutMain = findViewById(R.id.adview_linear_layout_main);
        categoryVideosRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh rebuilds the activity, which reruns onCreate and so repeats the request.
                recreate();
            }
        });
        // Callers must pass extras. getExtras() returns null when there are none, and the next
        // line would then throw.
        Bundle bundle = getIntent().getExtras();
        categoryDetailUrl = videosUrl(bundle);

        tvCatName.setText(bundle.getString("cat_name"));
        alertDialog = makeAlertDialog();
        alertDialog.show();

        // Initializes the Audience Network SDK before any ads are requested.
        AudienceNetworkAds.initialize(this);

        AdsManager_new.showBanner(this);

        makeStringRequest();




    }


    /**
     * The API's base address: the system property "api.url", by default the web API's.
     */
    static String apiUrl() {
        return System.getProperty("api.url", "https://movies-api.example/");
    }

    /**
     * The address of the videos to list, on the API of apiUrl(). The id is appended as given, e.g.
     * cat_id "7" gives "...getCategoryDetail.php?cat_id=7". A missing key appends the text "null".
     */
    protected String videosUrl(Bundle bundle) {
        return apiUrl() + "getCategoryDetail.php?cat_id=" + bundle.getString("cat_id");
    }

    /**
     * The key of the answer's array of videos.
     */
    protected String videosKey() {
        return "CategoryVideos";
    }

    /**
     * Adds a banner of height R.dimen.banner_height to banner_container, pinned to the bottom. The
     * layout must contain that container.
     */
    public void fun_adview() {
        adView = new MaxAdView(getString(R.string.apl_adview), this);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        // Pin the banner to the bottom
        adView.setGravity(Gravity.BOTTOM);

        // Add the AppLovin AdView to the Activity's view hierachy
        ViewGroup rootView = findViewById(R.id.banner_container);
        rootView.addView(adView);

        adView.loadAd();
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    private void makeStringRequest() {
        queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, categoryDetailUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        /*
                         *
                         * Method for Json Parsing
                         * Store data in the categoriesVideos field
                         * */
                        dataSaved = saveVideos(response);
                        /*
                         * If conditions for checking data is Saved or not
                         * create instance of recyclerview adapter
                         * and pass the videos with it*/
                        if (dataSaved) {
                            // Shows the category's videos with the big video item layout in a
                            // vertical list.
                            VideoAdapter categoryVideosAdapter = new VideoAdapter(CategoryDetailActivity.this,
                                    categoriesVideos, R.layout.item_layout_video_big, 1,null);
                            categoryVideosRecyclerView.setAdapter(categoryVideosAdapter);
                            /*cancel dialog*/
                            cancelAlertDialog();
                        } else {
                            cancelAlertDialog();
                            makeToast("No Data Found");
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelAlertDialog();
                makeToast("Kindly Check Your Internet Connection and then Click Refresh ");
            }

        });

        stringRequest.setTag(this);
        queue.add(stringRequest);
    }

    /*
     * Method for Parsing and storing data in the categoriesVideos field
     * JsonParsing array comes as Json object than we pass JSonobject in JSonparsing
     * and create instance of Gson builder class and fetch data in Json array by
     * tag name
     * we also make return type to boolean and return value true on success and false
     * on failure*/

    private Boolean saveVideos(String json) {
        JSONObject jObj;
        try {
            jObj = new JSONObject(json);
            GsonBuilder builder = new GsonBuilder();
            // Expects the videosKey() array. A missing key throws JSONException, which is shown
            // as a toast and treated as no data.
            JSONArray jsonArray = jObj.getJSONArray(videosKey());
            categoriesVideos = builder.create().fromJson(jsonArray.toString(), Video[].class);
            // An empty array counts as no data, so "No Data Found" is shown.
            if (categoriesVideos != null && categoriesVideos.length > 0) {
                return true;
            }
        } catch (JSONException e) {
            makeToast(e.toString());
        }
        return false;
    }

    /*
     *
     * On CreateALertDialog and adddig Loading message and make it non cancelable
     *
     * */
    private AlertDialog makeAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Loading......");
        // Only cancelAlertDialog can close this dialog.
        builder.setCancelable(false);
        return builder.create();
    }

    /*
     * Checking if alert dialog not null than dismiss it
     * */
    public void cancelAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    private void makeToast(String txt) {
        Toast.makeText(getApplicationContext(), txt, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The pending request is dropped and the queue's threads stopped, so no answer reaches this screen.
        queue.cancelAll(this);
        queue.stop();
        cancelAlertDialog();
        super.onDestroy();
    }
}
