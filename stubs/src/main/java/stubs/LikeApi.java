// Stand-in for the course platform's like switch (Like/toggle: per-user likes on any target type and id) and the discover
// videos (Discover/video with the user's like, Discover/favorite), for local runs and tests.
package stubs;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class LikeApi {
    /** User ids who like each "type/id". */
    private final Map<String, Set<Integer>> likes = new HashMap<>();
    /** Favourite discover video ids per user id. */
    private final Map<Integer, Set<Integer>> favs = new HashMap<>();
    private final DiscoverApi.Seed discover = StubServer.seed("discover.json", DiscoverApi.Seed.class);

    LikeApi(StubServer s) {
        s.course("Like/toggle", this::toggle);
        s.course("Discover/video", this::video);
        s.course("Discover/favorite", this::favorite);
    }

    private static int num(Request r, String name) {
        try { return Integer.parseInt(r.param(name).trim()); } catch (NumberFormatException e) { return 0; }
    }

    private DiscoverApi.OvVideo find(int id) {
        return discover.ovVideos.stream().filter(v -> v.id == id && "video".equals(v.kind)).findFirst().orElse(null);
    }

    /** A recorded discover video with its like count, the user's like and its play address. */
    private Reply video(Request r) {
        DiscoverApi.OvVideo v = find(num(r, "id"));
        if (v == null) return Reply.fail("视频不存在");
        Set<Integer> users = likes.getOrDefault("discover_video/" + v.id, Set.of());
        Accounts.User u = r.user();
        String url = r.base() + StubServer.COURSES + "/media/lesson.mp4";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", v.id);
        m.put("title", v.title);
        m.put("teacher", v.teacher);
        m.put("duration", v.duration);
        m.put("intro", v.intro);
        m.put("views", v.views);
        m.put("cate_id", v.cate_id);
        m.put("like_count", users.size());
        m.put("liked", u != null && users.contains(u.id));
        m.put("qualities", List.of(Map.of("quality", "hd", "label", "高清", "url", url)));
        return Reply.ok(m);
    }

    private Reply favorite(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        DiscoverApi.OvVideo v = find(num(r, "id"));
        if (v == null) return Reply.fail("视频不存在");
        Set<Integer> mine = favs.computeIfAbsent(u.id, k -> new HashSet<>());
        if (num(r, "fav") == 1) mine.add(v.id); else mine.remove(v.id);
        return Reply.ok(Map.of("favored", mine.contains(v.id)));
    }

    private Reply toggle(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        String type = r.param("target_type");
        int id = num(r, "target_id");
        if (type.isEmpty() || id <= 0) return Reply.fail("参数错误");
        Set<Integer> users = likes.computeIfAbsent(type + "/" + id, k -> new HashSet<>());
        boolean liked = users.add(u.id) || !users.remove(u.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("liked", liked);
        m.put("like_count", users.size());
        return Reply.ok(m);
    }
}
