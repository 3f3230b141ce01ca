package com.belsabex.identification.ui.main.planCareDetail;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.belsabex.identification.ui.custom.SpinnerTextDialog;
import com.belsabex.identification.util.DateTime;
import com.belsabex.identification.util.PlantService;

import java.util.Date;

import timber.log.Timber;

public class PlantCareDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.tv_time_watering)
    TextView tvWatering;
    @BindView(R.id.tv_time_fertilizing)
    TextView tvFertilizing;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_latin)
    TextView tvLatin;
    @BindView(R.id.tv_genus)
    TextView tvGenus;
    @BindView(R.id.tv_family)
    TextView tvFamily;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.img_background)
    ImageView imgBack;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.card_setting)
    CardView cvSetting;
    @BindView(R.id.btn_done)
    Button btnDone;
    /**
     * Starts as an empty object from the constructor and is replaced in onCreate; all handlers
     * read and change this one instance.
     */
    private PlantData plantData ;
    private long timeWatering = 0;
    private long timeFertilizing = 0;
    private DBManager dbManager;
    public PlantCareDetailActivity() {
        plantData = new PlantData();
    }

    /**
     * Hides the setting card and goes straight to the watering dialog, so that interval is the
     * first one the user sets.
     */
    @OnClick(R.id.img_setting)
    public void onSetting() {
        cvSetting.setVisibility(View.GONE);
        chooseTimeWatering();
    }

    @OnClick(R.id.btn_done)
    public void onDone() {
        // A status of 0 marks a task as waiting; done sets it back to 1 and restarts its period
        // from now, so the next due date is counted from this moment.
        if (plantData.getStatus1() == 0){
            plantData.setStatus1(1);
            plantData.setTime(DateTime.dateToString(new Date()));
            // The cancel call comes before the set call, so the alarm is scheduled again from the
            // new start time.
            PlantService.cancelAlarmWatering(this,plantData);
            PlantService.setAlarmWatering(this,plantData);
            tvNotify.setText(getTimeNotify());
        }
        if (plantData.getStatus2() == 0){
            plantData.setStatus2(1);
            plantData.setTime2(DateTime.dateToString(new Date()));
            PlantService.cancelAlarmFertilizing(this,plantData);
            PlantService.setAlarmFertilizing(this,plantData);
            tvNotify.setText(getTimeNotify());
        }

        Timber.e("timeeeee 122222: "+plantData.getTime()+" - "+plantData.getTime2());
        // Both tasks are saved in a single update after both branches have run, even when neither
        // status changed.
        dbManager.update(plantData);
        Toast.makeText(this,getString(R.string.noti_fine),Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.layout_time_watering)
    public void chooseTimeWatering() {
        cvSetting.setVisibility(View.GONE);
        SpinnerTextDialog dialog = new SpinnerTextDialog(this);
        // The preselected position is the stored day count minus one, so 7 days gives 6; an unset
        // count of 0 maps to position 0 rather than -1.
        int i = plantData.getDay1() == 0 ? 0 : plantData.getDay1()-1;
        dialog.setupValue(getString(R.string.watering_frequency),1,30,i);
        // On OK the chosen interval is saved, the period restarts now, watering is marked active,
        // and then the alarm and both labels are updated.
        dialog.getBtnOk().setOnClickListener(view -> {
            plantData.setDay1(dialog.getSelectedValue());
            plantData.setTime(DateTime.dateToString(new Date()));
            plantData.setStatus1(1);
            dbManager.update(plantData);
            PlantService.setAlarmWatering(getApplicationContext(), plantData);

            // The label reads every plus day for 1, or every plus " 5" plus days for 5.
            tvWatering.setText(getString(R.string.every)+ (dialog.getSelectedValue() == 1 ? getString(R.string.day) :
                    " "+dialog.getSelectedValue() +getString(R.string.days)));
            tvNotify.setText(getTimeNotify());

            dialog.dismiss();

        });

        dialog.show();
    }
    @OnClick(R.id.layout_time_fertilizing)
    public void chooseTimeFertilizing() {
        cvSetting.setVisibility(View.GONE);
        SpinnerTextDialog dialog = new SpinnerTextDialog(this);
        // Same position mapping as watering, but this dialog offers 1 to 60 days.
        int i = plantData.getDay2() == 0 ? 0 : plantData.getDay2()-1;
        dialog.setupValue(getString(R.string.fertilizing_frequency),1,60,i);
        dialog.getBtnOk().setOnClickListener(view -> {
            plantData.setDay2(dialog.getSelectedValue());
            plantData.setTime2(DateTime.dateToString(new Date()));
            plantData.setStatus2(1);
            dbManager.update(plantData);
            PlantService.setAlarmFertilizing(getApplicationContext(), plantData);
            tvFertilizing.setText(getString(R.string.every)+ (dialog.getSelectedValue() == 1 ? getString(R.string.day) :
                    " "+dialog.getSelectedValue() +getString(R.string.days)));
            tvNotify.setText(getTimeNotify());
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Returns the notice text and, as a side effect, shows the done button while either status is
     * 0 and hides it when both are 1.
     */
    public String getTimeNotify(){
            long currentTime = new Date().getTime();
            Date date1 = DateTime.stringToDate(plantData.getTime());
            Date date2 = DateTime.stringToDate(plantData.getTime2());

            // A start time that does not parse counts as 0, meaning not set.
            long startTimeMilis1 = date1 == null ? 0 : date1.getTime();
            long startTimeMilis2 = date2 == null ? 0 : date2.getTime();

            if (plantData.getStatus1() ==1 && plantData.getStatus2() ==1){
                btnDone.setVisibility(View.GONE);
            }else {
                btnDone.setVisibility(View.VISIBLE);
            }
            // With no start time for either task the user is asked to set values; one set time is
            // enough to skip this prompt.
            if (startTimeMilis1 == 0 && startTimeMilis2 == 0) {
                return getString(R.string.let_set_value);
            } else {
                if (plantData.getStatus1() == 0){
                    return getString(R.string.wait_water);
                }else if (plantData.getStatus2() == 0){
                    return getString(R.string.wait_firti);
                }else {
                    // Remaining milliseconds until the next watering / fertilizing is due
                    long timeLeftWater = startTimeMilis1 + plantData.getDay1() * DateTime.DAY_MILLIS - currentTime;
                    // DAY_MILLIS is a long, so the product does not overflow int; for example 30
                    // days is 2,592,000,000 ms, more than int can hold.
                    long timeLeftFertilizing = startTimeMilis2 + plantData.getDay2() * DateTime.DAY_MILLIS - currentTime;
                    // The sign of tmp tells which task is due later, and the checks below pick the
                    // nearer task whose time has not passed. With watering 3 days away and
                    // fertilizing 10 days away, tmp is negative and timeLeftWater is positive, so
                    // the last branch reports watering.
                    long tmp = timeLeftWater - timeLeftFertilizing;
                    // Watering is later but fertilizing is already past, so watering is reported.
                    if (tmp > 0 && timeLeftFertilizing <0){
                        // DateTime.dayNumber turns the remaining milliseconds into the number
                        // shown, and a value of 1 uses the singular unit.
                        long time = DateTime.dayNumber(timeLeftWater);
                        return time+(time == 1?getString(R.string.day):getString(R.string.days))+getString(R.string.before_water);
                    }else if (tmp > 0 && timeLeftFertilizing >0){
                        long time = DateTime.dayNumber(timeLeftFertilizing);
                        return time+(time == 1?getString(R.string.day):getString(R.string.days))+getString(R.string.before_firti);
                    }else if(tmp < 0 && timeLeftWater < 0){
                        long time = DateTime.dayNumber(timeLeftFertilizing);
                        return time+(time == 1?getString(R.string.day):getString(R.string.days))+getString(R.string.before_firti);
                    }else{
                        long time = DateTime.dayNumber(timeLeftWater);
                        return time+(time == 1?getString(R.string.day):getString(R.string.days))+getString(R.string.before_water);
                    }
                }

            }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, and binding has to finish before
        // initView writes to the views.
        setContentView(R.layout.activity_detail_plant_care);
        ButterKnife.bind(this);
        setStatusBarTranslucent();
        dbManager = new DBManager(this);
        // If parsing throws, plantData keeps the empty constructor object. A missing extra makes
        // Gson return null, and initView then leaves every view as laid out.
        try{
            plantData = new Gson().fromJson(getIntent().getStringExtra("plant_data"), PlantData.class);
        }catch (Exception e){
        }

        initView();
    }

    private void initView() {
        if (this.plantData != null){
            // The setting card stays only while neither interval has been set.
            if (plantData.getDay1() > 0|| plantData.getDay2() > 0){
                cvSetting.setVisibility(View.GONE);
            }
            // The same image is loaded twice, scaled to 400x300 for the background and to 100x100
            // for the small picture.
            Glide.with(this).load(plantData.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder).override(400, 300))
                    .into(imgBack);
            Glide.with(this).load(plantData.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder).override(100, 100))
                    .into(imgUser);
            int day1 = plantData.getDay1();
            int day2 = plantData.getDay2();
            // Only the title text before the first "(" is kept and trimmed, so "Rose (Rosa)" shows
            // as "Rose".
            tvName.setText(plantData.getTitle().split("\\(")[0].trim());

            tvNotify.setText(getTimeNotify());
            tvName2.setText( plantData.getTitle().equals("") ?
                    getString(R.string.no_name) : plantData.getTitle().split("\\(")[0].trim());
            tvLatin.setText( plantData.getSpecies().equals("") ?
                    getString(R.string.no_latin_name) : plantData.getSpecies());
            tvGenus.setText(plantData.getGenus());
            tvFamily.setText( plantData.getFamily());
            tvOrder.setText(plantData.getOrder());

            // An interval of 0 shows the none text; other values use the same every/day/days
            // format as the dialogs.
            tvWatering.setText(day1 == 0 ? getString(R.string.none):getString(R.string.every)+
                    (day1 == 1?getString(R.string.day): " "+day1+getString(R.string.days)));
            tvFertilizing.setText(day2 == 0 ? getString(R.string.none):getString(R.string.every)+
                    (day2 == 1?getString(R.string.day): " "+day2+getString(R.string.days)));

        }


    }

    @Override
    public void onBackPressed() {

        // Every back press returns RESULT_OK to the caller before the activity finishes.
        setResult(RESULT_OK);
        this.finish();
    }
}
