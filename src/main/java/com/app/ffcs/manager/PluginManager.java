/*
 * Runs the check on its own thread because HttpServer.get blocks. Any failure, whether from the
 * network, the JSON or storage, is only logged, and nothing is retried.
 */
package com.app.ffcs.manager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.app.ffcs.bean.PluginBean;
import com.app.ffcs.http.HttpServer;
import com.app.ffcs.model.PluginStoreModel;
import com.app.ffcs.service.DownloadPluginService;

import org.json.JSONObject;

/**
 * Asks the plugin server for the channel's newest JS bundle and, when its version differs from the
 * stored plugin's, starts DownloadPluginService for it.
 */
public class PluginManager {
    private static final PluginManager instance = new PluginManager();

    private PluginManager() {}

    public static PluginManager getInstance() {
        return instance;
    }

    public void updatePlugin(final Activity activity, final String ip, final String channelId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(HttpServer.getInstance().get(ip + "plugin?channelId=" + channelId));
                    String version = json.getString("version");
                    PluginBean stored = PluginStoreModel.getPlantStoreModel(activity).getLatelyPlugin();
                    // This is plain string inequality, so any different version, including an
                    // older one, starts a download, and so does having no stored plugin.
                    if (stored == null || !version.equals(stored.version)) {
                        Intent intent = new Intent(activity.getApplicationContext(), DownloadPluginService.class);
                        intent.putExtra("url", json.getString("url"));
                        intent.putExtra("version", version);
                        activity.startService(intent);
                    }
                } catch (Exception e) {
                    Log.w("PluginManager", "plugin update failed: " + e);
                }
            }
        }).start();
    }
}
