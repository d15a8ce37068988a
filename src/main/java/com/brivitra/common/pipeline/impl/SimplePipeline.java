/*
 * Holds a named, ordered handler list and runs a context through it. Each handle call builds a new
 * SimpleHandlerChain, so every run starts at the first handler.
 */
package com.brivitra.common.pipeline.impl;

import com.brivitra.common.pipeline.Context;
import com.brivitra.common.pipeline.Handler;
import com.brivitra.common.pipeline.Pipeline;

import java.util.ArrayList;
import java.util.List;

public class SimplePipeline<C extends Context, E extends Exception> implements Pipeline<C, E> {

    private String name;

    private List<Handler<C, E>> handlerList = new ArrayList<Handler<C, E>>(5);


    public void setHandlerList(List<Handler<C, E>> handlerList) {
        this.handlerList = handlerList;
    }

    @Override
    public void addValve(Handler<C, E> valve) {
        handlerList.add(valve);
    }

    @Override
    public void removeValve(Handler<C, E> valve) {
        // Removes the first entry equal to the argument, if there is one.
        handlerList.remove(valve);
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it affect later
     * runs.
     */
    @Override
    public List<Handler<C, E>> getValves() {
        return this.handlerList;
    }

    @Override
    public void handle(C context) throws Exception {
        SimpleHandlerChain<C, E> chain = new SimpleHandlerChain<C, E>(getValves());
        chain.handleNext(context);
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
