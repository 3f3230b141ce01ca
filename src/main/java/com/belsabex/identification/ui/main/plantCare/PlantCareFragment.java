/*
 * Shows the saved plant-care list and starts the flow for adding a new plant. Each time the view
 * is created or the fragment resumes, initData reloads type-2 plants from DBManager and builds a
 * new adapter, so edits made in other screens appear on return. The add button checks permissions
 * and then either opens an ad screen, whose OK result leads to the camera, or asks for permissions
 * and, once they are granted, opens the camera directly. Adapter callbacks open details, mark a
 * plant as cared for and reschedule its alarms, or rename and delete it through a popup menu.
 */
package com.belsabex.identification.ui.main.plantCare;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belsabex.identification.R;
import com.belsabex.identification.data.local.DBManager;
import com.belsabex.identification.data.modal.PlantData;
import com.belsabex.identification.ui.ads.AdmobActivity;
import com.belsabex.identification.ui.main.adapter.PlantAdapter;
import com.belsabex.identification.ui.main.camera.CameraCustomActivity;
import com.belsabex.identification.ui.main.planCareDetail.PlantCareDetailActivity;
import com.belsabex.identification.ui.main.plantCare.imageDetector.ConfirmActivity;
import com.belsabex.identification.util.DateTime;
import com.belsabex.identification.util.DialogFactory;
import com.belsabex.identification.util.Other;
import com.belsabex.identification.util.PlantService;

import java.util.ArrayList;
import java.util.Date;

import timber.log.Timber;

public class PlantCareFragment extends Fragment {

    @BindView(R.id.rc_view)
    RecyclerView recyclerView;

    /**
     * Request code for the detail screen; onActivityResult has no branch for it, and the list is
     * refreshed by onResume instead.
     */
    public static int REQUEST_CODE_PLANT_CARE = 99;
    ArrayList<PlantData> plantList = new ArrayList<>();
    PlantAdapter plantAdapter;
    DBManager dbManager;

