/*
 * Declares an upgrade step run behind a servlet: a context setter, an initialize step and an HTTP
 * request handler, each able to throw UpgradeException.
 */
package com.syveno.accountlogic.boundary.upgrade;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface UpgradeProcessor
{

    void setUpgradeContext(UpgradeContext context);
    
    void initialize() throws UpgradeException;
        
    void handleRequest(
        HttpServletRequest request, HttpServletResponse response)
                                throws UpgradeException, ServletException, IOException;
}
