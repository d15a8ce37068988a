/*
 * Base handler that gates its own step with isSkip and doHandle, and passes to the chain only when
 * that step returns true.
 */
package com.brivitra.common.pipeline.impl;

import com.brivitra.common.pipeline.Context;
import com.brivitra.common.pipeline.Handler;
import com.brivitra.common.pipeline.HandlerChain;

public abstract  class AbstractHandler<C extends Context, E extends Exception> implements Handler<C, E> {

    protected String name;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void handle(C context, HandlerChain<C, E> handlerChain) throws Exception {
        // A skipped handler never calls handleNext either, so isSkip returning true ends the whole
        // run here rather than stepping over this handler.
        if (!isSkip(context)) {
            if(!doHandle(context)){
                return;
            }
            handlerChain.handleNext(context);
        }
    }

    protected abstract boolean doHandle(C context) throws Exception;

    protected abstract boolean isSkip(C context);

}
