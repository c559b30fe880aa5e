package com.syveno.accountlogic.boundary.ociimpl;

import com.syveno.accountlogic.boundary.oci3.ConnectionFactory;

/**
 * Registers itself with ConnectionFactory only when this class is initialized, for example through
 * Class.forName.
 */
public class NativeOciDriver extends OciR3Driver
{
	static {
		// The library must be loaded before the driver is registered, because every call on the
		// driver goes through native code.
		System.loadLibrary("jni2oci");
		ConnectionFactory.registerDriver(new NativeOciDriver("jni2oci"));
	}
	
	public NativeOciDriver(String subprotocol)
	{
		super(subprotocol, new NativeOci());
	}
}
