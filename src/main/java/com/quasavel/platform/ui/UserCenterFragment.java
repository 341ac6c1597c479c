package com.quasavel.platform.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasavel.platform.adapter.WatchFaceAdapter;
import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.ui.dialog.ToastDialog;
import com.quasavel.platform.ui.view.MyListView;
import com.quasavel.platform.ui.view.WithScrollChangeListenerScrollView;
import com.quasavel.platform.usercenter.managers.SystemMessageManager;
import com.quasavel.platform.usercenter.managers.UserLoginManager;
import com.quasavel.platform.usercenter.managers.UserProfileManager;
import com.quasavel.platform.usercenter.managers.WatchFaceListManager;

import java.util.List;

/**
 * Shows the user header, the unread message count and the list of downloaded watch faces. Long
 * press enters an edit mode for deleting faces. Updates from listeners go through handler.
 */
public class UserCenterFragment extends BaseWatchFaceFragment {
    static final String TAG = UserCenterFragment.class.getSimpleName();
    /**
     * Created with the fragment, so it runs on the thread that builds it. Codes: 2 refreshes the
     * list, 3 shows a toast, 9 ends a delete, 11 sets the unread count.
     */
    Handler handler = new UserCenterHandler(this);
    WithScrollChangeListenerScrollView scrollView;
    /**
     * 已下载表盘列表
     */
    private MyListView downloadedListView;
    /**
     * 悬浮头部
     */
    View floatLayout;
    /**
     * 取消、删除表盘的布局
     */
    View bottomButtonLayout;
    /**
     * 编辑状态下取消
     */
    private Button cancelButton;
    /**
     * 编辑状态下删除
     */
    Button deleteButton;
    /**
     * 头像和用户名的布局
     */
    private View avatarNameLayout;
    /**
     * 用户头像
     */
    ImageView avatarImage;
    /**
     * 用户名
     */
    TextView userNameText;
    /**
     * 压缩状态的用户名
     */
    TextView userNameCompactText;
    /**
     * 系统消息布局
     */
    private View messageLayout;
    /**
     * 压缩状态下系统消息布局
     */
    private View messageLayoutCompact;
    /**
     * 未读消息数
     */
    TextView messageCountText;
    /**
     * 压缩状态下消息未读数
     */
    TextView messageCountCompactText;
    /**
     * 删除表盘过程中显示的对话框
     */
    ToastDialog deletingDialog;
    /**
     * 没有下载表盘提示
     */
    private View emptyLayout;
    /**
     * 下载表盘列表
     */
    WatchFaceAdapter watchFaceAdapter;
    /**
     * 滚动距离
     */
    int scrollDistance;
    /**
     * Shows the float header once the scroll reaches scrollDistance.
     */
    private WithScrollChangeListenerScrollView.ScrollChangeListener scrollListener = new FloatLayoutScrollListener(this);
    /**
     * 下载表盘列表的选择事件
     */
    private WatchFaceAdapter.OnItemActionListener adapterListener = new DownloadSelectionListener(this);
    /**
     * 下载表盘列表的长按点击事件
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new WatchFaceItemLongClickListener(this);
    /**
     * 下载表盘的监听
     */
    private WatchFaceActionListener downloadListener = new DownloadedWatchFaceListener(this);
    /**
     * 点击用户名的事件
     */
    private View.OnClickListener profileClickListener = new LoginClickListener(this);
    /**
     * 系统消息点击事件
     */
    private View.OnClickListener messageClickListener = new MessageClickListener(this);
    /**
     * 删除表盘的回调
     */
    WatchFaceListManager.DeleteCallback deleteCallback = new DataChangeCallback(this);
    private UserLoginManager.LoginResultListener loginListener = new UserInfoLoadListener(this);
    /**
     * 用户信息改变回调
     */
    private UserLoginManager.AvatarListener userInfoListener = new UserInfoCallback(this);
    /**
     * 检查系统消息回调
     */
    private SystemMessageManager.SystemMessageListener messageListener = new UserStatusCallback(this);
    /**
     * 保存用户头像的回调
     */
    private UserProfileManager.ProfileSaveListener avatarListener = new AvatarChangeCallback(this);

    /**
     * A null avatar or an empty name leaves that part of the header as it is, so a partial update
     * keeps the rest.
     */
    final void updateUserInfo(Bitmap avatar, String name) {
        if (avatar != null) {
            avatarImage.setImageBitmap(avatar);
        }

        if (!TextUtils.isEmpty(name)) {
            userNameText.setText(name);
            userNameCompactText.setText(name);
        }
    }

