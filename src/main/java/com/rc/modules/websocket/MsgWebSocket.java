/*
 * WebSocket endpoint at /websocket/{token} that keeps one live connection per token in a shared
 * static map, so server code can look up a client and push text to it. Opening a connection stores
 * the instance under its path token and replaces any earlier one. Closing or an error removes the
 * entry only while it still maps to this instance. Messages from clients are only logged.
 */
package com.rc.modules.websocket;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.PathParam;
import javax.websocket.server.ServerEndpoint;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 
* 
* 消息推送
*  
*/
@ServerEndpoint(value = "/websocket/{token}",configurator = MyEndpointConfigure.class)
public class MsgWebSocket {

    // 静态变量，用来记录当前在线连接数。应该把它设计成线程安全的。
    private static final AtomicInteger OnlineCount = new AtomicInteger(0);

    // 1.concurrent包的线程安全Map，用来存放每个客户端对应的MsgWebSocket对象
    public static Map<String,MsgWebSocket> webSocketMap = new ConcurrentHashMap<>();

    // 2.与某个客户端的连接会话，需要通过它来给客户端发送数据
    private Session session;

    // 3.当前连接用户的token，也是用户的唯一标识
    private String token;

    private Logger log = LoggerFactory.getLogger(MsgWebSocket.class);

    /**
     * 连接建立成功调用的方法
     */
    @OnOpen
    public void onOpen(@PathParam("token") String token, Session session) throws IOException {
        // A blank token closes the session before anything is stored, so this.token stays null and
        // onClose and onError skip removal.
        if(StringUtils.isBlank(token)){
            session.close();
            return;
        }

        this.session = session;
        this.token = token; //接收到发送消息的人员编号
        webSocketMap.put(token,this);
        // The count is the map size, so a reconnect with an existing token replaces the entry and
        // does not raise it.
        log.info("新客户端连入，当前在线人数：" + webSocketMap.entrySet().size());
    }

    /**
     * 连接关闭调用的方法
     */
    @OnClose
    public void onClose() {
        log.info("一个客户端关闭连接");
        // 只移除本连接；同一token重连后的新连接保留
        if (token != null) {
            webSocketMap.remove(token, this);
        }
    }

    /**
     * 收到客户端消息后调用的方法
     */
    @OnMessage
    public void onMessage(String message, Session session) {
        log.info("用户发送过来的消息为："+message);

    }

    /**
     * 发生错误时调用
     */
    @OnError
    public void onError(Session session, Throwable error) {
        log.error("websocket出现错误",error);
        if (token != null) {
            webSocketMap.remove(token, this);
        }
    }


    /**
     * 服务器端推送消息，把消息推送给当前连接的客户端
     */
    public void sendMessage(String message) {
        try {
            log.info("推送消息成功，消息为："+message);
            // The basic remote sends synchronously. An IOException is logged and swallowed, so
            // callers never see a failed send.
            this.session.getBasicRemote().sendText(message);
        } catch (IOException e) {
            log.error("发送消息错误",e);
        }
    }



}
