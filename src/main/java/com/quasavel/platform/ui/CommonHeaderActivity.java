/*
 * Gives a screen a header with a left button, title and right button above a content area.
 * Subclasses call onCreate first, which sets the frame layout and looks up the header views. They
 * then put their own layout into the content area with inflateContent and adjust the header.
 * Clicks on the three header views go to listener objects built around this activity.
 * setHeaderListener stores the HeaderListener in a field those objects can reach and binds the
 * clicks again.
 */
package com.quasavel.platform.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavel.platform.awchina.R;

public class CommonHeaderActivity extends Activity {
    private View headerLayout;
    private View containerLayout;
    private Button leftButton;
    private TextView titleView;
    private Button rightButton;
    private View leftLayout;
    private View rightLayout;
    HeaderListener listener;

    /**
     * 设置点击事件
     */
    private void setupClicks() {
        // Each call makes new listener instances, so calling it again replaces the earlier ones.
        leftButton.setOnClickListener(new HeaderBackClickListener(this));
        titleView.setOnClickListener(new HeaderTitleClickListener(this));
        rightButton.setOnClickListener(new HeaderActionClickListener(this));
    }

    /**
     * 添加内容正文
     *
     * @param layout 正文的layout
     */
    public final void inflateContent(int layout) {
        LinearLayout contentRoot = (LinearLayout) findViewById(R.id.content);
        LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated with no parent, so the parameters on its root are dropped and
        // replaced by MATCH_PARENT in both directions.
        contentRoot.addView(inflater.inflate(layout, null), new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置监听器
     */
    public final void setHeaderListener(HeaderListener l) {
        listener = l;
        // Setting the field before binding means the listener objects are created after the new
        // HeaderListener is in place.
        setupClicks();
    }

    /**
     * 设置右上角按钮是否可用
     */
    public final void setRightEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
    }

    /**
     * 更新设置右上角按钮文字
     */
    public final void updateRightButton() {
        String title = getResources().getString(R.string.save);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(title);
        // The right padding, read from a dimension resource, is applied only when the save text is
        // non-empty; empty text gets no padding.
        if (TextUtils.isEmpty(title)) {
            rightButton.setPadding(0, 0, 0, 0);
        } else {
            int padding = getResources().getDimensionPixelSize(R.dimen.common_header_right_btn_margin_right);
            rightButton.setPadding(0, 0, padding, 0);
        }
    }

    public final void resetRightBackground() {
        rightButton.setVisibility(View.VISIBLE);
        // A background resource of 0 removes the button's background.
        rightButton.setBackgroundResource(0);
    }

    public final void setContainerBackground() {
        containerLayout.setBackgroundColor(Color.BLACK);
    }

    /**
     * 按钮点击回调接口
     */
    public interface HeaderListener {
        void onRightButtonClick();

        void onLeftButtonClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_header);
        leftButton = (Button) findViewById(R.id.common_heaader_left_btn);
        rightButton = (Button) findViewById(R.id.common_heaader_right_btn);
        rightLayout = findViewById(R.id.common_heaader_right_layout);
        leftLayout = findViewById(R.id.common_heaader_left_layout);
        titleView = (TextView) findViewById(R.id.common_header_title);
        headerLayout = findViewById(R.id.common_header_layout);
        containerLayout = findViewById(R.id.layout_container);
        // Clicks are bound here before any HeaderListener is set, so listener can still be null
        // until setHeaderListener is called.
        setupClicks();
    }

    @Override
    public void setTitle(int titleId) {
        // Overridden to write the header's title view instead of the window title. It needs
        // onCreate to have looked up titleView first.
        titleView.setText(getResources().getString(titleId));
    }
}
