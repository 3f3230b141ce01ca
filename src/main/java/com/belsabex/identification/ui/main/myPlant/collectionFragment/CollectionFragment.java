/*
 * Lists stored plants of the type that plantType returns, and FavoriteFragment extends it by
 * overriding that hook. The list object is created once and shared with the adapter, so loadPlants
 * refills it in place and notifies the adapter instead of replacing it.
 */
package com.belsabex.identification.ui.main.myPlant.collectionFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.identification.R;
import com.belsabex.identification.data.local.DBManager;
import com.belsabex.identification.data.modal.PlantData;
import com.belsabex.identification.ui.main.adapter.PlantAdapter;
import com.belsabex.identification.ui.main.camera.CameraCustomActivity;
import com.belsabex.identification.ui.main.plantDetail.PlantDetailActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Lists the stored plants of one type (here the collection's snaps, type 0), reloaded on every
 * resume. A row opens the plant's detail and snap opens the camera screen.
 */
public class CollectionFragment extends Fragment implements PlantAdapter.PlantClickInterface {
    @BindView(R.id.rc_view)
    public RecyclerView recyclerView;

    /**
     * Subclasses and the adapter share this one instance; replacing it would leave the adapter
     * showing the old list.
     */
    protected final ArrayList<PlantData> plantList = new ArrayList<>();
    protected PlantAdapter plantAdapter;
    protected DBManager dbManager;

    /**
     * The stored type this screen lists; subclasses return their own.
     */
    protected int plantType() {
        return 0;
    }

    @OnClick(R.id.btn_snap)
    public void snap() {
        startActivity(new Intent(getContext(), CameraCustomActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plant_list, container, false);
        ButterKnife.bind(this, view);
        // The database helper and the adapter are created here, so loadPlants, reached from
        // onResume, finds them already set.
        dbManager = new DBManager(getContext());
        plantAdapter = new PlantAdapter(getContext(), plantList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(plantAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPlants();
    }

    protected void loadPlants() {
        // Clearing first makes each reload a full replacement, so deleted or changed rows
        // disappear.
        plantList.clear();
        plantList.addAll(dbManager.getAllPlantType(plantType()));
        plantAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickItem(int position) {
        // The detail screen receives the whole plant as JSON under plant_data.
        startActivity(new Intent(getContext(), PlantDetailActivity.class)
                .putExtra("plant_data", new Gson().toJson(plantList.get(position))));
    }
}