    /**
     * A null list counts as empty.
     */
    private void updateEmptyState(List<WatchFaceModel> models) {
        if (models == null || models.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while the fragment is detached, finishing or being removed, or before
     * onViewCreated has built the adapter.
     */
    final void refreshWatchFaces() {
        if (isFragmentActive() && watchFaceAdapter != null) {
            List<WatchFaceModel> models = WatchFaceListManager.getInstance().getWatchFaces();
            watchFaceAdapter.setModels(models);
            updateEmptyState(models);
        }
    }

    @Override
    protected final void refreshContent() {
        // Posted rather than run directly, so callbacks from any thread touch views only on the
        // handler's thread.
        handler.sendEmptyMessage(2);
    }

    @Override
    protected final void showMessage(String message) {
        // The toast is shown from the handler, which drops it if the fragment is unavailable by
        // then.
        Message handleMessage = handler.obtainMessage(3);
        handleMessage.obj = message;
        handler.sendMessage(handleMessage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_center, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the delete callback that DeleteClickListener registers on each delete.
        WatchFaceListManager.getInstance().setDeleteCallback(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // These listeners are removed while paused and added again in onResume.
        WatchFaceManager.getInstance().removeListener(downloadListener);
        UserLoginManager.getInstance().removeUserInfoListener(loginListener);
        UserLoginManager.getInstance().removeAvatarListener(userInfoListener);
        UserProfileManager.getInstance().removeSaveListener(avatarListener);
        SystemMessageManager.getInstance().removeListener(messageListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads first because download and login events sent while paused were not received.
        refreshWatchFaces();
        WatchFaceManager.getInstance().addListener(downloadListener);
        UserLoginManager.getInstance().addUserInfoListener(loginListener);
        UserLoginManager.getInstance().addAvatarListener(userInfoListener);
        UserProfileManager.getInstance().addSaveListener(avatarListener);

        if (UserLoginManager.getInstance().isLoggedIn()) {
            SLog.v(TAG, "onResume has logined");
            updateUserInfo(UserLoginManager.getInstance().getAvatar(), UserLoginManager.getInstance().getName());
            // The unread count comes back through messageListener as handler message 11.
            SystemMessageManager.getInstance().addListener(messageListener);
            SystemMessageManager.getInstance().requestUnreadCount();
            messageLayout.setVisibility(View.VISIBLE);
            messageLayoutCompact.setVisibility(View.VISIBLE);
        } else {
            SLog.v(TAG, "onResume has not logined");
            avatarImage.setImageResource(R.drawable.ic_default_avatar);
            userNameText.setText(R.string.log_in);
            userNameCompactText.setText(R.string.log_in);
            // INVISIBLE keeps the space the message layouts take, so the header does not shift
            // between logged-in and logged-out states.
            messageLayout.setVisibility(View.INVISIBLE);
            messageLayoutCompact.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // findChildView returns null while the fragment is not active, so these lookups rely on
        // the view being attached.
        scrollView = (WithScrollChangeListenerScrollView) findChildView(R.id.scrollview);
        downloadedListView = (MyListView) findChildView(R.id.listview_downloaded);
        floatLayout = findChildView(R.id.layout_float);
        bottomButtonLayout = findChildView(R.id.layout_bottom_btn);
        cancelButton = (Button) findChildView(R.id.btn_cancel);
        deleteButton = (Button) findChildView(R.id.btn_delete);
        avatarNameLayout = findChildView(R.id.layout_avatar_and_name);
        avatarImage = (ImageView) findChildView(R.id.iv_avatar);
        userNameText = (TextView) findChildView(R.id.tv_user_name_1);
        userNameCompactText = (TextView) findChildView(R.id.tv_user_name_2);
        messageLayout = findChildView(R.id.layout_message_1);
        messageLayoutCompact = findChildView(R.id.layout_message_2);
        messageCountText = (TextView) findChildView(R.id.tv_message_num_1);
        messageCountCompactText = (TextView) findChildView(R.id.tv_message_num_2);
        emptyLayout = findChildView(R.id.layout_no_download);

        // Scroll offset in pixels at which the float header appears.
        scrollDistance = getResources().getDimensionPixelSize(R.dimen.user_center_header_scroll_distance);
        scrollView.setScrollChangeListener(scrollListener);
        // Posted so the scroll to the top runs on a later turn of the message queue, after this
        // setup has finished.
        scrollView.post(new ScrollToTopRunnable(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        avatarNameLayout.setOnClickListener(profileClickListener);
        userNameCompactText.setOnClickListener(profileClickListener);
        messageLayout.setOnClickListener(messageClickListener);
        messageLayoutCompact.setOnClickListener(messageClickListener);

        // If this is skipped the adapter stays null, and refreshWatchFaces does nothing until it
        // is set.
        if (isFragmentActive()) {
            List<WatchFaceModel> models = WatchFaceListManager.getInstance().getWatchFaces();
            // getWatchFaces must not return null here, because toString is called on the result.
            SLog.d(TAG, models.toString());
            updateEmptyState(models);
            watchFaceAdapter = new WatchFaceAdapter(getActivity(), models);
            watchFaceAdapter.setOnItemActionListener(adapterListener);
            downloadedListView.setAdapter(watchFaceAdapter);
            downloadedListView.setOnItemLongClickListener(itemLongClickListener);
            downloadedListView.setOnItemClickListener(new WatchFaceItemClickListener(this));
        }
    }
}
