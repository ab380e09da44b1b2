package app.pay;

/**
 * Response wrapper whose fields map to the JSON keys code, msg and data; data stays an unparsed
 * string.
 */
public class ApiResponse {
    @h.i.d.z.c_2("code")
    public String code;
    @h.i.d.z.c_2("msg")
    public String msg;
    @h.i.d.z.c_2("data")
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
