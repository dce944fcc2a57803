/*
 * Serializable base for server responses. HttpResultFunc casts each response to this type, throws
 * when isState is false, and uses getMsg as the error text. The caching string has no use here.
 */
package com.wg.fang.http.entity;

import java.io.Serializable;

/**
 * 常用基本实体类
 */
public class BaseEntity implements Serializable {
    private String caching;
    private boolean state;//判断服务器响应正常处理前提
    private String msg;//服务器响应异常时返回的错误提示

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getCaching() {
        return caching;
    }

    public void setCaching(String caching) {
        this.caching = caching;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
