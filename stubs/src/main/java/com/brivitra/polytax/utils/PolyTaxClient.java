// Stand-in for the com.brivitra.polytax.utils.PolyTaxClient interface of the 税务 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polytax.utils;

public interface PolyTaxClient {

    <T> T execute(Object request);
}
