/*
 * Two-page pager inside a fragment, kept in step with two radio buttons both ways: clicking a
 * button moves the pager, and any page change, whether from a swipe or a click, checks the
 * matching button.
 */
package com.belsabex.identification.ui.main.myPlant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.identification.R;
import com.belsabex.identification.ui.main.myPlant.collectionFragment.CollectionFragment;
import com.belsabex.identification.ui.main.myPlant.favoriteFragment.FavoriteFragment;

/**
 * My plants: a pager of the collection and the favourites, switched by two radio buttons.
 */
public class MyPlantFragment extends Fragment {
    @BindView(R.id.btn_collection)
    RadioButton btnCollection;
    @BindView(R.id.btn_favorite)
    RadioButton btnFavorite;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @OnClick(R.id.btn_collection)
    public void clickCollection() {
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.btn_favorite)
    public void clickFavorite() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before the pager is set up below, since viewPager is a ButterKnife
        // field.
        View view = inflater.inflate(R.layout.fragment_my_plant, container, false);
        ButterKnife.bind(this, view);
        // The child fragment manager is used because the pages live inside this fragment; getItem
        // runs only when a page's fragment does not exist yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the collection and any other position the favourites, matching the
                // order the click handlers use.
                return position == 0 ? new CollectionFragment() : new FavoriteFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // A swipe checks the button of the page it lands on.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                (position == 0 ? btnCollection : btnFavorite).setChecked(true);
            }
        });
        return view;
    }
}
