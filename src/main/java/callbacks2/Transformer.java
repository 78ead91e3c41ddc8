/*
 * Declares a single conversion from a DataSource to an untyped result.
 */
package callbacks2;

import sources.DataSource;

public interface Transformer {
    Object transform(DataSource source);
}
