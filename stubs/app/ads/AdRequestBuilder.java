// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * AdRequest.Builder: network extras and test device ids.
 */
public final class AdRequestBuilder {
    public final Bundle extras = new Bundle();
    public final List<String> testDeviceIds = new ArrayList<>();

    public final AdRequestBuilder addExtras(Bundle extras) {
        this.extras.putAll(extras);
        return this;
    }
}
