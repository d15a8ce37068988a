package com.brivitra.common.pipeline;

/**
 * Marker type for the per-run state handed to every handler.
 */
public interface Context {

    // todo 为了增强context的通用性可以考虑使用ThreadLocal来管理这个context实例，
    // 在valve中可以操作threadLocal 这样就不需要有参数传递的困扰
}
