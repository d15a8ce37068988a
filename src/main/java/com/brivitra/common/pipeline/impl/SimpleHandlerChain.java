/*
 * Walks a handler list one entry per handleNext call; each handler receives this chain, and later
 * handlers run only if it calls handleNext.
 */
package com.brivitra.common.pipeline.impl;

import com.brivitra.common.pipeline.Context;
import com.brivitra.common.pipeline.Handler;
import com.brivitra.common.pipeline.HandlerChain;

import java.util.List;

public class SimpleHandlerChain<C extends Context, E extends Exception>  implements HandlerChain<C, E>{
    private List<Handler<C, E>> handlerList = null;
    /**
     * The position is mutable per-instance state, so one instance serves one pass; once past the
     * last handler, handleNext does nothing.
     */
    private int index = 0;
    private int size;

    protected SimpleHandlerChain(List<Handler<C, E>> handlerList) {
        this.handlerList = handlerList;
        size = handlerList.size();
    }


    @Override
    public void handleNext(C context) throws Exception {

        if (index < size) {
            Handler<C, E> handler = handlerList.get(index++);
            handler.handle(context, this);
        }
    }

}
