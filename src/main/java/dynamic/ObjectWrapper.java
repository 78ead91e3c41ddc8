package dynamic;

import android.os.IInterface;

/**
 * Binder interface of a wrapped object; it adds nothing to IInterface.
 */
public interface ObjectWrapper extends IInterface
{
}
