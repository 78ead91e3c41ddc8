package sources;

/**
 * Where a reader or transformer takes its data from; used only as a type.
 */
public interface DataSource {
}
