package proxy;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client-side base over a binder of another process.
 */
public class RemoteWrapperBase implements IInterface
{
	public final IBinder remote;
	public final String descriptor;
	/** 1 for every caller. */
	public final int kind;

	public RemoteWrapperBase(IBinder remote, String descriptor, int kind)
	{
		this.remote = remote;
		this.descriptor = descriptor;
		this.kind = kind;
	}

	@Override
	public IBinder asBinder()
	{
		return remote;
	}
}
