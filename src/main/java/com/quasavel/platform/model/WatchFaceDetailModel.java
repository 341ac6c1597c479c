/*
 * Serializable detail record for a watch face, filled by Gson: video URLs, image URL list, name,
 * description, author and download count. Every field starts non-empty-safe (empty strings, an
 * empty list, zero), which the field-by-field comparison in equals relies on. toString flattens
 * the record for logs.
 */
package com.quasavel.platform.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 表盘详情类
 */
public class WatchFaceDetailModel implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("video")
    public String videoUrl = "";

    @SerializedName("video_static")
    public String videoStaticUrl = "";

    /**
     * Starts as an empty list, so a response without an images key still compares and prints
     * without nulls.
     */
    @SerializedName("images")
    public List<String> imageUrls = new ArrayList<>();

    @SerializedName("display_name")
    public String displayName = "";

    @SerializedName("description")
    public String description = "";

    @SerializedName("author")
    public String author = "";

    @SerializedName("download_count")
    public int downloadCount = 0;

    /**
     * This overloads rather than overrides Object.equals, so it runs only when the argument's
     * static type is WatchFaceDetailModel; hash-based collections and Object-typed calls still
     * compare by identity.
     */
    public boolean equals(WatchFaceDetailModel anotherObj) {

        // A null argument returns false; otherwise all seven fields must match, and imageUrls
        // equality follows List.equals, so order counts: [a,b] does not equal [b,a].
        return null != anotherObj && videoUrl.equals(anotherObj.videoUrl)
                && videoStaticUrl.equals(anotherObj.videoStaticUrl) && imageUrls.equals(anotherObj.imageUrls)
                && displayName.equals(anotherObj.displayName)
                && description.equals(anotherObj.description)
                && author.equals(anotherObj.author)
                && downloadCount == anotherObj.downloadCount;
    }

    @Override
    public String toString() {
        String repr = "";
        repr += "video:" + videoUrl + ", videoStatic:" + videoStaticUrl;
        // Skips the image section when imageUrls is null, e.g. after Gson reads an explicit JSON
        // null.
        if (imageUrls != null) {
            repr += ", imageUrls:"; 
            for (String imgUrl : imageUrls) {
                // Each URL is followed by ";", so [a,b] prints as "imageUrls:a;b;".
                repr += imgUrl + ";";
            }
        }
        repr += ", displayName:" + displayName;
        repr += ", description:" + description;
        repr += ", author:" + author;
        repr += ", downloadCount:" + downloadCount;
        return repr;
    }

}
