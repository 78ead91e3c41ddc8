package location;

import com.bytedance.sdk.openadsdk.o_2;

/** A location handed to the ad SDK. */
public final class LocationInfo implements o_2 {

    private final double latitude;
    private final double longitude;

    /** The third value (its caller passes 15) has no meaning the code shows; it is not kept. */
    public LocationInfo(Double latitude, Double longitude, int unused) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }
}
