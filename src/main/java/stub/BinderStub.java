package stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder-side base: registers itself as the local interface for the descriptor.
 */
public class BinderStub extends Binder implements IInterface
{
	public BinderStub(String descriptor)
	{
		attachInterface(this, descriptor);
	}

	@Override
	public IBinder asBinder()
	{
		return this;
	}
}
