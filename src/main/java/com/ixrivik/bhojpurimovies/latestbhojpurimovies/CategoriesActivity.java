package com.ixrivik.bhojpurimovies.latestbhojpurimovies;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.adpter.BottomSheetNavigationAdapter;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.adpter.CategoriesAdapter;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.adpter.FavouriteActivity;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.applovinads.AppLovinIntertial;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.pojo.Category;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.pojo.NavBottomSheet;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that lists movie categories in a two-column grid, with a search box, a banner and a
 * bottom navigation bar.
 */
public class CategoriesActivity extends AppCompatActivity {
    private RecyclerView categoriesRecyclerView;
    private BottomNavigationView navigationView;
    /**
     * Filled by saveCategories from the "Categories" array of the response. It stays null
     * until a parse succeeds.
     */
    private Category[] categories;
    private Boolean dataSaved;
    AlertDialog alertDialog;
    private ImageView btnSearch;
    private EditText edSearch;
    private LinearLayout addViewLinearLayoutMain;
    private MaxAdView adView;
    private MaxInterstitialAd interstitialAd;
    private int retryAttempt;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        /*Binding all Views with Java*/
        navigationView = findViewById(R.id.bottom_navigation);
        categoriesRecyclerView = findViewById(R.id.categoriesRecyclerView);
        addViewLinearLayoutMain = findViewById(R.id.adview_linear_layout_main);

        // Two categories per row.
        categoriesRecyclerView.setLayoutManager(new GridLayoutManager(this,2));

