/*
 * Starts a bare annotation context that holds only the registry and two subscriber beans, then
 * publishes through the registry's static methods. For that to work, the registry must reach the
 * running context without being injected into the test. Each subscriber records what it receives
 * in a static list, and the assertions read those lists to see which subscriber got each event.
 */
package com.brivitra.dddbase.spring;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.dddbase.DomainEventSubscriber;
import com.brivitra.domain.shared.event.OrderPayFinishEvent;
import com.brivitra.domain.shared.event.OrderRefundFinishEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * A published domain event reaches every subscriber bean of its type, and only those.
 */
class SpringDomainRegistryTest {

    /**
     * Static, so the handler running inside a context-made bean and the test method see the same
     * list.
     */
    static final List<Object> PAID = new ArrayList<>();

    static final List<Object> REFUNDED = new ArrayList<>();

    static class PaySubscriber implements DomainEventSubscriber<OrderPayFinishEvent> {
        @Override
        public void handleEvent(OrderPayFinishEvent event) {
            PAID.add(event);
        }

        @Override
        public Class<OrderPayFinishEvent> subscribedToEventType() {
            return OrderPayFinishEvent.class;
        }
    }

    static class RefundSubscriber implements DomainEventSubscriber<OrderRefundFinishEvent> {
        @Override
        public void handleEvent(OrderRefundFinishEvent event) {
            REFUNDED.add(event);
        }

        @Override
        public Class<OrderRefundFinishEvent> subscribedToEventType() {
            return OrderRefundFinishEvent.class;
        }
    }

    @Test
    void publishReachesSubscribersOfTheEventType() {
        // Registering the registry class itself is what gives the static publish and getBean a
        // context to use, and try-with-resources closes the context after the checks.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(
                SpringDomainRegistry.class, PaySubscriber.class, RefundSubscriber.class)) {
            OrderPayFinishEvent pay = new OrderPayFinishEvent();
            pay.setMemberId(7L);
            SpringDomainRegistry.publish(pay);
            assertThat(PAID).containsExactly(pay);
            // The refund subscriber stays untouched: delivery is chosen by the subscribed event
            // type, not sent to every subscriber.
            assertThat(REFUNDED).isEmpty();

            OrderRefundFinishEvent refund = new OrderRefundFinishEvent();
            SpringDomainRegistry.publish(refund);
            assertThat(REFUNDED).containsExactly(refund);
            // Still one entry, so the refund event did not also reach the pay subscriber.
            assertThat(PAID).hasSize(1);
            // getBean by class finds the subscriber the context created from its registered class.
            assertThat(SpringDomainRegistry.getBean(PaySubscriber.class)).isNotNull();
        }
    }
}
