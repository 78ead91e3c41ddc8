// Stand-in for the ad SDK's M_2 (the app's shrunk name for its custom privacy controller): what the
// SDK may read about the device and what it may use.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

import privacy.PrivacyCallback;

public abstract class M_2 {
    public abstract boolean a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract PrivacyCallback f();

    public abstract o_2 g();

    public abstract boolean h();

    public abstract boolean i();

    public abstract boolean j();

    public abstract boolean k();

    public abstract boolean l();

    public abstract boolean m();

    public abstract boolean n();

    public abstract Map o();
}
