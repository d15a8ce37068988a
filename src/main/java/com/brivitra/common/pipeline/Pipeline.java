/*
 * A named, ordered, editable list of handlers (valves) that a context runs through.
 */
package com.brivitra.common.pipeline;

import java.util.List;

public interface Pipeline<C extends Context, E extends Exception> {

    String getName();

    void addValve(Handler<C, E> valve);

    void removeValve(Handler<C, E>valve);

    List<Handler<C, E>> getValves();

    void handle(C context) throws Exception;
}
