/*
 * Registers a single WebSocket handler at /merchantWebSocketServer and feeds it messages published
 * on the Redis channel "java". A publish on that channel therefore reaches the same handler that
 * holds the open WebSocket sessions.
 */
package com.brivitra.merchant.websocket;

import com.brivitra.interactive.service.websocket.SystemWebSocketHandler;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.data.redis.listener.adapter.MessageListenerAdapter;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.config.annotation.EnableWebSocket;
import org.springframework.web.socket.config.annotation.WebSocketConfigurer;
import org.springframework.web.socket.config.annotation.WebSocketHandlerRegistry;

@Configuration
@EnableWebSocket
public class WebSocketConfig extends WebMvcConfigurerAdapter implements WebSocketConfigurer {

	@Override
	public void registerWebSocketHandlers(WebSocketHandlerRegistry registry) {
		// Allowing origin "*" accepts handshakes from pages on any origin.
		registry.addHandler(systemWebSocketHandler(), "/merchantWebSocketServer")
        .setAllowedOrigins("*");
	}

	@Bean
	public WebSocketHandler systemWebSocketHandler() {
	    // Inside a @Configuration class, each call to this method returns the same singleton bean,
	    // so the registry and the Redis adapter share one handler.
	    return new SystemWebSocketHandler();
	}

	/**
	 * 订阅支付结果（频道 java），交给 websocket 连接处理
	 */
	@Bean
	public RedisMessageListenerContainer webSocketMessageListenerContainer(RedisConnectionFactory redisConnectionFactory) {
		MessageListenerAdapter adapter = new MessageListenerAdapter(systemWebSocketHandler());
		// The adapter is built by hand and is not a Spring bean, so afterPropertiesSet must be
		// called here to set up its invoker for the delegate's default handleMessage method.
		adapter.afterPropertiesSet();
		RedisMessageListenerContainer container = new RedisMessageListenerContainer();
		container.setConnectionFactory(redisConnectionFactory);
		// Only messages on the channel named "java" are delivered.
		container.addMessageListener(adapter, new ChannelTopic("java"));
		return container;
	}
}
