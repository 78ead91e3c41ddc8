// Stand-in for the ad SDK's web landing page (the Pangle/GroMore SDK is not rebuilt): a plain
// Activity that the native landing page opens with its extras; it shows nothing.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;

public class TTWebPageActivity extends Activity {
}
