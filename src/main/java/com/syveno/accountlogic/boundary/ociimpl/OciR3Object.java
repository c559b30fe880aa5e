/*
 * Base class holding the OciAPI that the OCI wrappers call into. The constructors refuse a null
 * api, and the copy constructor takes over another object's api.
 */
package com.syveno.accountlogic.boundary.ociimpl;

/**
 * OCI interface base class.
 */
abstract class OciR3Object
{

    
    protected OciAPI        api;

    
    
    protected OciR3Object(OciAPI api)
    {
        if (api == null) {
            throw new IllegalArgumentException("api == null");
        }
        
        this.api = api;
    }
    
    protected OciR3Object(OciR3Object other)
    {
        this(other.getAPI());
    }
    
    
    /**
     * Not <code>public</code>!
     */
    OciAPI getAPI()
    {
        return api;
    }
}
