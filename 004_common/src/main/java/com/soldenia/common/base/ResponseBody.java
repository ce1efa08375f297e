package com.soldenia.common.base;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every server answer: a code (200 is success), a message and one payload, which
 * the server sends as "result" or as "data"; getResult() and getData() both read it.
 */
public class ResponseBody<T> {
    private int code;
    private String msg;
    @SerializedName(value = "result", alternate = {"data"})
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCode(String code) {
        this.code = Integer.parseInt(code.trim());
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public T getData() {
        return result;
    }

    public void setData(T data) {
        this.result = data;
    }

    @Override
    public String toString() {
        return "ResponseBody{code=" + code + ", msg='" + msg + "', result=" + result + '}';
    }
}
