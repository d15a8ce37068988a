/*
 * Registers pipelines by name, with lookup, removal and iteration over names and pipelines.
 */
package com.brivitra.common.pipeline;

import java.util.Iterator;

public interface PipelineManager<P extends Pipeline> {

    void addPipeline(P pipeline);

    void removePipeline(String name);

    P getPipeline(String name);

    Iterator names();

    Iterator pipelines();
}
