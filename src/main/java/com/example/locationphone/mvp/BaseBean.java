/*
 * The generic reply envelope; T is the type of data, which the JSON parser fills in.
 */
package com.example.locationphone.mvp;

/**
 * Reply envelope {code, msg, data}; code 200 is success, 502 an invalid token.
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    /**
     * Together with setMsg, this lets envelopes made locally, such as BaseIBean for errors, carry
     * a code and a message.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // data is printed through its own toString.
        return "BaseBean{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
