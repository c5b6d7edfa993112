package com.dorterix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorterix.R;

/**
 * Start screen: four cards, two of which open the daily grid and the favourites.
 */
public class DashboardActivity extends AppCompatActivity
{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
    }

    @OnClick({R.id.cardMensStyle, R.id.cardDailyGrids, R.id.cardHairStyles, R.id.cardMyFavourites})
    public void onClick(View v)
    {
        // Men's Style and Hair Styles have no screen yet, so their cards open nothing.
        if (v.getId() == R.id.cardDailyGrids)
        {
            startActivity(new Intent(this, DailyGridsActivity.class));
        } else if (v.getId() == R.id.cardMyFavourites)
        {
            startActivity(new Intent(this, FavouriteActivity.class));
        }
    }
}
