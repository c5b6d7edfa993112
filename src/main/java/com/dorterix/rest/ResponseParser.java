/*
 * Builds a list of HomeModel objects from a JSON array, copying each element's img_id, img_thumb
 * and image strings in order.
 */
package com.dorterix.rest;

import com.dorterix.models.HomeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseParser {

    public static ArrayList<HomeModel> parseDashboardData(JSONArray jsonArray) {
        JSONObject imageObject;
        ArrayList<HomeModel> homeModelArrayList = new ArrayList<>();
        // Any failure, such as a missing key, ends parsing; the returned list then keeps only
        // entries read before it, and is empty for a null array.
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                imageObject = jsonArray.getJSONObject(i);
                HomeModel homeModel = new HomeModel();
                homeModel.setImg_id(imageObject.getString("img_id"));
                homeModel.setImg_thumb(imageObject.getString("img_thumb"));
                homeModel.setImage(imageObject.getString("image"));

                homeModelArrayList.add(homeModel);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeModelArrayList;
    }


}
