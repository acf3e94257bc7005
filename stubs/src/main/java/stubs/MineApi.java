// Stand-in for the course platform's "my assets" API (Member/*, Coupon/*, Corder/*, Cert/*, Fav/*, Study/history*), for local runs and tests.
package stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubs.CourseApi.Course;

final class MineApi {
    static final int PAGE_SIZE = 10;

    /** The seed file's shape. */
    static final class Seed {
        Map<String, Object> member_plans;
        List<Code> redeem_codes;
        List<Cert> certs;
    }

    static final class Code {
        String code = "", reward_type = "", name = "", scope = "", level = "";
        double discount;
        int days;
    }

    static final class Cert {
        int id, user_id, course_set_id;
        String title = "", plan_title = "", cert_no = "";
        long issued_time;
    }

    /** What the app reads as CouponItem. */
    static final class Coupon {
        int couponId;
        String type = "discount", scope = "", scopeLabel = "", name = "", status = "available", validTo = "", createdAt = "";
        double discount;
        String usedAt;
    }

    /** What the app reads as OrderItem. */
    static final class Order {
        int id, course_set_id, course_id, coupon_id, user_id, plan_id;
        String order_no = "", title_snapshot = "", cover_snapshot = "", price_origin = "0.00", member_discount = "0.00",
                coupon_amount = "0.00", price_pay = "0.00", pay_channel = "", iap_product_id = "", pay_status = "pending",
                transaction_id = "";
        long paid_time, created_time, updated_time;
    }

    /** What the app reads as HistoryItem. */
    record History(int task_id, int plan_id, int course_set_id, String status, long position, long last_time,
                   String task_title, String plan_title, String set_title, String cover, String type, String source, long duration) {}

    /** A redeemed membership: level and the day it ends. */
    record Membership(String level, LocalDate until) {}

    private final Seed seed = StubServer.seed("mine.json", Seed.class);
    /** The courses of the catalogue (seed/courses.json), the one source of course data. */
    private final List<Course> courses = StubServer.<CourseApi.Seed>seed("courses.json", CourseApi.Seed.class).courses;
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<Integer, List<Coupon>> coupons = new HashMap<>();
    private final Map<Integer, Membership> memberships = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<Integer, List<Integer>> favs = new HashMap<>();
    /** Favourites of other targets (an open video...), as "type/id". */
    private final Map<Integer, Set<String>> targetFavs = new HashMap<>();
    private final Map<Integer, List<History>> history = new HashMap<>();
    private int nextId = 1;

    /** The instance the learning area reports to (one stub server per run). */
    static MineApi last;
    /** The local server's own WeChat merchant settings (no WeChat account stands behind them). */
    private static final String WX_APP_ID = "wx0000local", WX_MCH_ID = "1900000109", WX_MCH_KEY = "local-stub-merchant-key";

    MineApi(StubServer s) {
        last = this;
        for (Cert c : seed.certs) {
            c.id = nextId++;
            c.cert_no = String.format("GX%d%04d", LocalDate.now().getYear(), c.id);
        }
        s.course("Member/plans", r -> Reply.ok(seed.member_plans));
        s.course("Member/mine", this::memberMine);
        s.course("Coupon/mine", this::couponMine);
        s.course("Coupon/redeem", this::redeem);
        s.course("Corder/preview", this::preview);
        s.course("Corder/create", this::create);
        s.course("Corder/pay", this::pay);
        s.course("Corder/detail", this::detail);
        s.course("Corder/list", this::list);
        s.course("Cert/mine", this::certMine);
        s.course("Cert/detail", this::certDetail);
        s.course("Fav/list", this::favList);
        s.course("Fav/add", r -> favSet(r, true));
        s.course("Fav/remove", r -> favSet(r, false));
        s.course("Fav/toggle", r -> favSet(r, null));
        s.course("Study/history", this::historyList);
        s.course("Study/historyClear", this::historyClear);
    }

