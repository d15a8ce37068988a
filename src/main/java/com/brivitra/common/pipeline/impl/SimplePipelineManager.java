/*
 * Keeps SimplePipeline instances in a HashMap keyed by each pipeline's name and serves lookups and
 * iterators over that map.
 */
package com.brivitra.common.pipeline.impl;

import com.brivitra.common.pipeline.Context;
import com.brivitra.common.pipeline.PipelineManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SimplePipelineManager<C extends Context, E extends Exception> implements PipelineManager<SimplePipeline<C,E>> {

    protected Map<String, SimplePipeline<C,E>> pipeMap = new HashMap<String, SimplePipeline<C,E>>();

    public void setPipeMap(Map<String, SimplePipeline<C,E>> pipeMap) {
        this.pipeMap = pipeMap;
    }

    @Override
    public void addPipeline(SimplePipeline<C,E> pipeline) {
        // The name is read at insert time; adding another pipeline with the same name replaces the
        // first one.
        pipeMap.put(pipeline.getName(), pipeline);
    }

    @Override
    public void removePipeline(String name) {
        pipeMap.remove(name);
    }

    @Override
    public SimplePipeline<C,E> getPipeline(String name) {
        // An unknown name returns null.
        return pipeMap.get(name);
    }

    @Override
    public Iterator names() {
        // Both iterators are live HashMap views with no fixed order.
        return pipeMap.keySet().iterator();
    }

    @Override
    public Iterator pipelines() {
        return pipeMap.values().iterator();
    }


}
