/*
 * Gson model for a banner entry: an image URL, a type string, a package name, a URL and a source.
 * toString renders all five fields for logs.
 */
package com.quasavel.platform.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerImageModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Known values for type. Nothing in this class compares type with them.
     */
    public final static String TRAGET_TYPE_DETAIL = "detail";
    public final static String TRAGET_TYPE_EXTERNAL = "external";
    public final static String TRAGET_APK = "apk";

    @SerializedName("image")
    public String imageUrl;

    @SerializedName("type")
    public String type;

    /**
     * The JSON key is the Java keyword "package", so it maps to packageName.
     */
    @SerializedName("package")
    public String packageName;

    @SerializedName("url")
    public String url;

    @SerializedName("source")
    public String source;

    @Override
    public String toString(){
        // Writes name:value pairs separated by commas, with null fields printed as "null", e.g.
        // "imageUrl:a,type:detail,package:null,url:b,source:null".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("imageUrl:");
        stringBuilder.append(imageUrl);
        stringBuilder.append(",");

        stringBuilder.append("type:");
        stringBuilder.append(type);
        stringBuilder.append(",");

        stringBuilder.append("package:");
        stringBuilder.append(packageName);
        stringBuilder.append(",");

        stringBuilder.append("url:");
        stringBuilder.append(url);
        stringBuilder.append(",");

        stringBuilder.append("source:");
        stringBuilder.append(source);

        return stringBuilder.toString();
    }
}
