/*
 * Processes a context and decides whether the chain continues past it.
 */
package com.brivitra.common.pipeline;

public interface Handler<C extends Context, E extends Exception> {

    String getName();

    void handle(C context, HandlerChain<C, E> handlerChain) throws Exception;
}
