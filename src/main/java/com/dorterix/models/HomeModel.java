/*
 * Holds one image's id, thumbnail URL and full image URL. It is Serializable so it can travel as
 * an Intent extra, and img_id is the key for favourites.
 */
package com.dorterix.models;

import java.io.Serializable;

public class HomeModel implements Serializable {

    private String img_id;
    private String img_thumb;
    private String image;

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getImg_thumb() {
        return img_thumb;
    }

    public void setImg_thumb(String img_thumb) {
        this.img_thumb = img_thumb;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
