package com.example.locationphone.bean;

/**
 * A reply that carries a code; BaseIBean is the plain one BaseObserver makes for local errors.
 */
public interface IBean {
    int getCode();

    class BaseIBean implements IBean {
        private int code;
        private String msg;

        @Override
        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
