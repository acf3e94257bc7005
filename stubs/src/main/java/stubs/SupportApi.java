// Stand-in for the course platform's customer-service chat (Support/*) and WeCom guide (wecomguide/*), for local runs and tests.
package stubs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SupportApi {
    /** One conversation per user; messages keep the order they were stored in. */
    private static final class Conv {
        final long id;
        final List<Map<String, Object>> messages = new ArrayList<>();
        /** Highest message id the user has fetched: later agent messages are unread. */
        long readUpTo;

        Conv(long id) { this.id = id; }
    }

    private final Map<Integer, Conv> convs = new HashMap<>();
    /** Users who have claimed the WeCom guide. */
    private final Set<Integer> claimed = new HashSet<>();
    private long nextConvId = 1, nextMsgId = 1;

    SupportApi(StubServer s) {
        s.course("Support/messages", this::messages);
        s.course("Support/send", this::send);
        s.course("Support/summary", this::summary);
        s.course("wecomguide/config", this::config);
        s.course("wecomguide/claim", this::claim);
    }

    private Conv conv(Accounts.User u) {
        return convs.computeIfAbsent(u.id, k -> new Conv(nextConvId++));
    }

    /** Messages with an id above since, in order; fetching marks them read. */
    private Reply messages(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Conv c = conv(u);
        long since = r.param("since").isEmpty() ? 0 : Long.parseLong(r.param("since"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : c.messages) {
            if ((long) m.get("id") > since) out.add(m);
        }
        if (!c.messages.isEmpty()) c.readUpTo = (long) c.messages.get(c.messages.size() - 1).get("id");
        return Reply.ok(Map.of("conv_id", c.id, "messages", out));
    }

    private Reply send(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        String content = r.param("content").trim();
        if (content.isEmpty()) return Reply.fail("请输入内容");
        Conv c = conv(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", nextMsgId++);
        m.put("direction", "u2c");
        m.put("sender_name", u.user_name);
        m.put("content", content);
        m.put("msg_type", "text");
        m.put("created_time", System.currentTimeMillis() / 1000);
        m.put("source", r.param("source"));
        c.messages.add(m);
        return Reply.ok(Map.of("conv_id", c.id, "msg_id", m.get("id")));
    }

    /** The user's conversation: agent and system messages not yet fetched count as unread. */
    private Reply summary(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Conv c = convs.get(u.id);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("conv_id", c == null ? 0 : c.id);
        int unread = 0;
        Map<String, Object> last = null;
        if (c != null) {
            for (Map<String, Object> m : c.messages) {
                if (!"u2c".equals(m.get("direction")) && (long) m.get("id") > c.readUpTo) unread++;
                last = m;
            }
        }
        out.put("unread", unread);
        out.put("agent_name", "");
        out.put("last_content", last == null ? "" : last.get("content"));
        out.put("last_direction", last == null ? "" : last.get("direction"));
        out.put("last_time", last == null ? 0 : last.get("created_time"));
        out.put("has_session", c != null && !c.messages.isEmpty());
        return Reply.ok(out);
    }

    private Map<String, Object> guide(Request r, Accounts.User u) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("qr_url", r.base() + StubServer.COURSES + "/wecom/" + r.param("platform") + "-qr.png");
        out.put("mp_username", "");
        out.put("already_bound", u != null && claimed.contains(u.id));
        return out;
    }

    private Reply config(Request r) {
        Accounts.User u = r.user();
        Map<String, Object> out = guide(r, u);
        out.put("show_header", true);
        out.put("show_card", u != null && !claimed.contains(u.id));
        out.put("logged_in", u != null);
        return Reply.ok(out);
    }

    /** A user claims the guide once; a second claim is refused. */
    private Reply claim(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        if (claimed.contains(u.id)) return Reply.fail("已领取过顾问微信");
        claimed.add(u.id);
        Map<String, Object> out = guide(r, u);
        out.put("claimed", true);
        return Reply.ok(out);
    }
}
