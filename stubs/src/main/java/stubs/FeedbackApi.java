// Stand-in for the course platform's feedback API (Feedback/*), for local runs and tests.
package stubs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FeedbackApi {
    private static final int PAGE_SIZE = 20;
    /** Each user's feedback, newest first; field names as the app's FeedbackItem reads them. */
    private final Map<Integer, List<Map<String, Object>>> byUser = new HashMap<>();
    private int nextId = 1;

    FeedbackApi(StubServer s) {
        s.course("Feedback/submit", this::submit);
        s.course("Feedback/mine", this::mine);
    }

    private Reply submit(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        String content = r.param("content").trim();
        if (content.isEmpty()) return Reply.fail("请填写反馈内容");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", nextId++);
        f.put("type", r.param("type"));
        f.put("content", content);
        f.put("images", List.of());
        f.put("device", r.param("device"));
        f.put("app_version", r.param("app_version"));
        f.put("status", "pending");
        f.put("reply", "");
        f.put("replied_time", 0);
        f.put("created_time", System.currentTimeMillis() / 1000);
        byUser.computeIfAbsent(u.id, k -> new ArrayList<>()).add(0, f);
        return Reply.ok("提交成功", Map.of("id", f.get("id")));
    }

    private Reply mine(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        List<Map<String, Object>> all = byUser.getOrDefault(u.id, List.of());
        int page = r.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.param("page")));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        out.put("total", all.size());
        out.put("page", page);
        out.put("page_size", PAGE_SIZE);
        return Reply.ok(out);
    }
}
