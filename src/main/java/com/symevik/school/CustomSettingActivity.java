/*
 * Uses the inherited settings screen unchanged except that the scan entry is hidden after
 * creation.
 */
package com.symevik.school;

import android.os.Bundle;

import com.weldemex.kuozhi.core.ui.setting.SettingActivity;

public class CustomSettingActivity extends SettingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScanVisible(false);
    }
}
