package com.brivitra.dddbase.application;

/**
 * 应用层命令标记接口
 */
public interface Command {
}
