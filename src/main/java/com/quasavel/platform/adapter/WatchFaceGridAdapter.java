/*
 * Grid adapter for watch faces. Each cell shows the model's name and cover, a button, start icon,
 * progress bar and pending animation that depend on its status, a selected or plain card
 * background, and an optional rectangular backdrop chosen by layoutStyle. Each bind attaches a
 * fresh WatchFaceItemClickListener built from this adapter and the cell position. setModels
 * refreshes the grid, but setLayoutStyle does not, so a new style appears only as cells are
 * rebound.
 */
package com.quasavel.platform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.ui.view.AnimationImageView;
import com.quasavel.platform.util.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WatchFaceGridAdapter extends BaseAdapter {
    static final String TAG = WatchFaceGridAdapter.class.getSimpleName();

    private List<WatchFaceModel> models;
    private Context context;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    /**
     * Only the exact string "rect" turns the rectangular background on; this default and any other
     * value hide it.
     */
    private String layoutStyle = "unknown";

    public interface GridItemClickListener {
        void onItemClick(int position);
    }

    GridItemClickListener listener;

    public void setOnItemClickListener(GridItemClickListener listener) {
        this.listener = listener;
    }

    public void setLayoutStyle(String layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    /**
     * The grid view is used only to obtain a context; if it is null, the adapter falls back to the
     * application context.
     */
    public WatchFaceGridAdapter(GridView gridView, List<WatchFaceModel> models) {
        if (gridView != null) {
            this.context = gridView.getContext();
        } else {
            this.context = PlatformApplication.getAppContext();
        }

        this.models = models;
        inflater = LayoutInflater.from(this.context);
        displayOptions = ImageUtils.createSmallDisplayOptions();
    }

    public void setModels(List<WatchFaceModel> models) {
        // notifyDataSetChanged runs even for the same list, so in-place changes can be redrawn
        // through this call.
        if (models != this.models) {
            this.models = models;
        }

        notifyDataSetChanged();
    }

    private static final class GridViewHolder {
        public ImageView coverImage;
        public TextView nameText;
        public View maskView;
        public ImageView buttonIcon;
        public ImageView startIcon;
        public ProgressBar progressBar;
        public View button;
        public View rectBackground;
        public AnimationImageView pendingAnimation;
        public View container;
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
        GridViewHolder holder = null;
        if (view == null) {
            // The cell is inflated without a parent, and its holder is kept under the shared tag
            // key for reuse.
            view = inflater.inflate(R.layout.watchface_item, null);
            holder = new GridViewHolder();
            holder.coverImage = (ImageView) view.findViewById(R.id.cover);
            holder.nameText = (TextView) view.findViewById(R.id.name);
            holder.maskView = view.findViewById(R.id.mask);
            holder.buttonIcon = (ImageView) view.findViewById(R.id.button_icon);
            holder.startIcon = (ImageView) view.findViewById(R.id.start_icon);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progress);
            holder.rectBackground = view.findViewById(R.id.rect_bg);
            holder.button = view.findViewById(R.id.button);
            holder.pendingAnimation = (AnimationImageView) view.findViewById(R.id.pending);
            holder.container = view.findViewById(R.id.container);

            view.setTag(R.id.tag_view_holder, holder);
        } else {
            holder = (GridViewHolder) view.getTag(R.id.tag_view_holder);
        }

        if (models != null) {
            WatchFaceModel model = models.get(position);
            if (model != null) {
                // A new listener is attached per bind because a recycled cell may now stand for a
                // different position.
                holder.button.setOnClickListener(new WatchFaceItemClickListener(this, position));
                holder.nameText.setText(model.displayName);
                int bgVisibility = View.GONE;
                // layoutStyle must not be null, since equals is called on it; after
                // setLayoutStyle(null), this line would throw.
                if (layoutStyle.equals("rect")) {
                    bgVisibility = View.VISIBLE;
                }
                holder.rectBackground.setVisibility(bgVisibility);

                // 图片
                if ( TextUtils.isEmpty(model.imageUrl) ) {
                    // No image URL means a positive local resource id is used, otherwise the
                    // default; for example, coverResId 0 gives default_small.
                    int imgId = model.coverResId > 0 ? model.coverResId : R.drawable.default_small;
                    holder.coverImage.setImageResource(imgId);
                } else {
                    ImageLoader.getInstance().displayImage(model.imageUrl, holder.coverImage, displayOptions);
                }

                // This is the same status table as the list adapter, starting from a download icon
                // with everything hidden. For example, NEED_UPDATE shows the button with the
                // update icon, DOWNLOADING shows only the progress bar, and PAUSED adds the start
                // icon to the progress bar.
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

                // The background is chosen on every bind from model.selected, so a recycled cell
                // does not keep a previous item's highlight.
                int bgId = R.drawable.card;
                if (model.selected) {
                    bgId = R.drawable.card_selected;
                }
                holder.container.setBackgroundResource(bgId);

                // The icon changes only when the button is visible; a hidden button keeps its old
                // drawable.
                if (buttonVisibility == View.VISIBLE) {
                    holder.buttonIcon.setImageResource(buttonIconId);
                }

                holder.buttonIcon.setVisibility(buttonVisibility);
                holder.startIcon.setVisibility(startIconVisibility);
                holder.progressBar.setVisibility(progressVisibility );

                // The animation is started or stopped on every bind, so a recycled cell does not
                // keep animating after its item leaves the pending or applying state.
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
