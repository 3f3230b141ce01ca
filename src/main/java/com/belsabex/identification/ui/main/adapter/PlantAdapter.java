/*
 * Binds PlantData rows from a list the caller owns into item_plant views and reports row clicks to
 * the caller by position. The adapter keeps a reference to the list instead of a copy, so callers
 * change the list and then notify; the click handlers read the same list to choose a callback.
 * Images load through Glide with a placeholder while loading.
 */
package com.belsabex.identification.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsabex.identification.R;
import com.belsabex.identification.data.modal.PlantData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Rows of plants over the list it is given. Cared-for plants (type 2) show a care button and a
 * settings icon; other rows show a heart, selected for favourites (type 1).
 */
public class PlantAdapter extends RecyclerView.Adapter<PlantAdapter.PlantHolder> {

    /**
     * Row events by position; each caller implements only those it needs.
     */
    public interface PlantClickInterface {
        default void onClickItem(int position) {
        }

        default void onSelected(int position) {
        }

        default void onCancel(int position) {
        }

        default void onCare(int position) {
        }

        default void onSetting(int position, View view) {
        }
    }

    private final Context context;
    /**
     * The caller's own list, shared by reference; the positions passed to callbacks index into it.
     */
    private final ArrayList<PlantData> plantList;
    private final PlantClickInterface plantClickInterface;

    public PlantAdapter(Context context, ArrayList<PlantData> plantList, PlantClickInterface plantClickInterface) {
        this.context = context;
        this.plantList = plantList;
        this.plantClickInterface = plantClickInterface;
    }

    @Override
    public PlantHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlantHolder(LayoutInflater.from(context).inflate(R.layout.item_plant, parent, false));
    }

    @Override
    public void onBindViewHolder(PlantHolder holder, int position) {
        PlantData plant = plantList.get(position);
        Glide.with(context).load(plant.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                .into(holder.imgPlant);
        // Only the text before the first opening parenthesis is shown, so "Rose (Rosa)" becomes
        // "Rose"; a title with no parenthesis is shown whole, trimmed.
        holder.tvName.setText(plant.getTitle().split("\\(")[0].trim());
        holder.tvSpecies.setText(plant.getSpecies());
        // Type 2 picks the control set: care rows hide the heart, and every other type hides the
        // care button and the settings icon.
        boolean care = plant.getType() == 2;
        holder.btnCare.setVisibility(care ? View.VISIBLE : View.GONE);
        holder.imgSetting.setVisibility(care ? View.VISIBLE : View.GONE);
        holder.imgHeart.setVisibility(care ? View.GONE : View.VISIBLE);
        // Visibility and heart image are set on every bind because holders are recycled and would
        // otherwise keep an earlier row's state.
        holder.imgHeart.setImageResource(plant.getType() == 1 ? R.drawable.ic_heart_selected : R.drawable.ic_heart_non);
    }

    @Override
    public int getItemCount() {
        return plantList.size();
    }

    class PlantHolder extends RecyclerView.ViewHolder {
        ImageView imgPlant;
        TextView tvName;
        TextView tvSpecies;
        ImageView imgHeart;
        View btnCare;
        View imgSetting;

        PlantHolder(View view) {
            super(view);
            imgPlant = view.findViewById(R.id.img_plant);
            tvName = view.findViewById(R.id.tv_name);
            tvSpecies = view.findViewById(R.id.tv_species);
            imgHeart = view.findViewById(R.id.img_heart);
            btnCare = view.findViewById(R.id.btn_care);
            imgSetting = view.findViewById(R.id.img_setting);
            // Listeners are set once per holder and look up the current position at click time, so
            // they still point at the right row after the holder is rebound.
            view.setOnClickListener(v -> plantClickInterface.onClickItem(getAdapterPosition()));
            btnCare.setOnClickListener(v -> plantClickInterface.onCare(getAdapterPosition()));
            imgSetting.setOnClickListener(v -> plantClickInterface.onSetting(getAdapterPosition(), v));
            imgHeart.setOnClickListener(v -> {
                // The heart acts on the plant's current type: a favourite reports onCancel and
                // anything else onSelected; the adapter changes no data itself.
                if (plantList.get(getAdapterPosition()).getType() == 1) {
                    plantClickInterface.onCancel(getAdapterPosition());
                } else {
                    plantClickInterface.onSelected(getAdapterPosition());
                }
            });
        }
    }
}
