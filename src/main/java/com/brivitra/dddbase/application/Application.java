package com.brivitra.dddbase.application;

/**
 * 应用服务标记接口
 */
public interface Application {
}