        /*initializing the ActionListner for Bottom Navigation View*/
        navigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListner);
        // Highlights the fourth bottom menu item as this screen. This depends on the order of
        // items in the menu resource.
        navigationView.getMenu().getItem(3).setChecked(true);
        /*Binding views with java*/

        btnSearch = findViewById(R.id.img_btn_search);
        edSearch = findViewById(R.id.ed_search);
        /*Creating Alert dialog at runtime to show it when loading data*/
        alertDialog = makeAlertDialog();
        // Shown before the request starts. Every outcome of makeStringRequest dismisses it.
        alertDialog.show();
        /*Adding Listener on button search*/
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String toSearch = edSearch.getEditableText().toString();
                // Empty input puts an error on the field instead of starting a search.
                if (toSearch.length()>0){
                    /*Intent to start the search Activity and putting String to search on Intent*/
                    Intent searchIntent = new Intent(CategoriesActivity.this,SearchActivity.class);
                    // SearchActivity reads the query under the key "search".
                    searchIntent.putExtra("search",toSearch);
                    startActivity(searchIntent);
                }else {
                    edSearch.setError("Please Enter Something to Search");
                    edSearch.requestFocus();
                }
            }
        });

        /*Opening the bottom sheet from its button*/
        findViewById(R.id.img_btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomsheet(CategoriesActivity.this);
            }
        });

        /*calling function for show addview*/
        AdsManager_new.showBanner(this);

        /*calling fucntion for make request*/
        makeStringRequest();



    }

    /**
     * Fetches the category list. On success it fills the grid. Empty or unparseable data shows "No
     * Data Found", and a network error asks the user to refresh.
     */
    private void makeStringRequest() {
        // A new request queue is created on each call.
        queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, CategoryDetailActivity.apiUrl() + "getCategories.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        /*
                         *Method for Json Parsing
                         * Store data in the categories field
                         * */
                        dataSaved = saveCategories(response);

                        /*
                         * If conditions to check data is saved or not and if data is saved than calls
                         * for mDataAdapter and create adapter and set to reyclerview
                         * */
                        if (dataSaved) {
                            // Uses the array that saveCategories just filled.
                            CategoriesAdapter mDataAdapter = new CategoriesAdapter(CategoriesActivity.this,
                                    categories, R.layout.cat_item_layout);
                            categoriesRecyclerView.setAdapter(mDataAdapter);
                            /*cancel Alert Dialog*/
                            cancelAlertDialog();
                        }else {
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
     * Method for Parsing and storing data in the categories field
     * JsonParsing array comes as Json object than we pass JSonobject in JSonparsing
     * and create instance of Gson builder class and fetch data in Json array by
     * tag name
     * we also make return type to boolean and return value true on success and false
     * on failure*/

    private Boolean saveCategories(String json) {
        // Expects a JSON object holding a "Categories" array, and Gson maps each element to a
        // Category. A parse error is shown as a toast and returns false.
        JSONObject jObj;
        try {
            jObj = new JSONObject(json);
            GsonBuilder builder = new GsonBuilder();
            // getJSONArray throws JSONException when the key is missing or is not an array, so
            // control lands in the catch.
            JSONArray jsonArray = jObj.getJSONArray("Categories");
            categories = builder.create().fromJson(jsonArray.toString(), Category[].class);
            // An empty array counts as no data and returns false.
            if (categories != null && categories.length > 0) {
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
        // Back and outside taps do not close it; only cancelAlertDialog does.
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
        // Uses the application context, so the toast does not hold a reference to this activity.
        Toast.makeText(getApplicationContext(), txt, Toast.LENGTH_LONG).show();
    }

    /*
     * implementing the onResumefunction and checking if navigation view not null than get item and change it
     * change */
    @Override
    public void onResume() {
        if (navigationView != null) {
            // Tapping another item selected it in the bar, so the categories item is checked again
            // when returning here.
            navigationView.getMenu().getItem(3).setChecked(true);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The pending request is dropped and the queue's threads stopped, so no answer reaches this screen.
        queue.cancelAll(this);
        queue.stop();
        cancelAlertDialog();
        super.onDestroy();
    }

    /*
     * Method for action Listner for Bottom Navigation View
     * */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListner = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Every destination except this screen opens only after AppLovinIntertial reports that
            // the interstitial closed.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    AppLovinIntertial.getInstance().showInterstitialAdApplovin(CategoriesActivity.this, new AppLovinIntertial.OnAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(CategoriesActivity.this, MainActivity.class));
                        }
                    });
                    return true;
                case R.id.navigation_categories:
                    // Already on this screen. Returning true keeps the item selected.
                    return true;
                case R.id.navigation_latest:
                    AppLovinIntertial.getInstance().showInterstitialAdApplovin(CategoriesActivity.this, new AppLovinIntertial.OnAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(CategoriesActivity.this, LatestVideosActivity.class));
                        }
                    });
                    return true;
                case R.id.navigation_trending:
                    AppLovinIntertial.getInstance().showInterstitialAdApplovin(CategoriesActivity.this, new AppLovinIntertial.OnAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(CategoriesActivity.this, TrendingVideosActivity.class));
                        }
                    });
                    return true;
                case R.id.fvt:
                    AppLovinIntertial.getInstance().showInterstitialAdApplovin(CategoriesActivity.this, new AppLovinIntertial.OnAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(CategoriesActivity.this, FavouriteActivity.class));
                        }
                    });
                    // Returning false leaves the favourites item unselected, so the categories
                    // item stays checked.
                    return false;
            }
            return false;
        }
    };


    /**
     * Builds and shows a bottom sheet with Refresh, Rate App and Share App entries.
     */
    public void bottomsheet(Context context) {
        // Only the first three of the five slots are filled; the last two stay null.
        NavBottomSheet[] items = new NavBottomSheet[5];
        items[0] = new NavBottomSheet(R.drawable.ic_refresh, "Refresh");
        items[1] = new NavBottomSheet(R.drawable.ic_rating, "Rate App");
        items[2] = new NavBottomSheet(R.drawable.ic_share, "Share App");


        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        // Inflated without a parent, because the sheet dialog supplies its own container.
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_navigation_sheet_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewBottomNavigationSheet);
        TextView appTitle = view.findViewById(R.id.tv_appname_bottom_navigation_sheet);
        TextView appTag = view.findViewById(R.id.tv_apptagline_bottom_navigation_sheet);
        appTitle.setText(getString(R.string.app_name));
        // The title and the tagline both show the app name.
        appTag.setText(getString(R.string.app_name));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BottomSheetNavigationAdapter bottomSheetNavigationAdapter = new BottomSheetNavigationAdapter(context, items);
        recyclerView.setAdapter(bottomSheetNavigationAdapter);
        dialog.setContentView(view);
        dialog.show();

    }
}
