package ad.banner.bridge;

/** The express views of a banner's native-express load (20001, origin type 1). */
public final class ExpressAdListener extends NativeExpressListener {
    public ExpressAdListener(BannerAdController controller) {
        super(controller);
    }
}
