package com.brivitra.dddbase;

/**
 * 领域服务标记接口
 */
public interface DomainService {
}
