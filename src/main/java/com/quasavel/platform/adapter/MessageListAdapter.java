/*
 * List adapter for user messages. It inflates one row layout and caches the two text views in a
 * holder stored on the row under a tag key. On each bind it writes the message text and its
 * creation time as yyyy-MM-dd HH:mm:ss, and picks the title or detail color from the unread flag.
 * A null message list shows as an empty list.
 */
package com.quasavel.platform.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.usercenter.model.Messages;

import java.util.List;

@SuppressLint("InflateParams")
public final class MessageListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Messages> messages;

    private final class MessageViewHolder {
        public TextView contentText;
        public TextView timeText;
    }

    /**
     * A null context falls back to the application context, which only exists after
     * PlatformApplication.onCreate has run.
     */
    public MessageListAdapter(Context context, List<Messages> messages) {
        if (context != null) {
            this.context = context;
        } else {
            this.context = PlatformApplication.getAppContext();
        }

        this.messages = messages;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return ( messages != null ) ? messages.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return ( messages != null ) ? messages.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        // Rows have no stable ids, so the position serves as the id.
        return position;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        MessageViewHolder holder = null;
        if (view == null) {
            // The row is inflated without a parent, so its root layout parameters are not applied;
            // the class suppresses the lint warning for this.
            view = inflater.inflate(R.layout.activity_message_list_item, null);
            holder = new MessageViewHolder();
            holder.contentText = (TextView) view.findViewById(R.id.tv_message);
            holder.timeText = (TextView) view.findViewById(R.id.tv_send_time);
            // The holder is stored under a dedicated id key rather than with setTag(Object), which
            // leaves the plain tag free.
            view.setTag(R.id.tag_view_holder, holder);
        } else {
            holder = (MessageViewHolder) view.getTag(R.id.tag_view_holder);
        }

        if (messages != null) {
            Messages model = messages.get(position);
            // A null entry leaves a recycled row showing whatever it was last bound to.
            if (model != null) {
                holder.contentText.setText(model.mContent);
                holder.timeText.setText(model.getCreateTime("yyyy-MM-dd HH:mm:ss"));
                // The color is set on both branches because rows are recycled and would otherwise
                // keep an earlier message's color.
                if (model.mUnRead) holder.contentText.setTextColor(context.getResources().getColor(R.color.text_title));
                else holder.contentText.setTextColor(context.getResources().getColor(R.color.text_detail));
            }
        }

        return view;
    }
}
