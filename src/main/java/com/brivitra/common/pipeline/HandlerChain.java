/*
 * Moves a context on to the next handler in a chain.
 */
package com.brivitra.common.pipeline;

public interface HandlerChain<C extends Context, E extends Exception> {
    void handleNext(C context) throws Exception;
}
