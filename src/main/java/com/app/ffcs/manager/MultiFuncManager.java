package com.app.ffcs.manager;

import android.app.Activity;
import android.content.Intent;

import com.app.ffcs.scan.zbar.ScanActivity;

/**
 * Stateless singleton that starts device features such as the scanner.
 */
public class MultiFuncManager {
    private static final MultiFuncManager instance = new MultiFuncManager();

    private MultiFuncManager() {}

    public static MultiFuncManager getInstance() {
        return instance;
    }

    /**
     * Opens the scanner; the decoded text comes back to the activity's onActivityResult under
     * requestCode.
     */
    public void openScan(Activity activity, int requestCode) {
        // ScanActivity answers with RESULT_OK and the decoded text in extra "scan_result".
        activity.startActivityForResult(new Intent(activity, ScanActivity.class), requestCode);
    }
}
