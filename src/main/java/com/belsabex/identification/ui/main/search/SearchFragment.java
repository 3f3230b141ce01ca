/*
 * Searches plants by text through SearchPresenter, lists the results with favorite toggles, and
 * opens PlantDetailActivity when an item is tapped. search hands the trimmed query to the
 * presenter; the answer comes back in onSearchCompleted, which drops repeated ids and calls
 * fillDataToRecycleView to copy resultList into plantList, the list the adapter shows, marking
 * each item 1 or -1 by a DBManager lookup. Favorite changes post "from_search" on EventBus, while
 * a "from_favorite" event or onResume repeats the lookup so the marks follow the database. Each
 * screen state shows exactly one of the list, loading and failure panels.
 */
package com.belsabex.identification.ui.main.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.belsabex.identification.R;
import com.belsabex.identification.data.local.DBManager;
import com.belsabex.identification.data.modal.PlantData;
import com.belsabex.identification.data.modal.PlantSearchResponse;
import com.belsabex.identification.ui.base.dialog.LoadingDialog;
import com.belsabex.identification.ui.main.adapter.PlantAdapter;
import com.belsabex.identification.ui.main.plantDetail.PlantDetailActivity;
import com.belsabex.identification.util.DialogFactory;
import com.belsabex.identification.util.Other;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SearchFragment extends Fragment implements SearchMvpView {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rc_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_load)
    LinearLayout layoutLoad;
    @BindView(R.id.layout_load_fail)
    LinearLayout layoutLoadFail;

    private PlantData plant;
    /**
     * Built in onCreateView over plantList itself, so notifyDataSetChanged is enough after
     * plantList is edited.
     */
    PlantAdapter plantAdapter;
    /**
     * Holds the latest response after duplicates are removed; fillDataToRecycleView reads from it.
     */
    private ArrayList<PlantData> resultList = new ArrayList<>();
    /**
     * The adapter's backing list; positions in the adapter callbacks index into it, so it is
     * cleared and refilled, never replaced.
     */
    ArrayList<PlantData> plantList = new ArrayList<>();
    /**
     * Created in onCreate, before any view or callback uses it.
     */
    DBManager dbManager;

    @OnClick(R.id.tv_cancel)
    public void cancelSearch() {
        // Emptying the text fires onTextChange, which brings the list panel back.
        edtSearch.setText("");
    }

    @OnTextChanged(R.id.edt_search)
    public void onTextChange() {
        // Only an empty or whitespace-only query changes the panels; typing leaves the current
        // results shown.
        if (edtSearch.getText().toString().trim().length() == 0) {
            recyclerView.setVisibility(View.VISIBLE);
            layoutLoad.setVisibility(View.GONE);
            layoutLoadFail.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.img_search)
    public void search() {
        // A blank query sends nothing. The query is trimmed, e.g. "  rose " is sent as "rose".
        if (edtSearch.getText().toString().trim().length() > 0) {
            searchPresenter.searchPlant(edtSearch.getText().toString().trim());
            recyclerView.setVisibility(View.GONE);
            layoutLoad.setVisibility(View.VISIBLE);
            layoutLoadFail.setVisibility(View.GONE);
        }
    }

    /**
     * Attached to this fragment in onCreate.
     */
    private SearchPresenter searchPresenter;
    private PlantAdapter.PlantClickInterface plantClickInterface = new PlantAdapter.PlantClickInterface() {
        @Override
        public void onClickItem(int position) {
            PlantData plantData = plantList.get(position);
            // The item goes over as JSON under "plant_data", the extra PlantDetailActivity parses;
            // no "no_favorite" extra is sent, so its heart stays visible.
            startActivity(new Intent(getContext(), PlantDetailActivity.class)
                    .putExtra("plant_data", new Gson().toJson(plantData))
            );
        }

        @Override
        public void onSelected(int position) {
            PlantData plantData = plantList.get(position);
            // An item already marked 1 causes no database change, only a refresh and the event.
            if (plantData.getType() != 1) {
                // Type 1 is set before storing so the row matches what getPlantById(id, 1) looks
                // for in fillDataToRecycleView.
                plantData.setType(1);
                dbManager.deletePlant(plantData);
                dbManager.addPlant(plantData);
            }
            plantAdapter.notifyDataSetChanged();
            // This fragment's own subscriber ignores "from_search"; only other subscribers act on
            // it.
            EventBus.getDefault().post("from_search");
        }

        @Override
        public void onCancel(int position) {
            // Nothing changes until Delete is picked; the item is read from plantList at that
            // moment.
            DialogFactory.createDialog(getContext(), getString(R.string.delete_title_fav), null,
                    getString(R.string.delete), getString(R.string.cancel), null,
                    (dialogInterface, on) -> {
                        switch (on) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialogInterface.dismiss();
                                PlantData plantData = plantList.get(position);
                                if (plantData.getType() == 1) {
                                    dbManager.deletePlant(plantData);
                                    // -1 is the same mark fillDataToRecycleView gives plants with
                                    // no stored row.
                                    plantData.setType(-1);
                                }
                                plantAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post("from_search");
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialogInterface.dismiss();
                                break;
                        }
                    }).show();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbManager = new DBManager(getContext());
        searchPresenter = new SearchPresenter();
        // The presenter is attached before the views exist; results are expected only after search
        // is called.
        searchPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        // The bar gets the action bar's height and a top margin equal to the status bar height, so
        // it sits just below the status bar.
        LinearLayout linearLayout = view.findViewById(R.id.bellow_actionbar);
        if (linearLayout != null) {
            int statusBarHeight = Other.getStatusBarHeight(getActivity());
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            Other.getActionBarHeight(getContext())
                    );

            lp.setMargins(0, statusBarHeight, 0, 0);
            linearLayout.setLayoutParams(lp);
        }

        plantAdapter = new PlantAdapter(getContext(), plantList, plantClickInterface);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(plantAdapter);

        // Starts on the empty list panel.
        recyclerView.setVisibility(View.VISIBLE);
        layoutLoad.setVisibility(View.GONE);
        layoutLoadFail.setVisibility(View.GONE);

        // The labelled key sends the id given here, the id tested below.
        // Returning false lets the default IME handling continue.
        edtSearch.setImeActionLabel(getString(R.string.search), EditorInfo.IME_ACTION_GO);
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            Timber.e("setOnEditorActionListener: " + actionId);
            if (actionId == EditorInfo.IME_ACTION_GO) {
                search();
            }
            return false;
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(getContext());
    }

    @Override
    public void hideLoading() {
        LoadingDialog.hide();
    }

    @Override
    public void onSearchCompleted(PlantSearchResponse results) {
        if (results != null) {
            if (results.getData().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                layoutLoad.setVisibility(View.GONE);
                layoutLoadFail.setVisibility(View.GONE);

                // The previous results are dropped and the response's own list is taken and edited
                // in place.
                resultList.clear();
                resultList = results.getData();
                if (resultList.size() > 1) {
                    // Keeps the first item for each id. j is stepped back after a removal so the
                    // item that moved into slot j is checked too, e.g. ids [5, 7, 5, 5] become [5,
                    // 7].
                    for (int i = 0; i < resultList.size() - 1; i++) {
                        for (int j = i + 1; j < resultList.size(); j++) {
                            if (resultList.get(j).getId() == resultList.get(i).getId()) {
                                resultList.remove(j);
                                j--;
                            }
                        }
                    }
                }
                fillDataToRecycleView();
            } else {
                recyclerView.setVisibility(View.GONE);
                layoutLoad.setVisibility(View.GONE);
                layoutLoadFail.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            layoutLoad.setVisibility(View.GONE);
            layoutLoadFail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds plantList from resultList, marking each item 1 when getPlantById(id, 1) finds a row
     * and -1 otherwise. Runs after each search, on resume and on "from_favorite"; an empty
     * resultList leaves the list empty.
     */
    public void fillDataToRecycleView() {
        plantList.clear();
        for (PlantData data : resultList) {
            data.setType(dbManager.getPlantById(data.getId(), 1) == null ? -1 : 1);
            // Logs the result of a second, separate lookup.
            Timber.e("getPlant by id: " + dbManager.getPlantById(data.getId(), 1));
            plantList.add(data);
        }
        plantAdapter.notifyDataSetChanged();
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts while unregister waits for onDestroy, and
        // EventBus throws on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * MAIN delivery lets the handler refresh views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String key) {
        if (key.equals("from_favorite")) {
            fillDataToRecycleView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.e("onResum search.....");
        // Picks up favorites changed in PlantDetailActivity, which writes the database without
        // posting an event.
        fillDataToRecycleView();
    }

    @Override
    public void onDestroy() {
        // The fragment stays registered from its first onStart until here, so events also reach it
        // while it is stopped.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
