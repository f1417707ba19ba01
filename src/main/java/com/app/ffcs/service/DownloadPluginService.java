package com.app.ffcs.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.app.ffcs.bean.PluginBean;
import com.app.ffcs.http.HttpServer;
import com.app.ffcs.model.PluginStoreModel;

import java.io.File;

/**
 * Downloads the JS bundle at extra "url" into the files dir and stores it, with extra "version",
 * as the latest plugin, which the React host runs from its next start on.
 */
public class DownloadPluginService extends IntentService {
    /**
     * IntentService handles one intent at a time on a worker thread, so two downloads never run at
     * once.
     */
    public DownloadPluginService() {
        super("DownloadPluginService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        String version = intent.getStringExtra("version");
        File dir = new File(getFilesDir(), "plugin");
        dir.mkdirs();
        // The version in the name keeps bundles apart; version "1.2" gives "index.1.2.bundle".
        File bundle = new File(dir, "index." + version + ".bundle");
        try {
            HttpServer.getInstance().download(url, bundle);
            // Saved only after a complete download, so a failed one leaves the previous plugin
            // stored.
            PluginStoreModel.getPlantStoreModel(this).savePlugin(new PluginBean(bundle.getAbsolutePath(), version));
        } catch (Exception e) {
            Log.w("DownloadPluginService", "download of " + url + " failed: " + e);
        }
    }
}
