/*
 * Gson-mapped holder of one list, read from and written to the JSON key "category".
 */
package com.dorterix.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StyleModel implements Serializable {

    /**
     * Starts as an empty list, so the getter returns no null until a setter replaces it.
     */
    @Expose
    @SerializedName("category")
    private ArrayList<StyleListModel> styleListModelList = new ArrayList<>();

    public ArrayList<StyleListModel> getStyleListModelList() {
        return styleListModelList;
    }

    public void setStyleListModelList(ArrayList<StyleListModel> styleListModelList) {
        this.styleListModelList = styleListModelList;
    }
}
