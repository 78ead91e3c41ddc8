// Stand-in for the ad SDK's JSON provider type (the Pangle/GroMore SDK is not rebuilt): it gives
// the JSON that the SDK sends in place of the one it has.
package com.lorradex.ji;

import org.json.JSONObject;

public interface v {
    JSONObject v(JSONObject source);
}
