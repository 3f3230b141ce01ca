/*
 * Contract SearchFragment implements so the search presenter can toggle loading and deliver
 * results.
 */
package com.belsabex.identification.ui.main.search;

import com.belsabex.identification.data.modal.PlantSearchResponse;
import com.belsabex.identification.mvp.MvpView;

interface SearchMvpView extends MvpView {

    void showLoading();

    void hideLoading();

    void onSearchCompleted(PlantSearchResponse results);
}
