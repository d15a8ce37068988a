package com.brivitra.interactive.service.websocket;

import org.springframework.web.socket.handler.TextWebSocketHandler;

/**
 * 商户端 websocket 连接处理(/merchantWebSocketServer)
 */
public class SystemWebSocketHandler extends TextWebSocketHandler {
}
