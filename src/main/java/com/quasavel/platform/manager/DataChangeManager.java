package com.quasavel.platform.manager;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 数据变化状态管理器。
 */
public final class DataChangeManager {

    /**
     * 数据变更类型。
     */
    public enum DATA_CHANGE_TYPE {
        MOBLE_SETTINGS, WATCHFACE, WEATHER
    }

    /**
     * Listeners run in the order they were added; adding the same listener twice makes it run
     * twice per notification, and remove drops only one copy. A listener may add or remove
     * listeners from its callback; the notification in progress goes on over the list it began with.
     */
    private List<DataChangeListener> listeners = new CopyOnWriteArrayList<DataChangeListener>();

    private DataChangeManager() {

    }

    public static DataChangeManager getInstance() {
        // InstanceHolder loads on the first call, so the single instance is created only when
        // first needed.
        return InstanceHolder.instance;
    }

    /**
     * 通知数据发生变化。
     */
    public final void notifyDataChanged(final DATA_CHANGE_TYPE type, final Bundle data) {
        // The bundle reaches every listener as given and may be null.
        for (DataChangeListener listener : listeners) {
            listener.onDataChanged(type, data);
        }
    }

    public final void addListener(final DataChangeListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(final DataChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * 数据变更监听器。
     */
    public interface DataChangeListener {
        void onDataChanged(DataChangeManager.DATA_CHANGE_TYPE type, Bundle data);
    }


    private static final class InstanceHolder {
        private static DataChangeManager instance = new DataChangeManager();
    }
}
