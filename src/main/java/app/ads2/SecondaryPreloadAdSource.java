package app.ads2;

/** The host-driven source of a GDT preload format; like {@link ActivityAdSource}, it answers no command. */
public class SecondaryPreloadAdSource extends ActivityAdSource {
}
