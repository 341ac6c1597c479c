/*
 * Watch face record that pairs server fields parsed by Gson (package, name, image, version,
 * setting flag, source, sort index) with runtime download state kept in volatile fields and a
 * Future guarded by the object's monitor. Status names the stages of a face's lifecycle; SOURCE
 * maps the source string to a category. copyFrom refreshes only the server-provided display fields
 * from a newer copy, and compareTo orders faces by sortIndex for list display. formatSize and
 * formatTimestamp render size and download start time for the UI.
 */
package com.quasavel.platform.model;

import com.google.gson.annotations.SerializedName;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.concurrent.Future;

/**
 * 从服务端返回的JSON，经Gson解析成对应的WatchfaceModel对象
 */
public final class WatchFaceModel implements Comparable<WatchFaceModel> {


    /**
     * Lifecycle states of a face; this class only starts at NOT_DOWNLOADED and defines no
     * transitions.
     */
    public static enum Status {
        /**未下载*/
        NOT_DOWNLOADED,
        /**需要升级*/
        NEED_UPDATE,
        /**待下载*/
        PENDING,
        /**下载中*/
        DOWNLOADING,
        /**暂停*/
        PAUSED,
        /**已下载*/
        DOWNLOADED,
        /**应用中*/
        APPLYING,
        /**已应用*/
        APPLYED,
        /**可应用*/
        SETABLE
    }

    /**
     * MB is the only unit, so formatSize always divides by 1024 twice.
     */
    public static enum SizeUnit {
        MB
    }

    /**表盘来源*/
    public static enum SOURCE {
        /**
         * Each constant carries the string toString returns; NONE's string is empty.
         */
        NONE(""),
        FEATURED("featured"),
        CONTRUBUTED("contributed"),
        USERSELF("u");
        private String mDesc;
        private SOURCE(String arg) {mDesc = arg;}
        /**
         * val must be non-null. "featured" and "contributed" match ignoring case, while USERSELF
         * needs a lowercase "u" prefix: "FEATURED" gives FEATURED, "u42" gives USERSELF, "U42" and
         * "other" give NONE.
         */
        public static SOURCE parse(String val) {
            return val.equalsIgnoreCase("featured") ? FEATURED
                    : val.equalsIgnoreCase( "contributed") ? CONTRUBUTED
                    : val.startsWith("u") ? USERSELF
                    : NONE;
        }

        @Override
        public final String toString() {
            return mDesc;
        }
    }
    /*------------------Json保存字段---------------------*/
    /**
     * 表盘包名
     */
    @SerializedName("package")
    public String packageName;

    /**
     * 表盘名称
     */
    @SerializedName("display_name")
    public String displayName;

    /**
     * 表盘缩略图
     */
    @SerializedName("image")
    public String imageUrl;

    /**
     * 版本号
     */
    @SerializedName("version")
    public int versionCode;

    /**
     * toString prints this as a boolean, true only for 1.
     */
    @SerializedName("support_setting")
    public int supportSetting;

    /**
     * 表盘来源
     */
    @SerializedName("source")
    public String source;

    /**
     * The only key used by compareTo.
     */
    @SerializedName("sort_index")
    public int sortIndex;
    /*------------------需要运行时保存或加载的变量---------------------*/
    /**
     * 表盘资源大小
     */
    public volatile long size; //单位：字节
    /**
     * 当前下载进度
     */
    public volatile int downloadProgress;
    /**
     * 加载的重试次数
     */
    public volatile int retryCount;
    /**
     * 下载开始的时间
     */
    public volatile long timestamp;
    /**
     * 表盘当前状态
     */
    public volatile Status status = Status.NOT_DOWNLOADED;
    /**是否应用设置*/
    public volatile int applyState;
    /**
     * 表盘版本号
     */
    public volatile int installedVersion;

    /**
     * 是否选中
     */
    public volatile boolean selected;

    /**
     * 内置表盘的封面图资源id，服务端表盘为0
     */
    public int coverResId;

    /**
     * 服务端已不再提供该表盘（列表、详情或资源返回404）
     */
    public volatile boolean unpublished;

    /**
     * Accessed only through the synchronized getter and setter, so reads and writes share this
     * object's lock instead of volatile.
     */
    private Future<Void> downloadFuture;

    /**
     * size is in bytes; MB divides by 1024 twice, e.g. 1,572,864 bytes gives "1.50MB".
     * String.format uses the default locale, so the decimal separator can be a comma.
     */
    public final String formatSize(SizeUnit unit) {
        float val = size;
        switch (unit) {
            case MB:
                val = size / 1024f / 1024f; //convert to MB
                break;
            // Unreachable while MB is the only constant.
            default:
                break;
        }
        return String.format("%.2f%s", val, unit.toString());
    }


    /**
     * A new SimpleDateFormat per call, since that class is not thread-safe; the pattern follows
     * SimpleDateFormat syntax and timestamp is read as epoch milliseconds.
     */
    public final String formatTimestamp(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(timestamp));
    }

    public final synchronized Future<Void> getDownloadFuture() {
        return downloadFuture;
    }

    public final synchronized void setDownloadFuture(Future<Void> downloadFuture) {
        this.downloadFuture = downloadFuture;
    }

    /**
     * Copies only the five display fields from the given model. packageName, source and all
     * runtime state (status, progress, installed version and so on) stay as they are on this
     * instance.
     */
    public final void copyFrom(WatchFaceModel model) {

        this.displayName = model.displayName;
        this.imageUrl = model.imageUrl;
        this.versionCode = model.versionCode;
        this.supportSetting = model.supportSetting;
        this.sortIndex = model.sortIndex;
    }

    public final boolean isUnpublished() {
        return unpublished;
    }

    public final boolean isApplied() {
        // Only the value 1 counts as applied; 0 and any other value read as not applied.
        return this.applyState == 1;
    }

    /**
     * Ascending by sortIndex via subtraction, e.g. 3 against 7 gives -4. A null argument gives -1,
     * so this object sorts before null.
     */
    @Override
    public final int compareTo(WatchFaceModel another) {

        if (another == null) {
            return -1;
        }

        return sortIndex - another.sortIndex;
    }


    @Override
    public final String toString() {
        // supportSetting prints as true only when it equals 1; the runtime fields are left out.
        String repr = "";
        repr += "packageName:" + packageName;
        repr += ", displayName:" + displayName;
        repr += ", imagerUrl:" + imageUrl;
        repr += ", newestVersionCode:" + versionCode;
        repr += ", supportSetting:" + (supportSetting == 1);
        repr += ", source:" + source;
        repr += ", sort index:" + sortIndex;

        return repr;
    }
}
