package request;

/**
 * A load that a target holds; used only as a type.
 */
public interface Request {
}
