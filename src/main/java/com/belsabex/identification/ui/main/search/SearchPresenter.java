/*
 * Runs a name search for a SearchMvpView, wrapping the asynchronous Retrofit call with loading
 * feedback and passing the parsed result to the view.
 */
package com.belsabex.identification.ui.main.search;

import com.belsabex.identification.api.repository.PlantRepository;
import com.belsabex.identification.data.modal.PlantSearchResponse;
import com.belsabex.identification.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenter extends BasePresenter<SearchMvpView> {

    /**
     * Loading is hidden on both success and failure; onSearchCompleted receives null on a network
     * failure.
     */
    public void searchPlant(String name) {
        // A view must be attached first, since every step here goes through getMvpView.
        getMvpView().showLoading();
        new PlantRepository().searchPlant(name).enqueue(new Callback<PlantSearchResponse>() {
            @Override
            public void onResponse(Call<PlantSearchResponse> call, Response<PlantSearchResponse> response) {
                getMvpView().hideLoading();
                // onResponse also fires for HTTP error statuses, where body() is null, so the view
                // gets null in that case as well.
                getMvpView().onSearchCompleted(response.body());
            }

            @Override
            public void onFailure(Call<PlantSearchResponse> call, Throwable t) {
                getMvpView().hideLoading();
                getMvpView().onSearchCompleted(null);
            }
        });
    }
}
