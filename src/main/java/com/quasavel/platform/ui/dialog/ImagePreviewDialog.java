/*
 * Full-screen dialog that pages through images loaded from a list of URLs, with a row of dots
 * marking the current page. setImageUrls builds one ImageView per URL, hands them to a ViewPager
 * adapter and rebuilds the dots. showPage then selects a page and shows the dialog. The page
 * listener shares the dot container with this class and enables only the dot of the selected page.
 * Tapping any image cancels the dialog.
 */
package com.quasavel.platform.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quasavel.platform.adapter.ViewPagerAdapter;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.ScreenUtils;
import com.quasavel.platform.util.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public final class ImagePreviewDialog extends Dialog {

    private static final String TAG = Dialog.class.getSimpleName();

    /**
     * Image loader callback that sets its page back to FIT_CENTER once the bitmap has loaded, so
     * the whole image fits inside the page.
     */
    private static final class ScaleTypeLoadingListener extends SimpleImageLoadingListener {

        private ImageView imageView;

        public ScaleTypeLoadingListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    private ViewPagerAdapter adapter;
    private ViewPager viewPager;
    /**
     * Package-private so the page listener can enable and disable the dots.
     */
    ViewGroup indicatorContainer;
    private List<String> imageUrls;
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it to the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new IndicatorPageListener(this);
    private DisplayImageOptions displayOptions;
    private Context context;

    public ImagePreviewDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        setContentView(R.layout.image_dialog);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicatorContainer = (ViewGroup) findViewById(R.id.page_indicator);

        viewPager.setOnPageChangeListener(pageChangeListener);
        displayOptions = ImageUtils.createLargeDisplayOptions();
        // Stretches the dialog window to the full screen width and height.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getWidth(context);
        lp.height = ScreenUtils.getHeight(context);
        getWindow().setAttributes(lp);
    }

    /**
     * Call setImageUrls with a non-null list first, because imageUrls.size() is read here. An
     * out-of-range page is ignored and the current page is shown. With 3 URLs, page 3 leaves the
     * selection as it is.
     */
    public final void showPage(int page) {
        if (page >= 0 && page < imageUrls.size()) {
            // Changing the page fires the page listener, which moves the enabled dot to match.
            viewPager.setCurrentItem(page);
        }

        super.show();
    }

    @SuppressLint("InflateParams")
    public final void setImageUrls(List<String> urls) {
        imageUrls = urls;

        if (imageUrls == null) {
            return;
        }

        List<View> pageViews = new ArrayList<View>();
        for (String image : imageUrls) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Loading is asynchronous. Each page appears empty until its bitmap arrives, and then
            // the listener resets its scale type.
            ImageLoader.getInstance().displayImage(image, iv, displayOptions, new ScaleTypeLoadingListener(iv));
            pageViews.add(iv);
            iv.setOnClickListener(new CancelOnClickListener(this));
        }

        adapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);

        // Clears the dots of any earlier call. A single image gets no dots, since one page needs
        // no indicator.
        indicatorContainer.removeAllViews();
        if (pageViews.size() > 1) {
            SLog.v(TAG, "setImageUrls pageView.size : " + pageViews.size());
            for (int i = 0; i < pageViews.size(); i++) {
                View v = LayoutInflater.from(context).inflate(R.layout.dot, null);
                // Only the first dot starts enabled, matching page 0 of the new adapter. With 3
                // URLs the row reads on, off, off.
                v.setEnabled(i==0);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                indicatorContainer.addView(v, lp);
            }
        }
    }
}
