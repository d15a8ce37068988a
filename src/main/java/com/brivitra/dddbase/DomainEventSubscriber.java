/*
 * A subscriber names the event class it accepts and handles events of that class.
 */
package com.brivitra.dddbase;

/**
 * 领域事件订阅者，由 SpringDomainRegistry 按事件类型分发
 */
public interface DomainEventSubscriber<T> {

    void handleEvent(T event);

    Class<T> subscribedToEventType();
}
