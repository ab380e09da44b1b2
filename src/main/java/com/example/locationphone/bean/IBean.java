/*
 * Ties reply types to a code; BaseIBean gets its code, msg and data from BaseBean.
 */
package com.example.locationphone.bean;

import com.example.locationphone.mvp.BaseBean;

/**
 * A reply that carries a code; BaseIBean is the plain one BaseObserver makes for local errors.
 */
public interface IBean {
    int getCode();

    class BaseIBean extends BaseBean<Object> implements IBean {
    }
}
