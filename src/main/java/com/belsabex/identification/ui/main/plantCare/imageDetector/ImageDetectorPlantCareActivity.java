/*
 * Shows the plant-identification result for a photo taken elsewhere in the app. onCreate reads the
 * photo path and a JSON plant record from the intent, previews the photo, and hands the file to
 * the injected CameraPresenter for upload. The results arrive through the CameraMvpView callbacks.
 * onUploadImageComplete either fills a swipeable pager and text fields from the deduplicated
 * result list, or deletes the passed-in plant record and shows an empty state. The match and
 * more-info buttons act on the current pager item. A RESULT_OK from a started screen is passed
 * back up and closes this one.
 */
package com.belsabex.identification.ui.main.plantCare.imageDetector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.belsabex.identification.R;
import com.belsabex.identification.data.local.DBManager;
import com.belsabex.identification.data.modal.ImageData;
import com.belsabex.identification.data.modal.PlantData;
import com.belsabex.identification.data.modal.PlantResponse;
import com.belsabex.identification.ui.base.BaseActivity;
import com.belsabex.identification.ui.base.dialog.LoadingDialog;
import com.belsabex.identification.ui.main.adapter.PlantAdapter;
import com.belsabex.identification.ui.main.plantDetail.PlantDetailActivity;
import com.belsabex.identification.util.Other;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.transformer.UltraDepthScaleTransformer;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

public class ImageDetectorPlantCareActivity extends BaseActivity implements CameraMvpView {
    /**
     * Request code for ConfirmActivity. onActivityResult checks for it to close this screen on
     * success.
     */
    public static int REQUEST_CODE_MATCH = 12;

    @BindView(R.id.card_sub)
    CardView cardSub;
    @BindView(R.id.img_background_sub)
    ImageView imgViewSub;

    @BindView(R.id.no_image)
    LinearLayout noImage;
    @BindView(R.id.detect_image)
    LinearLayout detectImage;

