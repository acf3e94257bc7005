/*
 * Points the inherited privacy policy web page at the URL from getCustomUrl.
 */
package com.symevik.school;

import com.weldemex.kuozhi.core.ui.setting.PrivacyPolicyActivity;

public class CustomPrivacyActivity extends PrivacyPolicyActivity {

    @Override
    protected String initWebviewUrl() {
        return getCustomUrl();
    }
}
