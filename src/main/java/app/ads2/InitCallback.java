package app.ads2;

/** The direct load of a GDT ad, run once the loader has chosen it over the host-driven source. */
public interface InitCallback {
    void onInitialized();
}
