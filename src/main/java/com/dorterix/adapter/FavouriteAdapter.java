/*
 * Shows favourite thumbnails in a grid and hands the tapped FavouriteModel to the OnItemClick
 * callback given at construction. The adapter keeps the caller's list by reference, so changes to
 * it appear only after the caller notifies the adapter.
 */
package com.dorterix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorterix.R;
import com.dorterix.dbhelper.FavouriteModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.ViewHolder>
{

    private ArrayList<FavouriteModel> favouriteModelArrayList;
    private OnItemClick onItemClick;

    public FavouriteAdapter(ArrayList<FavouriteModel> favouriteModelArrayList, OnItemClick onItemClick)
    {
        this.favouriteModelArrayList = favouriteModelArrayList;
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // The variable is final so the anonymous listener below can capture it.
        final FavouriteModel favouriteModel = favouriteModelArrayList.get(position);
        Picasso.with(holder.itemView.getContext()).load(favouriteModel.getImg_thumb()).into((ImageView) holder.itemView);
        // The listener is set again on every bind, so a recycled holder reports the item it shows
        // now, not the one it was created for.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onItemClick.onItemClick(favouriteModel);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return favouriteModelArrayList.size();
    }

    public interface OnItemClick
    {
        void onItemClick(FavouriteModel favouriteModel);
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {

        ViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
