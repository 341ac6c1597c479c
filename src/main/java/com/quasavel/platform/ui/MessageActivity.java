/*
 * Shows the system message list. On create it registers a listener with SystemMessageManager,
 * renders the manager's cached messages at once and then asks it to fetch fresh ones.
 * updateMessages rebuilds the list adapter and toggles the empty view; the listener is removed in
 * onDestroy.
 */
package com.quasavel.platform.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.quasavel.platform.adapter.MessageListAdapter;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.usercenter.managers.SystemMessageManager;
import com.quasavel.platform.usercenter.model.Messages;

import java.util.List;

/**
 * the activity is used to display system message.
 */
public class MessageActivity extends CommonHeaderActivity {
    static final String TAG = MessageActivity.class.getSimpleName();
    private ListView messageList;
    private MessageListAdapter messageAdapter;
    private View emptyView;

    Handler handler = new MessageHandler(this);
    private SystemMessageManager.SystemMessageListener messageListener = new SystemMessageCallback(this);

    void updateMessages(List<Messages> messages) {
        // A null or empty list shows the empty view, but an adapter is still built and set with
        // that same list.
        if (messages == null || messages.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        messageAdapter = new MessageListAdapter(this, messages);
        messageList.setAdapter(messageAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_message);

        setTitle(R.string.messages);

        messageList = (ListView) findViewById(R.id.listview_messages);
        emptyView = findViewById(R.id.layout_no_message);

        // Registered before fetchMessages so that results from that fetch can reach this activity.
        SystemMessageManager.getInstance().addListener(messageListener);

        // Cached messages fill the list before the fetch below completes.
        List<Messages> cachedMessages = SystemMessageManager.getInstance().getCachedMessages();
        updateMessages(cachedMessages);

        SystemMessageManager.getInstance().fetchMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SystemMessageManager.getInstance().removeListener(messageListener);
    }

}
