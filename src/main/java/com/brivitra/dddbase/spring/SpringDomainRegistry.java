package com.brivitra.dddbase.spring;

import com.brivitra.dddbase.DomainEventSubscriber;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 领域对象取 Spring Bean、发布领域事件的入口
 */
@Component
public class SpringDomainRegistry implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }

    /**
     * A bean whose factory method returned null comes back as null (Spring holds it as a NullBean,
     * which equals null), so callers can test for a missing one.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getBean(String name) {
        Object bean = applicationContext.getBean(name);
        return bean.equals(null) ? null : (T) bean;
    }

    public static <T> T getBean(Class<T> type) {
        return applicationContext.getBean(type);
    }

    /**
     * 把事件交给订阅该事件类型的每个 DomainEventSubscriber
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void publish(Object event) {
        for (DomainEventSubscriber subscriber : applicationContext.getBeansOfType(DomainEventSubscriber.class).values()) {
            if (subscriber.subscribedToEventType().isInstance(event)) {
                subscriber.handleEvent(event);
            }
        }
    }
}
