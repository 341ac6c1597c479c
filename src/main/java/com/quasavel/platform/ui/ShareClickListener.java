/*
 * Shares the current watch face using text built from a format string, its display name and a
 * store address for this app's package. It first looks up the watch face image in the image
 * loader's disk cache. The cached file is copied to the same path plus ".jpg" and shared as a file
 * URI only if the copy exists. A missing cache entry, a missing copy or FileNotFoundException
 * falls back to a text-only share. With no watch face, nothing is shared and the click is only
 * logged.
 */
package com.quasavel.platform.ui;

import android.net.Uri;
import android.view.View;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.FileUtils;
import com.quasavel.platform.common.util.SLog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

final class ShareClickListener implements View.OnClickListener {
    final DetailActivity activity;

    ShareClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starts true and is cleared only once the image share has begun, so every failed image
        // path ends in the text share.
        boolean shareWithoutImage = true;
        if (activity.watchFace != null) {
            String shareContent = String.format(activity.getResources().getString(
                            R.string.share_content_format),
                    activity.watchFace.displayName, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            SLog.v(DetailActivity.TAG, "share content: " + shareContent);
            File localFile = ImageLoader.getInstance().getDiskCache().get(activity.watchFace.imageUrl);
            if (localFile != null && localFile.exists()) {
                String localFilePath = localFile.getAbsolutePath();
                // For example, a cache file at /cache/abc is copied to /cache/abc.jpg.
                String shareImageFilePath = localFilePath + ".jpg";
                SLog.v(DetailActivity.TAG, "share file oldpath: " + localFilePath);
                try {
                    FileUtils.copyFile(new FileInputStream(localFile), shareImageFilePath);
                    if (new File(shareImageFilePath).exists()) {
                        shareWithoutImage = false;
                        SLog.v(DetailActivity.TAG, "share with image");
                        DetailActivity.shareImage(activity, Uri.parse("file://" + shareImageFilePath), shareContent);
                    }
                } catch (FileNotFoundException e) {
                    SLog.e(DetailActivity.TAG, "", e);
                }
            }
            if (shareWithoutImage) {
                DetailActivity.shareText(activity, shareContent);
            }
        }
        SLog.v(DetailActivity.TAG, "share button clicked");
    }
}
