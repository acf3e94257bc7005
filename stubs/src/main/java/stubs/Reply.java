// Stand-in server's HTTP answer, with the course platform's {code,msg,data} envelope.
package stubs;

import com.google.gson.Gson;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {
    static final Gson GSON = new Gson();

    final int status;
    final String type;
    final byte[] body;

    Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** The course envelope: code 1 ok, 0 error, 401 logged out. */
    static Reply api(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return json(200, m);
    }

    static Reply ok(Object data) { return api(1, "ok", data); }

    static Reply ok(String msg, Object data) { return api(1, msg, data); }

    static Reply fail(String msg) { return api(0, msg, null); }

    static Reply needLogin() { return api(401, "请先登录", null); }
}
