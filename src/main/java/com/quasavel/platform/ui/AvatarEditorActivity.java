/*
 * Shows a photo, given by file path in the "photo_path" extra, in an AvatarClipView under the
 * shared header, with a black container and a visible save button. The bitmap is decoded to a size
 * based on the screen before it reaches the view.
 */
package com.quasavel.platform.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.ScreenUtils;
import com.quasavel.platform.ui.view.AvatarClipView;
import com.quasavel.platform.util.BitmapFileDecoder;

public class AvatarEditorActivity extends CommonHeaderActivity {
    static final String TAG = AvatarEditorActivity.class.getSimpleName();
    AvatarClipView clipView;
    private HeaderListener headerListener = new AvatarEditorCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because it sets the header frame that inflateContent,
        // setTitle and the header setters use.
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_avatar_editor);
        setTitle(R.string.mine);
        setContainerBackground();
        updateRightButton();
        resetRightBackground();
        setHeaderListener(headerListener);
        clipView = (AvatarClipView) findViewById(R.id.avatar_clip_view);
        String path = getIntent().getStringExtra("photo_path");
        if (!TextUtils.isEmpty(path)) {
            // For a 1080x1920 screen, the decoder gets a target of 1080 by 1728, which is 90% of
            // the height.
            Bitmap bmp = BitmapFileDecoder.decodeSampledBitmap(path, ScreenUtils.getWidth(this),
                    (int) (ScreenUtils.getHeight(this) * 0.9));
            clipView.setImageBitmap(bmp);
        }
    }
}
