/*
 * Differs from CollectionFragment only in its type, the heart's cancel action and an EventBus
 * subscription that lasts from the first onStart to onDestroy, so it keeps receiving events while
 * stopped or hidden.
 */
package com.belsabex.identification.ui.main.myPlant.favoriteFragment;

import android.content.DialogInterface;

import com.belsabex.identification.R;
import com.belsabex.identification.ui.main.myPlant.collectionFragment.CollectionFragment;
import com.belsabex.identification.util.DialogFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The favourites (type 1). Removing one asks to confirm and tells the search screen through
 * "from_favorite"; the search screen's "from_search" reloads the list.
 */
public class FavoriteFragment extends CollectionFragment {

    @Override
    protected int plantType() {
        return 1;
    }

    @Override
    public void onCancel(int position) {
        DialogFactory.createDialog(getContext(), getString(R.string.delete_title_fav), null,
                getString(R.string.delete), getString(R.string.cancel), null,
                (dialogInterface, on) -> {
                    dialogInterface.dismiss();
                    if (on == DialogInterface.BUTTON_POSITIVE) {
                        dbManager.deletePlant(plantList.get(position));
                        loadPlants();
                        EventBus.getDefault().post("from_favorite");
                    }
                }).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, and EventBus throws on a second
        // registration, so this check keeps it to one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String key) {
        // Every String posted on the default bus arrives here, this screen's own from_favorite
        // included, and only from_search reloads.
        if (key.equals("from_search")) {
            loadPlants();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
