/*
 * Uniform API response carrying a success or error status, a numeric code, a message and an
 * optional payload.
 */
package com.rc.response;

/**
 * 接口统一返回结构
 */
public class ResponseData {

    /**
     * Lowercase constant names make the statuses serialize by name as "success" and "error".
     */
    public enum Status {
        success, error
    }

    private Status status;
    private Integer code;
    private String msg;
    private Object data;

    public ResponseData(Status status, Integer code, String msg) {
        // The three-argument form leaves data null.
        this(status, code, msg, null);
    }

    public ResponseData(Status status, Integer code, String msg, Object data) {
        this.status = status;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public Status getStatus() {
        return status;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
