/*
 * Gson model for a watch face's downloadable asset: its URL, MD5, size in bytes, version and
 * setting flag. toString joins all five for logging.
 */
package com.quasavel.platform.model;

import com.google.gson.annotations.SerializedName;

/**
 * 从服务端返回的JSON，经Gson解析为对应的WatchFaceAssetInfo对象
 * 包含表盘的基本信息（但不包含表盘预览信息）
 */
public class WatchFaceAssetInfo {

    /**
     * 表盘url
     */
    @SerializedName("url")
    public String url;

    /**
     * 表盘md5
     */
    @SerializedName("md5")
    public String md5;

    /**
     * 表盘大小，单位：字节
     */
    @SerializedName("size")
    public long size;

    /**
     * 表盘版本号
     */
    @SerializedName("version")
    public int versionCode;

    /**
     * Stored as a raw int; WatchFaceModel.toString, for one, treats the value 1 as true.
     */
    @SerializedName("support_setting")
    public int supportSetting;


    @Override
    public String toString(){
        // Each field is appended as name:value after ", "; null strings print as "null", e.g.
        // "url:null, md5:null, size:0, versionCode:0, supportSetting:0".
        String repr = "";
        repr += "url:" + url;
        repr += ", md5:" + md5;
        repr += ", size:" + size;
        repr += ", versionCode:" + versionCode;
        repr += ", supportSetting:" + supportSetting;
        return repr;
    }
}