    @BindView(R.id.result)
    ScrollView scrollView;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_latin)
    TextView tvLatin;
    @BindView(R.id.tv_genus)
    TextView tvGenus;
    @BindView(R.id.tv_family)
    TextView tvFamily;
    @BindView(R.id.tv_order)
    TextView tvOrder;

    @BindView(R.id.ultra_vp)
    UltraViewPager ultraViewPager;

    private PagerAdapter adapter;

    private String filePath;
    private DBManager dbManager;
    /**
     * Record received in the "plant_data" extra. It is deleted through dbManager when
     * identification returns nothing.
     */
    private PlantData plantData = new PlantData();

    private PlantAdapter plantAdapter;
    private PlantAdapter plantAdapter2;
    /**
     * Deduplicated upload results. The text fields and UltraPagerAdapter both read this list, and
     * the adapter holds the same reference.
     */
    private ArrayList<ImageData> imageList = new ArrayList<>();

    @Inject
    CameraPresenter cameraPresenter;

    private ArrayList<PlantData> plantList = new ArrayList<>();
    private ArrayList<PlantData> plantList2 = new ArrayList<>();

    @OnClick(R.id.tv_more)
    public void onMoreInfo(){
        // Relies on imageList having been filled by onUploadImageComplete. The pager's current
        // position indexes it, so the detail screen gets the plant the user is looking at.
        startActivity(new Intent(this, PlantDetailActivity.class)
                .putExtra("plant_data", new Gson().toJson(imageList.get(ultraViewPager.getCurrentItem()).getPlant()))
                .putExtra("no_favorite", true));
    }

    @OnClick(R.id.btn_match)
    public void onMatch(){
        // Passes the photo path along with the current plant. A RESULT_OK reply is handled in
        // onActivityResult under REQUEST_CODE_MATCH.
        startActivityForResult(new Intent(this, ConfirmActivity.class)
                .putExtra("plant_data", new Gson().toJson(imageList.get(ultraViewPager.getCurrentItem()).getPlant()))
                .putExtra("file_path", filePath), REQUEST_CODE_MATCH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_plant_care);
        // Binding must come before initView and the layout code below, because those use the bound
        // view fields.
        ButterKnife.bind(this);
        setStatusBarTranslucent();
        LinearLayout linearLayout = findViewById(R.id.bellow_actionbar);
        // Positions the bar one action-bar height tall, pushed down by the status bar height. For
        // example, 24 px and 56 px place it from 24 to 80 px, clear of the translucent status bar.
        if (linearLayout != null) {
            int statusBarHeight = Other.getStatusBarHeight(this);
            int actionBarHeight = Other.getActionBarHeight(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, actionBarHeight);
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            linearLayout.setLayoutParams(layoutParams);
        }
        // Injection must come before attachView, since cameraPresenter is unset until inject runs.
        activityComponent().inject(this);
        cameraPresenter.attachView(this);
        dbManager = new DBManager(this);
        initView();
        filePath = getIntent().getStringExtra("file_path");
        // A parse exception is swallowed, leaving plantData as the default new PlantData().
        try {
            plantData = new Gson().fromJson(getIntent().getStringExtra("plant_data"), PlantData.class);
        } catch (Exception e){
        }

        // The local photo shows at half resolution first and then at full size, with a placeholder
        // until either loads.
        Glide.with(ImageDetectorPlantCareActivity.this)
                .load(Uri.fromFile(new File(filePath)))
                .thumbnail(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                .into(imgViewSub);

        // Upload starts only after the detecting state is visible, so that state shows while the
        // request runs.
        cameraPresenter.uploadImage(new File(filePath));
    }

    private void initView(){
        noImage.setVisibility(View.GONE);
        detectImage.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    private void initData(int index){
        // Guards against positions past the end. An empty list has size-1 = -1, so index 0 also
        // returns without touching the views.
        if (index > imageList.size()-1) return;
        PlantData ultraData = imageList.get(index).getPlant();
        // Keeps the text before the first "(", so "Rose (Garden)" becomes "Rose " (not trimmed
        // here, unlike the pager label).
        tvName.setText(ultraData.getTitle().split("\\(")[0]);
        // An empty species string shows the fixed text "No latin name" instead of a blank field.
        tvLatin.setText(ultraData.getSpecies().equals("")? "No latin name" : ultraData.getSpecies());
        tvGenus.setText(ultraData.getGenus());
        tvFamily.setText(ultraData.getFamily());
        tvOrder.setText(ultraData.getOrder());
    }

    private void initViewPager(){
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // The adapter is built from the current imageList reference, so this must run after
        // onUploadImageComplete has assigned and deduplicated the list.
        adapter = new UltraPagerAdapter(ImageDetectorPlantCareActivity.this, true, imageList);
        ultraViewPager.setAdapter(adapter);
        ultraViewPager.setMultiScreen(0.6f);
        ultraViewPager.setItemRatio(1.0);
        ultraViewPager.setRatio(2.0f);
        ultraViewPager.setMaxHeight(800);
        ultraViewPager.setAutoMeasureHeight(true);
        ultraViewPager.setPageTransformer(false, new UltraDepthScaleTransformer());
        ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the text fields in step with whichever pager item the user settles on.
                initData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.hide();
    }

    @Override
    public void onUploadImageComplete(PlantResponse response) {
        // The detecting indicator is hidden on every outcome: results, empty results, or a null
        // response.
        detectImage.setVisibility(View.GONE);
        if (response != null) {
            if (response.getData().size() > 0) {
                scrollView.setVisibility(View.VISIBLE);
                noImage.setVisibility(View.GONE);
                imageList.clear();
                // From here the field refers to the response's own list, so the dedup below edits
                // that list in place.
                imageList = response.getData();
                // drop later results that point to the same plant
                for (int i = 0; i < imageList.size() - 1; i++) {
                    // The outer bound size()-1 is re-read on each pass, so removals shorten both
                    // loops.
                    for (int j = i + 1; j < imageList.size(); j++) {
                        if (imageList.get(j).getPlant().getId() == imageList.get(i).getPlant().getId()) {
                            imageList.remove(j);
                            // remove(j) shifts the next element into slot j, so j is stepped back
                            // to test it. For ids [5,7,5,5] at i=0, j=2 removes one 5, j returns
                            // to 2 and removes the other, leaving [5,7].
                            j--;
                        }
                    }
                }
                // Fills the text fields for the first result before the pager is built, because
                // building the pager does not call onPageSelected for position 0.
                initData(0);
                initViewPager();
            } else {
                // No matches: the plant record passed in is deleted, and the photo card and pager
                // give way to the no-image view.
                dbManager.deletePlant(plantData);
                cardSub.setVisibility(View.GONE);
                ultraViewPager.setVisibility(View.GONE);
                noImage.setVisibility(View.VISIBLE);
            }
        } else {
            // A null response gets the same handling as an empty result list.
            dbManager.deletePlant(plantData);
            cardSub.setVisibility(View.GONE);
            ultraViewPager.setVisibility(View.GONE);
            noImage.setVisibility(View.VISIBLE);
        }
    }

    private float getMaxConfidence(ArrayList<ImageData> images){
        float maxResult = 0;
        for (ImageData image : images){
            if (image.getConfidence() > maxResult){
                maxResult = image.getConfidence();
            }
        }
        return maxResult;
    }

    @Override
    public void onBackPressed() {
        // Tells the caller nothing was confirmed before the default back handling closes the
        // screen.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request 103 or REQUEST_CODE_MATCH is reported upward and this screen
        // closes. Other results leave it open.
        if (requestCode == 103 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == REQUEST_CODE_MATCH && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
