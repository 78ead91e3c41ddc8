// Stand-in for the Kuaishou ad SDK's KsCustomController: what the app lets the SDK read about the
// device; the stand-in reads nothing.
package com.kwad.sdk.api;

public abstract class KsCustomController {
}
