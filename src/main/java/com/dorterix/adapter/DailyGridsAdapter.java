/*
 * Binds a list of HomeModel thumbnails into grid cells and reports clicks, long presses and
 * touches to three listeners held in static fields. Each ViewHolder registers itself on its item
 * view and forwards each event with its current adapter position. All adapter instances share
 * those listeners. Each one must be set before the first event, or the forwarding call throws
 * NullPointerException.
 */
package com.dorterix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorterix.R;
import com.dorterix.models.HomeModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Thumbnails of the daily styles. The listeners are static: the activity sets them once and every
 * adapter it creates reports to them with the item's position.
 */
public class DailyGridsAdapter extends RecyclerView.Adapter<DailyGridsAdapter.ViewHolder>
{

    /**
     * These are static because the ViewHolder is a static nested class and has no adapter instance
     * to read fields from.
     */
    private static MyOnClickListener myOnClickListener;
    private static MyOnLongClickListener myOnLongClickListener;
    private static MyOnTouchClickListener myOnTouchClickListener;
    private ArrayList<HomeModel> homeModelArrayList;

    public DailyGridsAdapter(ArrayList<HomeModel> homeModelArrayList)
    {
        this.homeModelArrayList = homeModelArrayList;
    }

    /**
     * Each setter replaces the previous listener for every adapter, not only the one in use.
     */
    public static void setOnClickListener(MyOnClickListener onClickListener)
    {
        myOnClickListener = onClickListener;
    }

    public static void setMyOnLongClickListener(MyOnLongClickListener onLongClickListener)
    {
        myOnLongClickListener = onLongClickListener;
    }

    public static void setMyOnTouchClickListener(MyOnTouchClickListener onTouchClickListener)
    {
        myOnTouchClickListener = onTouchClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing false lets RecyclerView attach the view itself while the parent still supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // The root of item_grid must be an ImageView, or this cast fails.
        Picasso.with(holder.itemView.getContext()).load(homeModelArrayList.get(position).getImg_thumb()).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount()
    {
        return homeModelArrayList.size();
    }

    public interface MyOnClickListener
    {
        void onClick(int position, View view);
    }

    public interface MyOnLongClickListener
    {
        void onLongClick(int position, View view);
    }

    public interface MyOnTouchClickListener
    {
        void onTouch(int position, View view, MotionEvent event);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener
    {

        ViewHolder(View itemView)
        {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            itemView.setOnTouchListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder's position
            // cannot be determined, for example during a pending layout, so listeners may receive
            // -1.
            myOnClickListener.onClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v)
        {
            myOnLongClickListener.onLongClick(getAdapterPosition(), v);
            // Returning true consumes the long press, so releasing afterwards does not also fire
            // onClick.
            return true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Consumed here: the listener passes the event on to v.onTouchEvent itself.
            myOnTouchClickListener.onTouch(getAdapterPosition(), v, event);
            return true;
        }
    }
}
