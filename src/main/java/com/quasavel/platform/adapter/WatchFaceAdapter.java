/*
 * Adapter for a list of watch faces. Each row shows the model's name, cover, download time, size
 * in MB and an action area that depends on its status, and the adapter supports a multi-select
 * edit mode. Each bind attaches a fresh ButtonClickListener and, in edit mode, a fresh
 * CheckClickListener that carries the current position. Both listeners call back through
 * OnItemActionListener, and CheckClickListener edits selectedModels directly, which is why that
 * list and the listener field are package-private. Switching edit mode or replacing the model list
 * refreshes every visible row.
 */
package com.quasavel.platform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.ui.view.AnimationImageView;
import com.quasavel.platform.util.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WatchFaceAdapter extends BaseAdapter {
    final static String TAG = WatchFaceAdapter.class.getSimpleName();

    // Watchface Item点击监听
    public interface OnItemActionListener {
        // 点击事件
        void onButtonClick(int position);
        // 多选操作
        void onSelectionChanged(int count);
    }

    // 多选模式
    private boolean editMode;
    // watchface列表
    private List<WatchFaceModel> models;
    // 多选模式下选中的watchface
    List<WatchFaceModel> selectedModels = new ArrayList<WatchFaceModel>();

    // context
    private Context context;
    // inflater
    private LayoutInflater inflater;
    // display options
    private DisplayImageOptions displayOptions;
    // 监听
    OnItemActionListener listener;

    /**
     * Returns the live selection list, not a copy, so callers see later toggles and the clearing
     * done by setEditMode.
     */
    public List<WatchFaceModel> getSelectedModels() {
        return selectedModels;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * A null context falls back to the application context; the small display options are created
     * once and shared by every row.
     */
    public WatchFaceAdapter(Context context, List<WatchFaceModel> models) {
        if (context != null) {
            this.context = context;
        } else {
            this.context = PlatformApplication.getAppContext();
        }

        this.models = models;
        inflater = LayoutInflater.from(this.context);
        displayOptions = ImageUtils.createSmallDisplayOptions();
    }

    public void setModels(List<WatchFaceModel> models) {
        // notifyDataSetChanged runs even when the same list is passed again, so a caller that
        // mutated the list in place can call this to redraw.
        if (models != this.models) {
            this.models = models;
        }

        notifyDataSetChanged();
    }

    /**
     * The selection is cleared both when entering and when leaving edit mode, so each edit session
     * starts empty; the selection-count callback is not fired here.
     */
    public void setEditMode(boolean mode) {
        editMode = mode;
        selectedModels.clear();
        notifyDataSetChanged();
    }

    static final class WatchFaceViewHolder {
        public ImageView coverImage;
        public TextView nameText;
        public TextView downloadTimeText;
        public TextView sizeText;
        public View buttonLayout;
        public ImageView buttonIcon;
        public ImageView startIcon;
        public ProgressBar progressBar;
        public AnimationImageView pendingAnimation;
        public View checkButton;
    }

    @Override
    public int getCount() {
        return ( models != null ) ? models.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return ( models != null ) ? models.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        WatchFaceViewHolder holder = null;
        if (view == null) {
            // The row is inflated without a parent, as in the message adapter, and its holder is
            // kept under the shared tag key.
            view = inflater.inflate(R.layout.user_center_watchface_item, null);
            holder = new WatchFaceViewHolder();
            holder.coverImage = (ImageView) view.findViewById(R.id.iv_watchface_cover);
            holder.nameText = (TextView) view.findViewById(R.id.tv_watchface_name);
            holder.downloadTimeText = (TextView) view.findViewById(R.id.tv_download_time);
            holder.sizeText = (TextView) view.findViewById(R.id.tv_size);
            holder.buttonIcon = (ImageView) view.findViewById(R.id.iv_button_icon);
            holder.buttonLayout = view.findViewById(R.id.layout_button);
            holder.startIcon = (ImageView) view.findViewById(R.id.iv_start_icon);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progress);
            holder.pendingAnimation = (AnimationImageView) view.findViewById(R.id.animation_pending);
            holder.checkButton = view.findViewById(R.id.btn_check);

            view.setTag(R.id.tag_view_holder, holder);
        } else {
            holder = (WatchFaceViewHolder) view.getTag(R.id.tag_view_holder);
        }

        if (models != null) {
            final WatchFaceModel model = models.get(position);
            if (model != null) {
                // A new listener is attached on every bind because a recycled row may now stand
                // for a different position.
                holder.buttonLayout.setOnClickListener(new ButtonClickListener(this, position));

                // 名称、图片
                holder.nameText.setText(model.displayName);

                if ( TextUtils.isEmpty(model.imageUrl) ) {
                    // With no image URL, a positive local resource id is used, otherwise the
                    // default drawable; for example, an empty imageUrl with coverResId 0 shows
                    // default_small.
                    int imgId = model.coverResId > 0 ? model.coverResId : R.drawable.default_small;
                    holder.coverImage.setImageResource(imgId);
                } else {
                    ImageLoader.getInstance().displayImage(model.imageUrl, holder.coverImage, displayOptions);
                }

                // 下载时间
                holder.downloadTimeText.setText(model.formatTimestamp("yyyy-MM-dd HH:mm"));

                // 大小
                holder.sizeText.setText(model.formatSize(WatchFaceModel.SizeUnit.MB));

                // In edit mode the checkbox replaces the action area. Its checked state is
                // restored from selectedModels by equals, so a recycled row does not show another
                // item's check.
                if (editMode) {
                    holder.checkButton.setVisibility(View.VISIBLE);

                    boolean checked = selectedModels.contains(model);
                    holder.checkButton.setSelected(checked);

                    // 隐藏状态
                    holder.buttonLayout.setVisibility(View.GONE);

                    holder.checkButton.setOnClickListener(new CheckClickListener(this, holder, model, position));

                    SLog.v(TAG, "updateNoStatusUi item " + position + "isChecked:" + holder.checkButton.isSelected());
                } else {
                    holder.checkButton.setVisibility(View.GONE);

                    // 显示状态
                    holder.buttonLayout.setVisibility(View.VISIBLE);
                }

                // These defaults are a download icon with every indicator hidden, and each case
                // turns on only what its status needs. For example, PAUSED shows the progress bar
                // at downloadProgress plus the start icon with the button hidden, DOWNLOADED shows
                // the button with the apply icon, PENDING and APPLYING show only the pending
                // animation, and any unmatched status leaves everything hidden. The status must
                // not be null, because a switch on a null enum throws NullPointerException.
                int buttonIconId = R.drawable.download;
                int progressVisibility = View.GONE;
                int buttonVisibility = View.GONE;
                int startIconVisibility = View.GONE;
                boolean showPending = false;

                switch (model.status) {
                    case NOT_DOWNLOADED:
                        buttonVisibility = View.VISIBLE;
                        break;
                    case DOWNLOADING:
                        holder.progressBar.setProgress(model.downloadProgress);
                        progressVisibility = View.VISIBLE;
                        break;
                    case PAUSED:
                        holder.progressBar.setProgress(model.downloadProgress);  // 暂停下载也显示进度
                        progressVisibility = View.VISIBLE;
                        startIconVisibility = View.VISIBLE;
                        break;
                    case PENDING:
                        showPending = true;
                        break;
                    case DOWNLOADED:
                        buttonIconId = R.drawable.apply;
                        buttonVisibility = View.VISIBLE;
                        break;
                    case APPLYING:
                        showPending = true;
                        break;
                    case APPLYED:
                        buttonIconId = R.drawable.applied;
                        buttonVisibility = View.VISIBLE;
                        break;
                    case SETABLE:
                        buttonIconId = R.drawable.setting;
                        buttonVisibility = View.VISIBLE;
                        break;
                    case NEED_UPDATE:
                        buttonIconId = R.drawable.update;
                        buttonVisibility = View.VISIBLE;
                        break;
                    default:
                        break;
                }

                // The drawable changes only when the button is shown; a hidden button keeps its
                // old drawable, which is not visible.
                if (buttonVisibility == View.VISIBLE) {
                    holder.buttonIcon.setImageResource(buttonIconId);
                }

                // All three visibilities are applied for every status, so a recycled row never
                // keeps an earlier item's progress bar or icons.
                holder.buttonIcon.setVisibility(buttonVisibility);
                holder.startIcon.setVisibility(startIconVisibility);
                holder.progressBar.setVisibility(progressVisibility );

                // The animation is started or stopped on every bind, so a recycled row stops
                // animating once its item leaves the pending or applying state.
                if (showPending) {
                    holder.pendingAnimation.setVisibility(View.VISIBLE);
                    holder.pendingAnimation.startLoading();
                } else {
                    holder.pendingAnimation.setVisibility(View.GONE);
                    holder.pendingAnimation.stopLoading();
                }
            }
        }
        return view;
    }
}
