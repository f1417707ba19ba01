/*
 * Keeps the last downloaded plugin, its bundle path and version, both in the "plugin_store"
 * preferences and in memory. onCreate loads the saved pair into memory, and until it runs
 * getLatelyPlugin returns null. savePlugin writes both keys and updates the memory copy at once,
 * under the same lock as the reads.
 */
package com.app.ffcs.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.ffcs.bean.PluginBean;

public class PluginStoreModel {

    private static final String PREFS = "plugin_store";
    private static final String KEY_NAME = "pluginName";
    private static final String KEY_VERSION = "version";

    private static PluginStoreModel instance;

    private final Context context;
    private PluginBean latelyPlugin;

    private PluginStoreModel(Context context) {
        // Only the application context is kept, so the instance never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized PluginStoreModel getPlantStoreModel(Context context) {
        if (instance == null) {
            instance = new PluginStoreModel(context);
        }
        return instance;
    }

    public synchronized void onCreate() {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String name = sp.getString(KEY_NAME, null);
        latelyPlugin = name == null ? null : new PluginBean(name, sp.getString(KEY_VERSION, null));
    }

    public synchronized PluginBean getLatelyPlugin() {
        return latelyPlugin;
    }

    public synchronized void savePlugin(PluginBean plugin) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_NAME, plugin.pluginName)
                .putString(KEY_VERSION, plugin.version)
                .apply();
        latelyPlugin = plugin;
    }
}
