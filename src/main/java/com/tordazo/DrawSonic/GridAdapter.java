package com.tordazo.DrawSonic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * One image cell per lesson thumbnail, in the array's order, so a cell's position is the lesson
 * index that MenuAppActivity sends on.
 */
public class GridAdapter extends BaseAdapter {

    Context context;
    int[] prewArr;

    public GridAdapter(Context context, int[] prewArr) {
        this.context = context;
        this.prewArr = prewArr;
    }

    @Override
    public int getCount() {
        return prewArr.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the drawable resource id, boxed as an Integer.
        return prewArr[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // A recycled cell already has its size and scale type, so only a new one gets them. The
        // image is set every time because a reused cell may now show another lesson.
        if (imageView == null) {
            imageView = new ImageView(context);
            // 170dp a row fits the grid heights of the layout and of
            // MenuAppActivity.setGridHeight.
            int height = (int) (170 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, height));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageResource(prewArr[position]);
        return imageView;
    }
}
