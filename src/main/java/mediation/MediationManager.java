package mediation;

/** The mediation side of a loaded ad. */
public interface MediationManager {
    /** Whether the ad renders itself (express) rather than through the app's views. */
    boolean isExpress();
}