    /**
     * All three must be granted before the camera flow starts; a single denial counts as failure
     * in both permission checks.
     */
    public static final String permissionListCamera[] = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };


    @OnClick(R.id.fab_add)
    public void addPlantCare() {
        // start using camera
        getPermission(1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plant_care, container, false);
        ButterKnife.bind(this, view);
        // The bar below the action bar is pushed down by the status-bar height and sized to the
        // action-bar height, so its content starts under the status bar; layouts without this view
        // skip the step.
        LinearLayout linearLayout = view.findViewById(R.id.bellow_actionbar);
        if (linearLayout != null) {
            int statusHeight = Other.getStatusBarHeight(getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Other.getActionBarHeight(getContext()));
            params.setMargins(0, statusHeight, 0, 0);
            linearLayout.setLayoutParams(params);
        }
        initData();
        return view;
    }

    /**
     * Builds a fresh adapter around the current plantList. It runs after every reload because
     * initData swaps the list reference, which an existing adapter would not see.
     */
    private void initView() {
        plantAdapter = new PlantAdapter(getContext(), plantList, plantClickInterface);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(plantAdapter);
    }

    /**
     * clear empties the list the previous adapter holds, and then the field points at a new query
     * result of type 2, the type ConfirmActivity gives new plants.
     */
    private void initData() {
        plantList.clear();
        dbManager = new DBManager(getContext());
        plantList = dbManager.getAllPlantType(2);
        initView();
    }


    /**
     * Goes through the ad screen first; the camera opens only when that screen returns RESULT_OK
     * under request code 22.
     */
    public void getImageCamera() {
        startActivityForResult(new Intent(getContext(), AdmobActivity.class), 22);
    }

    /**
     * Skips the ad screen and uses the same request code 103 and from_care extra as the path after
     * the ad.
     */
    public void getImageCameraNoAds() {
        startActivityForResult(new Intent(getActivity(), CameraCustomActivity.class).putExtra("from_care", true), 103);
    }

    /**
     * check stays true only if every listed permission is granted. For example, camera granted but
     * storage denied gives false, which triggers the system prompt with code 101.
     */
    protected void getPermission(int type) {
        boolean check = true;
        for (int i = 0; i < permissionListCamera.length; i++) {
            check = check && ContextCompat.checkSelfPermission(getContext(), permissionListCamera[i]) == PackageManager.PERMISSION_GRANTED;

        }
        if (check) {
            getImageCamera();
        } else {
            requestPermissions(permissionListCamera, 101);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            boolean check = true;
            for (int i = 0; i < grantResults.length; i++) {
                check = check && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (check) {
                getImageCameraNoAds();
            } else {
                Toast.makeText(getContext(), "App need some permissions to run !", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(), "App need some permissions to run !", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            startActivityForResult(new Intent(getActivity(), CameraCustomActivity.class).putExtra("from_care", true), 103);
        }
    }

    private PlantAdapter.PlantClickInterface plantClickInterface = new PlantAdapter.PlantClickInterface() {
        @Override
        public void onClickItem(int position) {

            // Re-reads the plant by id and type so the detail screen gets current database values,
            // sent as JSON under plant_data.
            PlantData model = dbManager.getPlantById(plantList.get(position).getId(), plantList.get(position).getType());
            Intent intent = new Intent(getContext(), PlantCareDetailActivity.class).putExtra("plant_data", new Gson().toJson(model));
            startActivityForResult(intent, REQUEST_CODE_PLANT_CARE);
        }

        @Override
        public void onCare(int position) {
            PlantData plantData = dbManager.getPlantById(plantList.get(position).getId(), plantList.get(position).getType());
            if (plantData.getStatus1() == 0) {
                plantData.setStatus1(1);
                plantData.setTime(DateTime.dateToString(new Date()));
                PlantService.cancelAlarmWatering(getContext(), plantData);
                PlantService.setAlarmWatering(getContext(), plantData);
            }
            if (plantData.getStatus2() == 0) {
                plantData.setStatus2(1);
                plantData.setTime2(DateTime.dateToString(new Date()));
                PlantService.cancelAlarmFertilizing(getContext(), plantData);
                PlantService.setAlarmFertilizing(getContext(), plantData);
            }

            plantList.set(position, plantData);
            plantAdapter.notifyDataSetChanged();
            dbManager.update(plantData);
            Toast.makeText(getContext(), getString(R.string.noti_fine), Toast.LENGTH_SHORT).show();

        }

        @SuppressLint("RestrictedApi")
        @Override
        public void onSetting(int position, View view) {
            final PlantData plantData = plantList.get(position);
            PopupMenu popupMenu = new PopupMenu(getContext(), view);
            popupMenu.inflate(R.menu.menu_plant_care);
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                switch (menuItem.getItemId()) {
                    case R.id.item_rename:
                        popupMenu.dismiss();
                        // Rename reuses ConfirmActivity with the list's copy of the plant. It
                        // starts without a result, so the new name appears after onResume reloads
                        // the list.
                        startActivity(new Intent(getContext(), ConfirmActivity.class).putExtra("plant_data", new Gson().toJson(plantData)).putExtra("rename", true));
                        break;
                    case R.id.item_remove:
                        Dialog dialog = DialogFactory.createDialog(getContext(), getString(R.string.delete_title_care), null, getString(R.string.delete), getString(R.string.cancel), null, (dialog1, which) -> {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog1.dismiss();
                                    popupMenu.dismiss();
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog1.dismiss();
                                    // Deletes the row, then cancels both alarms so no reminder
                                    // remains for the removed plant, then drops the list entry at
                                    // the position captured when the menu opened.
                                    dbManager.deletePlant(plantData);
                                    PlantService.cancelAlarmWatering(getContext(), plantData);
                                    PlantService.cancelAlarmFertilizing(getContext(), plantData);
                                    plantList.remove(position);
                                    plantAdapter.notifyDataSetChanged();
                                    popupMenu.dismiss();
                                    break;
                            }
                        });
                        dialog.show();
                        break;
                }
                return true;
            });
            MenuPopupHelper menuHelper = new MenuPopupHelper(getContext(), (MenuBuilder) popupMenu.getMenu(), view);
            menuHelper.setForceShowIcon(true);
            menuHelper.show();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made by the detail and rename screens.
        initData();

        Timber.e("ressummmmmm");
    }
}
