/*
 * Lets the user name a plant, either renaming an existing one or saving a new one. onCreate reads
 * the plant_data JSON, the rename flag and an optional file_path from the intent. confirm then
 * either updates the record and finishes, or inserts it as type 2 and opens the detail screen; an
 * OK result from that screen closes this one with OK too.
 */
package com.belsabex.identification.ui.main.plantCare.imageDetector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.belsabex.identification.R;
import com.belsabex.identification.data.local.DBManager;
import com.belsabex.identification.data.modal.PlantData;
import com.belsabex.identification.ui.base.BaseActivity;
import com.belsabex.identification.ui.main.planCareDetail.PlantCareDetailActivity;

import java.io.File;

public class ConfirmActivity extends BaseActivity {

    /**
     * Request code for the detail screen opened after a new plant is saved.
     */
    public static int REQUEST_CODE_CONFIRM = 10;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.img_background_sub)
    ImageView imgSub;
    @BindView(R.id.edt_name)
    EditText edtName;
    /**
     * Starts as an empty PlantData, which remains if the JSON parse throws.
     */
    private PlantData plantData = new PlantData();
    private DBManager dbManager;
    private boolean rename;

    @OnClick(R.id.tv_common)
    public void getCommonName() {
        edtName.setText((plantData == null) ? "" : plantData.getTitle());
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        String name = edtName.getText().toString();
        if (name == null || name.length() <= 0) {
            Toast.makeText(this, getString(R.string.input_name), Toast.LENGTH_SHORT).show();
            return;
        }
        plantData.setTitle(name);
        if (rename) {
            dbManager.update(plantData);
            finish();
        } else {
            // New plants get type 2, the type PlantCareFragment lists. The id is set to -1 before
            // insertion and then replaced with the id addPlant returns, so the detail screen
            // receives the stored row's id.
            plantData.setType(2);
            plantData.setId(-1);
            int id = dbManager.addPlant(plantData);
            plantData.setId(id);
            Intent intent = new Intent(this, PlantCareDetailActivity.class).putExtra("plant_data", new Gson().toJson(plantData));
            startActivityForResult(intent, REQUEST_CODE_CONFIRM);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        setStatusBarTranslucent();
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        dbManager = new DBManager(this);
        try {
            plantData = new Gson().fromJson(getIntent().getStringExtra("plant_data"), PlantData.class);
        } catch (Exception ignored) {
        }
        rename = getIntent().getBooleanExtra("rename", false);
        String file = getIntent().getStringExtra("file_path");
        // The small image shows the captured file when file_path is given, otherwise the plant's
        // own image; the background always shows the plant image.
        Glide.with(this).load((file == null) ? (Object) plantData.getImage() : (Object) Uri.fromFile(new File(file))).apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(imgSub);
        Glide.with(this).load(plantData.getImage()).apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(imgBackground);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide-in transition set in onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the detail screen's OK result on to whichever screen started this activity.
        if (requestCode == REQUEST_CODE_CONFIRM && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
