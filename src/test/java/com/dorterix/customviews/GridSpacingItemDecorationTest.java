/*
 * Robolectric tests that lay out three favourites in a 400 by 2000 px two-column RecyclerView and
 * collect the offsets GridSpacingItemDecoration gives each laid-out child, with and without
 * outer-edge spacing.
 */
package com.dorterix.customviews;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorterix.adapter.FavouriteAdapter;
import com.dorterix.dbhelper.FavouriteModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest
{

    // Offsets of the three cells of a two-column grid spaced by 10 px.
    private static List<Rect> offsets(boolean includeEdge)
    {
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), 2));
        // Three items put two cells in the first row and one in the second, so both columns and a
        // second row are covered.
        grid.setAdapter(new FavouriteAdapter(new ArrayList<>(Arrays.asList(new FavouriteModel(), new FavouriteModel(), new FavouriteModel())), null));
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // Children are only created by layout; without it getChildCount would be zero and the list
        // would be empty.
        grid.layout(0, 0, 400, 2000);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, 10, includeEdge, 0);
        List<Rect> offsets = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++)
        {
            Rect rect = new Rect();
            decoration.getItemOffsets(rect, grid.getChildAt(i), grid, null);
            offsets.add(rect);
        }
        return offsets;
    }

    @Test
    public void spacesBetweenCellsOnly()
    {
        // The 10 px gap is split 5 and 5 between the two columns, and only cells below the first
        // row get 10 px on top, as the third cell shows.
        assertEquals(Arrays.asList(new Rect(0, 0, 5, 0), new Rect(5, 0, 0, 0), new Rect(0, 10, 5, 0)), offsets(false));
    }

    @Test
    public void spacesOuterEdgesToo()
    {
        // With edges, the outer sides and every bottom get the full 10 px, and row two's top stays
        // 0 because row one's bottom already spaces it.
        assertEquals(Arrays.asList(new Rect(10, 10, 5, 10), new Rect(5, 10, 10, 10), new Rect(10, 0, 5, 10)), offsets(true));
    }
}
