/*
 * Stores in t_session_key a row that links sessionKeyToken with sessionKey and an openid, so
 * looking up one of them recovers the others. No method here creates, checks or expires any of
 * these values.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

@SuppressWarnings("serial")
@TableName("t_session_key")
public class SessionKey extends BaseEntity{

    private String sessionKeyToken;//生成密钥

    private String sessionKey;//微信那边的密钥

    private String openid;

    public String getSessionKeyToken() {
        return sessionKeyToken;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getOpenid() {
        return openid;
    }

    public void setSessionKeyToken(String sessionKeyToken) {
        this.sessionKeyToken = sessionKeyToken;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
