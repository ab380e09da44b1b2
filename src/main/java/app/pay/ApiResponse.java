/*
 * Gson model for a response whose code, msg and data are all read as strings; SerializedName pins
 * each JSON key, so renaming a field keeps its mapping.
 */
package app.pay;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public String data;

    public ApiResponse() {
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
