/*
 * Turns a JSON array of objects into HomeModel items, copying each object's img_id, img_thumb and
 * image strings.
 */
package com.dorterix.rest;

import com.dorterix.models.HomeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseParser {

    public static ArrayList<HomeModel> parseDashboardData(JSONArray jsonArray) {
        JSONObject cat_object;
        ArrayList<HomeModel> homeModelArrayList = new ArrayList<>();
        // One try wraps the whole loop, so the first failing element stops parsing. For example,
        // if element 2 of 3 lacks "image", the returned list holds only element 1.
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                cat_object = jsonArray.getJSONObject(i);
                HomeModel homeModel = new HomeModel();
                homeModel.setImg_id(cat_object.getString("img_id"));
                homeModel.setImg_thumb(cat_object.getString("img_thumb"));
                homeModel.setImage(cat_object.getString("image"));

                homeModelArrayList.add(homeModel);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeModelArrayList;
    }


}
