/*
 * Shows the full-size image of the item passed in the launching intent and lets the user add it to
 * or remove it from the favourites. onCreate reads the HomeModel extra, loads its image with
 * Picasso and wires the button. Each click asks the database by image id, then removes or adds the
 * item, and relabels the button from a fresh read so the label follows what is stored.
 */
package com.dorterix.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dorterix.R;
import com.dorterix.dbhelper.DatabaseHelper;
import com.dorterix.models.HomeModel;
import com.dorterix.utils.Constants;
import com.squareup.picasso.Picasso;

/**
 * Shows the full image of the item it was given, from the grid (a HomeModel) or from the
 * favourites (a FavouriteModel, which is a HomeModel too), and adds it to or removes it from the
 * favourites.
 */
public class FullImageStyleActivity extends AppCompatActivity implements View.OnClickListener
{

    private Button btnFavourite;
    private DatabaseHelper databaseHelper;
    private HomeModel homeModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_backarrow_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        // The caller must put a HomeModel under this key; without it homeModel is null and the
        // Picasso line below throws.
        homeModel = (HomeModel) getIntent().getSerializableExtra(Constants.IMAGE_DETAILS_INTENT);
        databaseHelper = new DatabaseHelper(this);
        Picasso.with(this).load(homeModel.getImage()).into((ImageView) findViewById(R.id.ivFullImage));
        btnFavourite = findViewById(R.id.btnFavourite);
        btnFavourite.setOnClickListener(this);
        // Labels the button before any click, so an item that is already a favourite opens with
        // the remove label.
        showFavouriteState();
    }

    @Override
    public void onClick(View v)
    {
        // Membership is checked and removed by img_id, while adding stores the whole model.
        if (databaseHelper.isFavItem(homeModel.getImg_id()))
        {
            databaseHelper.removeFavItem(homeModel.getImg_id());
        } else
        {
            databaseHelper.addFavItem(homeModel);
        }
        showFavouriteState();
    }

    private void showFavouriteState()
    {
        // Reads the database again instead of flipping a local flag, so the label matches the
        // stored state after each toggle.
        btnFavourite.setText(databaseHelper.isFavItem(homeModel.getImg_id()) ? R.string.lbl_remove_from_favourites : R.string.lbl_add_to_favourites);
    }
}