    /** Records that the user studied a task of a course plan; the learning area calls this. */
    void studied(int userId, int taskId, int planId, String taskTitle, long position, long duration) {
        Course c = coursePlan(planId);
        List<History> h = history.computeIfAbsent(userId, k -> new ArrayList<>());
        h.removeIf(e -> e.task_id() == taskId);
        h.add(0, new History(taskId, planId, c == null ? 0 : c.id, position >= duration && duration > 0 ? "finish" : "learning",
                position, now(), taskTitle, c == null ? "" : c.title, c == null ? "" : c.title, c == null ? "" : c.cover, "video", "course", duration));
    }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private static String money(double v) { return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    private Course coursePlan(int planId) {
        return courses.stream().filter(c -> c.plan_id == planId).findFirst().orElse(null);
    }

    private Course courseSet(int setId) {
        return courses.stream().filter(c -> c.id == setId).findFirst().orElse(null);
    }

    private static int num(Request r, String name) {
        try { return Integer.parseInt(r.param(name).trim()); } catch (NumberFormatException e) { return 0; }
    }

    private static <T> Map<String, Object> page(List<T> all, int page) {
        int p = Math.max(page, 1);
        int from = Math.min((p - 1) * PAGE_SIZE, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
        m.put("page", p);
        m.put("page_size", PAGE_SIZE);
        m.put("total", all.size());
        return m;
    }

    // —— Member ——

    private String level(Accounts.User u) {
        Membership m = memberships.get(u.id);
        if (m != null && !m.until().isBefore(LocalDate.now())) return m.level();
        double paid = paidTotal(u);
        return paid >= 5000 ? "svip" : paid >= 1000 ? "vip" : "none";
    }

    private double paidTotal(Accounts.User u) {
        return orders.stream().filter(o -> o.user_id == u.id && "paid".equals(o.pay_status)).mapToDouble(o -> Double.parseDouble(o.price_pay)).sum();
    }

    private Reply memberMine(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Membership m = memberships.get(u.id);
        boolean redeemed = m != null && !m.until().isBefore(LocalDate.now());
        String level = level(u);
        double paid = paidTotal(u);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("level", level);
        out.put("level_raw", level);
        out.put("valid_until", redeemed ? m.until().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond() : 0L);
        out.put("is_permanent", !redeemed && !"none".equals(level) ? 1 : 0);
        out.put("course_paid_total", money(paid));
        out.put("has_offline", 0);
        out.put("source", redeemed ? "redeem" : "none".equals(level) ? "" : "purchase");
        out.put("upgrade_hint", "none".equals(level) ? "再购课 ¥" + money(Math.max(0, 1000 - paid)) + " 即可升级 VIP" : "");
        return Reply.ok(out);
    }

    // —— Coupons ——

    private List<Coupon> couponsOf(Accounts.User u) {
        List<Coupon> list = coupons.getOrDefault(u.id, List.of());
        String today = LocalDate.now().toString();
        for (Coupon c : list) if ("available".equals(c.status) && c.validTo.compareTo(today) < 0) c.status = "expired";
        return list;
    }

    private Reply couponMine(Request r) {
        Accounts.User u = r.user();
        return u == null ? Reply.needLogin() : Reply.ok(couponsOf(u));
    }

    /** A code is good once: the first account to redeem it gets the reward, every later try fails. */
    private Reply redeem(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        String code = r.param("code").trim().toUpperCase();
        if (code.isEmpty()) return Reply.fail("请输入兑换码");
        Code c = seed.redeem_codes.stream().filter(x -> x.code.equals(code)).findFirst().orElse(null);
        if (c == null) return Reply.fail("兑换码不存在");
        if (!usedCodes.add(code)) return Reply.fail("该兑换码已被使用");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("reward_type", c.reward_type);
        if ("membership".equals(c.reward_type)) {
            Membership old = memberships.get(u.id);
            LocalDate from = old != null && !old.until().isBefore(LocalDate.now()) ? old.until() : LocalDate.now();
            Membership m = new Membership(c.level, from.plusDays(c.days));
            memberships.put(u.id, m);
            out.put("level", c.level);
            out.put("days", c.days);
            out.put("expire", m.until().toString());
            out.put("overall", m.until().toString());
        } else {
            Coupon k = new Coupon();
            k.couponId = nextId++;
            k.name = c.name;
            k.discount = c.discount;
            k.scope = c.scope;
            Course course = c.scope.startsWith("course:") ? courseSet(Integer.parseInt(c.scope.substring(7))) : null;
            k.scopeLabel = course == null ? "全场通用" : "限《" + course.title + "》";
            k.createdAt = LocalDate.now().toString();
            k.validTo = LocalDate.now().plusDays(c.days).toString();
            coupons.computeIfAbsent(u.id, x -> new ArrayList<>()).add(0, k);
            out.put("discount", k.discount);
            out.put("scope", k.scope);
            out.put("coupon_name", k.name);
            out.put("coupon_valid_to", k.validTo);
        }
        return Reply.ok("兑换成功", out);
    }

    // —— Course orders ——

    /** The prices of a plan for the user with the chosen coupon (0 = the best one). */
    private Map<String, Object> price(Accounts.User u, Course c, int couponId) {
        String level = level(u);
        double rate = "svip".equals(level) ? 0.8 : "vip".equals(level) ? 0.9 : 1.0;
        double origin = c.price;
        double memberOff = origin - origin * rate;
        List<Map<String, Object>> usable = new ArrayList<>();
        Coupon chosen = null;
        for (Coupon k : couponsOf(u)) {
            if (!"available".equals(k.status) || !(k.scope.equals("all") || k.scope.equals("course:" + c.id))) continue;
            usable.add(Map.of("couponId", k.couponId, "discount", k.discount, "scope", k.scope, "scopeLabel", k.scopeLabel, "name", k.name, "validTo", k.validTo));
            if (k.couponId == couponId || (couponId == 0 && (chosen == null || k.discount < chosen.discount))) chosen = k;
        }
        double afterMember = origin - memberOff;
        double couponOff = chosen == null ? 0 : afterMember - afterMember * chosen.discount;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("price_origin", origin);
        m.put("member_discount", Double.parseDouble(money(memberOff)));
        m.put("coupon_id", chosen == null ? 0 : chosen.couponId);
        m.put("coupon_amount", Double.parseDouble(money(couponOff)));
        m.put("price_pay", Double.parseDouble(money(afterMember - couponOff)));
        m.put("coupons", usable);
        m.put("best_hint", chosen == null ? "none" : couponId == 0 ? "best" : "chosen");
        m.put("pay_channels", List.of("wechat", "alipay"));
        return m;
    }

    private Reply preview(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Course c = coursePlan(num(r, "plan_id"));
        if (c == null) return Reply.fail("课程不存在");
        return Reply.ok(price(u, c, num(r, "coupon_id")));
    }

    private Reply create(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Course c = coursePlan(num(r, "plan_id"));
        if (c == null) return Reply.fail("课程不存在");
        String channel = r.param("channel");
        if (!channel.equals("wechat") && !channel.equals("alipay")) return Reply.fail("请选择支付方式");
        Map<String, Object> p = price(u, c, num(r, "coupon_id"));
        Order o = new Order();
        o.id = nextId++;
        o.user_id = u.id;
        o.plan_id = c.plan_id;
        o.order_no = String.format("C%d%06d", now(), o.id);
        o.course_set_id = c.id;
        o.course_id = c.plan_id;
        o.title_snapshot = c.title;
        o.cover_snapshot = c.cover;
        o.price_origin = money((Double) p.get("price_origin"));
        o.member_discount = money((Double) p.get("member_discount"));
        o.coupon_id = (Integer) p.get("coupon_id");
        o.coupon_amount = money((Double) p.get("coupon_amount"));
        o.price_pay = money((Double) p.get("price_pay"));
        o.pay_channel = channel;
        o.created_time = o.updated_time = now();
        orders.add(0, o);
        return Reply.ok("订单已创建", Map.of("order_no", o.order_no, "price_pay", p.get("price_pay"), "pay_status", o.pay_status));
    }

    private Order order(Accounts.User u, String orderNo) {
        return orders.stream().filter(o -> o.user_id == u.id && o.order_no.equals(orderNo)).findFirst().orElse(null);
    }

    /** Hands out what the pay SDKs start from; the stand-in never marks an order paid, so it stays pending. */
    private Reply pay(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Order o = order(u, r.param("order_no"));
        if (o == null) return Reply.fail("订单不存在");
        if (!"pending".equals(o.pay_status)) return Reply.fail("订单状态不可支付");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("paid", false);
        out.put("channel", o.pay_channel);
        // Alipay's app payment takes a signed order string that carries app_id, method and
        // biz_content; this stub's string holds only out_trade_no and total_amount and carries no
        // sign field.
        out.put("order_string", "alipay".equals(o.pay_channel) ? "out_trade_no=" + o.order_no + "&total_amount=" + o.price_pay : "");
        out.put("code_url", "");
        out.put("pay_url", "");
        out.put("pay_params", "wechat".equals(o.pay_channel) ? wxPayParams(o) : null);
        return Reply.ok(out);
    }

    /** WeChat's APP-pay parameters for the order, signed as WeChat signs them (MD5 of the sorted fields and the merchant key). */
    private Map<String, Object> wxPayParams(Order o) {
        // The prepayid here is built from the order number, unlike WeChat's APP pay, where it
        // comes from the reply to a unified-order call made to WeChat. So no prepay order exists
        // on WeChat's side for these otherwise well-formed parameters.
        Map<String, String> p = new java.util.TreeMap<>(Map.of("appid", WX_APP_ID, "partnerid", WX_MCH_ID, "prepayid", "prepay-" + o.order_no,
                "package", "Sign=WXPay", "noncestr", Long.toHexString(o.created_time), "timestamp", String.valueOf(now())));
        StringBuilder plain = new StringBuilder();
        p.forEach((k, v) -> plain.append(k).append('=').append(v).append('&'));
        StringBuilder sign = new StringBuilder();
        try {
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest((plain + "key=" + WX_MCH_KEY).getBytes(java.nio.charset.StandardCharsets.UTF_8)))
                sign.append(String.format("%02X", b));
        } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
        return Map.of("appId", p.get("appid"), "partnerId", p.get("partnerid"), "prepayId", p.get("prepayid"), "packageValue", p.get("package"),
                "nonceStr", p.get("noncestr"), "timeStamp", p.get("timestamp"), "sign", sign.toString());
    }

    private Reply detail(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Order o = order(u, r.param("order_no"));
        return o == null ? Reply.fail("订单不存在") : Reply.ok(o);
    }

    private Reply list(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        return Reply.ok(page(orders.stream().filter(o -> o.user_id == u.id).toList(), num(r, "page")));
    }

    // —— Certificates ——

    private Map<String, Object> cert(Cert c, Accounts.User u, boolean full) {
        Course course = courseSet(c.course_set_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("cert_no", c.cert_no);
        m.put("title", c.title);
        m.put("set_title", course == null ? "" : course.title);
        m.put("issued_time", c.issued_time);
        if (full) {
            m.put("realname_snapshot", u.user_name);
            m.put("plan_title", c.plan_title);
            m.put("status", "valid");
        }
        return m;
    }

    private Reply certMine(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        return Reply.ok(seed.certs.stream().filter(c -> c.user_id == u.id).map(c -> cert(c, u, false)).toList());
    }

    private Reply certDetail(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        int id = num(r, "id");
        return seed.certs.stream().filter(c -> c.user_id == u.id && c.id == id).findFirst()
                .map(c -> Reply.ok(cert(c, u, true))).orElse(Reply.fail("证书不存在"));
    }

    // —— Favourites ——

    private Reply favList(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        List<Map<String, Object>> all = new ArrayList<>();
        for (int setId : favs.getOrDefault(u.id, List.of())) {
            Course c = courseSet(setId);
            if (c == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fav_id", u.id * 10000 + setId);
            m.put("course_set_id", c.id);
            m.put("title", c.title);
            m.put("subtitle", c.subtitle);
            m.put("cover", c.cover);
            m.put("student_num", c.student_num);
            m.put("plan_id", c.plan_id);
            m.put("price", c.price);
            m.put("origin_price", c.origin_price);
            m.put("is_free", c.is_free);
            m.put("created_time", now());
            all.add(m);
        }
        return Reply.ok(page(all, num(r, "page")));
    }

    /** Adds (true), removes (false) or flips (null) a course set in the user's favourites. */
    private Reply favSet(Request r, Boolean on) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        String type = r.param("target_type");
        if (!type.isEmpty() && !"course".equals(type)) {
            Set<String> mine = targetFavs.computeIfAbsent(u.id, k -> new HashSet<>());
            String key = type + "/" + num(r, "target_id");
            boolean favored = on != null ? on : !mine.contains(key);
            if (favored) mine.add(key); else mine.remove(key);
            return Reply.ok(favored ? "已收藏" : "已取消收藏", Map.of("favored", favored));
        }
        int setId = r.params.containsKey("course_set_id") ? num(r, "course_set_id") : num(r, "target_id");
        if (courseSet(setId) == null) return Reply.fail("课程不存在");
        List<Integer> list = favs.computeIfAbsent(u.id, k -> new ArrayList<>());
        boolean favored = on != null ? on : !list.contains(setId);
        list.remove(Integer.valueOf(setId));
        if (favored) list.add(0, setId);
        return Reply.ok(favored ? "已收藏" : "已取消收藏", Map.of("favored", favored));
    }

    boolean favored(Accounts.User u, int setId) {
        return u != null && favs.getOrDefault(u.id, List.of()).contains(setId);
    }

    // —— Learning history ——

    private Reply historyList(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        return Reply.ok(page(history.getOrDefault(u.id, List.of()), num(r, "page")));
    }

    private Reply historyClear(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        history.remove(u.id);
        return Reply.ok("已清空", null);
    }
}
