/*
 * Supplies one page per ImageData for the result pager in ImageDetectorPlantCareActivity. Each
 * page is a small inflated layout showing the plant's short title and its image, loaded through
 * Glide. The view itself serves as the page key, which is why isViewFromObject compares by
 * identity and destroyItem removes that object.
 */
package com.belsabex.identification.ui.main.plantCare.imageDetector;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belsabex.identification.R;
import com.belsabex.identification.data.modal.ImageData;

import java.util.ArrayList;

public class UltraPagerAdapter extends PagerAdapter {
    private boolean isMultiScr;
    private Context context;
    private ArrayList<ImageData> imageList = new ArrayList<>();

    public UltraPagerAdapter(Context context, boolean isMultiScr, ArrayList<ImageData> images) {
        this.context = context;
        this.isMultiScr = isMultiScr;
        // Keeps the caller's list reference, so getCount reports the activity's deduplicated list
        // as it stands.
        imageList = images;
    }

    @Override
    public int getCount(){
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Each page is built from scratch on every call, with no view reuse between positions.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child_plant_detect , null);

        RoundedImageView imageView = relativeLayout.findViewById(R.id.img_background);

        TextView textView = relativeLayout.findViewById(R.id.pager_textview);

        // Shows the title up to the first "(" with spaces trimmed, so "Rose (Garden)" appears as
        // "Rose".
        textView.setText(imageList.get(position).getPlant().getTitle().split("\\(")[0].trim());

        // Loads the plant's image resized to 400×200, with a placeholder shown until it arrives.
        Glide.with(context)
                .load(imageList.get(position).getPlant().getImage())
                .apply(new RequestOptions().override(400, 200).placeholder(R.drawable.placeholder))
                .into(imageView);
        container.addView(relativeLayout);
        return relativeLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view returned by instantiateItem for this position.
        container.removeView((View) object);
    }
}
