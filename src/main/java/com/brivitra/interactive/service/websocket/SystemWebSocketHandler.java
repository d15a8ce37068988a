/*
 * Links merchant websocket sessions to pushed payloads through one shared map. Connect and close
 * callbacks write to the map, and handleMessage reads from it. A payload reaches only the session
 * registered under its id, and the text is forwarded unchanged.
 */
package com.brivitra.interactive.service.websocket;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.handler.TextWebSocketHandler;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * 商户端 websocket 连接处理(/merchantWebSocketServer)：连接按地址参数 id 保存，
 * Redis 频道 java 上的支付结果交给其 id 所指的连接
 */
public class SystemWebSocketHandler extends TextWebSocketHandler {

    /**
     * ConcurrentHashMap because connection callbacks and handleMessage may run on different
     * threads.
     */
    private final Map<String, WebSocketSession> sessions = new ConcurrentHashMap<>();

    @Override
    public void afterConnectionEstablished(WebSocketSession session) {
        // A connection without an id query parameter is never stored. A repeated id replaces the
        // earlier session, which stays open but no longer receives payloads.
        String id = UriComponentsBuilder.fromUri(session.getUri()).build().getQueryParams().getFirst("id");
        if (id != null) {
            sessions.put(id, session);
        }
    }

    @Override
    public void afterConnectionClosed(WebSocketSession session, CloseStatus status) {
        // Removal is by value, so the entry pointing at this session is dropped whatever its key,
        // and a newer session under the same id is left in place.
        sessions.values().remove(session);
    }

    /**
     * 频道 java 的消息：{"id":连接 id,"merchantUserId":...,"data":{...}}
     */
    public void handleMessage(String message) throws IOException {
        WebSocketSession session = sessions.get(JSON.parseObject(message).getString("id"));
        // The isOpen check skips sessions that have closed but are not yet removed from the map.
        if (session != null && session.isOpen()) {
            session.sendMessage(new TextMessage(message));
        }
    }
}
