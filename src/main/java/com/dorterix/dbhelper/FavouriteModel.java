package com.dorterix.dbhelper;

import com.dorterix.models.HomeModel;

/**
 * A row of the favourites table: the same image fields as the grid's HomeModel.
 */
public class FavouriteModel extends HomeModel {
}
