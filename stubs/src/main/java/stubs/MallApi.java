// Stand-in for the course platform's shop API (Mall/*: cart, orders, addresses, coupons, comments, invoices), for local runs and tests.
// Paying never succeeds here: orderPay hands out pay links and parameters, and the H5 pay page answers unpaid.
package stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class MallApi {
    static final class Cart {
        int cart_id, user_id, hid, model_id, num;
    }

    static final class Address {
        int id, user_id;
        String name = "", tel = "", province = "", city = "", county = "", address = "";
        boolean is_default;
    }

    static final class Line {
        int hid, model_id, num;
        String title = "", thumbnail = "", model_name = "", unit = "";
        double price;
    }

    static final class Order {
        int order_id, user_id, statu = 1, star;
        boolean paid, shipped;
        String no = "", order_note = "", refund_reason = "", comment = "";
        double total, freight, coupon_deduct;
        long order_time, comment_time;
        Address address;
        List<Line> items = new ArrayList<>();
    }

    static final class Invoice {
        int id, user_id, order_id, type;
        String order_no = "", title = "", tax_no = "", amount = "";
        long time;
    }

    private static final Map<Integer, String> STATU = Map.of(1, "待付款", 5, "待发货", 14, "退货申请中", 15, "已取消", 23, "待收货", 30, "已完成", 40, "已评价");

    private final ShopApi.Seed shop;
    private final List<Cart> carts = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Invoice> invoices = new ArrayList<>();
    /** The one welcome coupon each user may spend once: coupon id = user id. */
    private final Map<Integer, Boolean> couponUsed = new HashMap<>();
    private int nextId = 1;

    MallApi(StubServer s, ShopApi.Seed shop) {
        this.shop = shop;
        s.mall = this;
        s.course("Mall/cartList", r -> logged(r, u -> Reply.ok(cart(u))));
        s.course("Mall/cartAdd", r -> logged(r, u -> cartAdd(r, u)));
        s.course("Mall/cartUpdate", r -> logged(r, u -> cartUpdate(r, u)));
        s.course("Mall/cartRemove", r -> logged(r, u -> cartRemove(r, u)));
        s.course("Mall/orderCreate", r -> logged(r, u -> orderCreate(r, u)));
        s.course("Mall/orderPay", r -> logged(r, u -> orderPay(r, u)));
        s.course("Mall/orderList", r -> logged(r, u -> orderList(r, u)));
        s.course("Mall/orderDetail", r -> logged(r, u -> withOrder(r, u, "id", o -> Reply.ok(order(o, r, true)))));
        s.course("Mall/orderDelete", r -> logged(r, u -> withOrder(r, u, "id", this::orderDelete)));
        s.course("Mall/orderConfirmReceive", r -> logged(r, u -> withOrder(r, u, "id", this::confirmReceive)));
        s.course("Mall/orderRefund", r -> logged(r, u -> withOrder(r, u, "id", o -> refund(o, r.param("reason")))));
        s.course("Mall/orderComment", r -> logged(r, u -> withOrder(r, u, "id", o -> comment(o, r))));
        s.course("Mall/addressList", r -> logged(r, u -> Reply.ok(addressesOf(u))));
        s.course("Mall/addressSave", r -> logged(r, u -> addressSave(r, u)));
        s.course("Mall/addressDelete", r -> logged(r, u -> addressDelete(r, u)));
        s.course("Mall/addressSetDefault", r -> logged(r, u -> addressSetDefault(r, u)));
        s.course("Mall/coupons", r -> logged(r, u -> Reply.ok(Map.of("coupons", coupons(u)))));
        s.course("Mall/goodComments", this::goodComments);
        s.course("Mall/invoiceList", r -> logged(r, u -> Reply.ok(Map.of("list", invoices.stream().filter(i -> i.user_id == u.id).map(this::invoice).toList()))));
        s.course("Mall/invoiceOrders", r -> logged(r, u -> Reply.ok(Map.of("list", invoiceOrders(u)))));
        s.course("Mall/invoiceApply", r -> logged(r, u -> invoiceApply(r, u)));
        s.route(ShopApi.SHOP, "pay/h5", this::payPage);
    }

    interface UserHandler { Reply handle(Accounts.User u); }

    private static Reply logged(Request r, UserHandler h) {
        Accounts.User u = r.user();
        return u == null ? Reply.needLogin() : h.handle(u);
    }

    private static int num(Request r, String name) {
        try { return Integer.parseInt(r.param(name).trim()); } catch (NumberFormatException e) { return 0; }
    }

    private static String money(double v) { return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private ShopApi.Product product(int id) {
        return shop.products.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    private static Map<String, Object> sku(ShopApi.Product p, int modelId) {
        return p.skus.stream().filter(k -> ((Number) k.get("id")).intValue() == modelId).findFirst().orElse(null);
    }

    /** Stock, price and name of the chosen model, or of the product when it has none. */
    private static int stock(ShopApi.Product p, Map<String, Object> k) { return k == null ? p.stock : ((Number) k.get("stock")).intValue(); }

    private static double price(ShopApi.Product p, Map<String, Object> k) { return k == null ? p.price : ((Number) k.get("price")).doubleValue(); }

    // —— Cart ——

    private Map<String, Object> cartItem(Cart c) {
        ShopApi.Product p = product(c.hid);
        Map<String, Object> k = sku(p, c.model_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cart_id", c.cart_id);
        m.put("hid", c.hid);
        m.put("model_id", c.model_id);
        m.put("model_name", k == null ? "" : k.get("name"));
        m.put("title", p.title);
        m.put("thumbnail", "");
        m.put("price", price(p, k));
        m.put("market_price", k == null ? p.market_price : k.get("market_price"));
        m.put("unit", p.unit);
        m.put("num", c.num);
        m.put("stock", stock(p, k));
        m.put("freight", p.freight);
        m.put("subtotal", money(price(p, k) * c.num));
        return m;
    }

    private Map<String, Object> cart(Accounts.User u) {
        List<Map<String, Object>> list = carts.stream().filter(c -> c.user_id == u.id).map(this::cartItem).toList();
        return Map.of("list", list, "total_num", list.stream().mapToInt(m -> (int) m.get("num")).sum());
    }

    private Reply cartAdd(Request r, Accounts.User u) {
        int hid = num(r, "hid"), modelId = num(r, "model_id"), n = num(r, "num");
        ShopApi.Product p = product(hid);
        if (p == null) return Reply.fail("商品不存在或已下架");
        Map<String, Object> k = sku(p, modelId);
        if (!p.skus.isEmpty() && k == null) return Reply.fail("请选择规格");
        if (n < 1) return Reply.fail("数量至少为 1");
        Cart c = carts.stream().filter(x -> x.user_id == u.id && x.hid == hid && x.model_id == (k == null ? 0 : modelId)).findFirst().orElse(null);
        int want = n + (c == null ? 0 : c.num);
        if (want > stock(p, k)) return Reply.fail(stock(p, k) <= 0 ? "该商品已售罄" : "库存不足，最多可买 " + stock(p, k) + p.unit);
        if (c == null) {
            c = new Cart();
            c.cart_id = nextId++;
            c.user_id = u.id;
            c.hid = hid;
            c.model_id = k == null ? 0 : modelId;
            carts.add(c);
        }
        c.num = want;
        return Reply.ok("已加入购物车", Map.of("cart_id", c.cart_id));
    }

    private Cart cartOf(Accounts.User u, int id) {
        return carts.stream().filter(c -> c.user_id == u.id && c.cart_id == id).findFirst().orElse(null);
    }

    private Reply cartUpdate(Request r, Accounts.User u) {
        Cart c = cartOf(u, num(r, "cart_id"));
        if (c == null) return Reply.fail("购物车中没有该商品");
        int n = num(r, "num");
        ShopApi.Product p = product(c.hid);
        if (n < 1) return Reply.fail("数量至少为 1");
        if (n > stock(p, sku(p, c.model_id))) return Reply.fail("库存不足");
        c.num = n;
        return Reply.ok(null);
    }

    private static List<Integer> ids(String csv) {
        return Arrays.stream(csv.split(",")).map(String::trim).filter(x -> x.matches("\\d+")).map(Integer::valueOf).toList();
    }

    private Reply cartRemove(Request r, Accounts.User u) {
        List<Integer> ids = ids(r.param("cart_ids"));
        if (ids.isEmpty()) return Reply.fail("请选择商品");
        carts.removeIf(c -> c.user_id == u.id && ids.contains(c.cart_id));
        return Reply.ok(null);
    }

    // —— Orders ——

    private List<Map<String, Object>> coupons(Accounts.User u) {
        if (couponUsed.getOrDefault(u.id, false)) return List.of();
        return List.of(Map.of("couponId", u.id, "discount", 0.9, "name", "商城新人 9 折券", "scope", "mall", "validTo", "长期有效"));
    }

    private Reply orderCreate(Request r, Accounts.User u) {
        List<Cart> picked = ids(r.param("cart_ids")).stream().map(id -> cartOf(u, id)).filter(Objects::nonNull).toList();
        if (picked.isEmpty()) return Reply.fail("请选择要结算的商品");
        int addressId = num(r, "address_id");
        Address a = addresses.stream().filter(x -> x.user_id == u.id && (addressId == 0 ? x.is_default : x.id == addressId)).findFirst().orElse(null);
        if (a == null) return Reply.fail("请选择收货地址");
        Order o = new Order();
        for (Cart c : picked) {
            ShopApi.Product p = product(c.hid);
            Map<String, Object> k = sku(p, c.model_id);
            if (c.num > stock(p, k)) return Reply.fail(p.title + " 库存不足");
            Line l = new Line();
            l.hid = c.hid;
            l.model_id = c.model_id;
            l.num = c.num;
            l.title = p.title;
            l.model_name = k == null ? "" : String.valueOf(k.get("name"));
            l.unit = p.unit;
            l.price = price(p, k);
            o.items.add(l);
            o.total += l.price * l.num;
            o.freight = Math.max(o.freight, p.freight);
        }
        long couponId = r.param("coupon_id").matches("\\d+") ? Long.parseLong(r.param("coupon_id")) : 0;
        if (couponId != 0) {
            if (couponId != u.id || couponUsed.getOrDefault(u.id, false)) return Reply.fail("优惠券不可用");
            couponUsed.put(u.id, true);
            o.coupon_deduct = o.total * 0.1;
        }
        o.order_id = nextId++;
        o.user_id = u.id;
        o.no = String.format("M%d%06d", now(), o.order_id);
        o.order_note = r.param("order_note");
        o.order_time = now();
        o.address = a;
        orders.add(0, o);
        carts.removeAll(picked);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_id", o.order_id);
        m.put("no", o.no);
        m.put("freight", money(o.freight));
        m.put("total_price", money(o.total));
        m.put("coupon_deduct", money(o.coupon_deduct));
        m.put("pay_price", money(pay(o)));
        m.put("need_pay", pay(o) > 0);
        m.put("pay_urls", payUrls(o, r));
        return Reply.ok(m);
    }

    private static double pay(Order o) { return o.total - o.coupon_deduct + o.freight; }

    private static Map<String, Object> payUrls(Order o, Request r) {
        String page = r.base() + ShopApi.SHOP + "/pay/h5?order_id=" + o.order_id + "&channel=";
        return Map.of("alipay", page + "alipay", "wechat", page + "wechat");
    }

    /** The pay channels are stand-ins: parameters no SDK accepts, so the order stays unpaid. */
    private Reply orderPay(Request r, Accounts.User u) {
        return withOrder(r, u, "order_id", o -> {
            if (o.statu != 1) return Reply.fail("订单状态不可支付");
            String ch = r.param("channel");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pay_urls", payUrls(o, r));
            m.put("channel", ch);
            m.put("order_string", ch.startsWith("alipay") ? "out_trade_no=" + o.no + "&total_amount=" + money(pay(o)) : "");
            return Reply.ok(m);
        });
    }

    private Reply payPage(Request r) {
        String html = "<html><body style='font-family:sans-serif;padding:24px'><h3>收银台</h3>"
                + "<p>本地环境没有支付通道，订单 " + r.param("order_id") + " 未支付。</p>"
                + "<p><a href='/pay/done?paid=0&order_id=" + r.param("order_id") + "'>返回商城</a></p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private interface OrderHandler { Reply handle(Order o); }

    private Reply withOrder(Request r, Accounts.User u, String param, OrderHandler h) {
        int id = num(r, param);
        Order o = orders.stream().filter(x -> x.user_id == u.id && x.order_id == id).findFirst().orElse(null);
        return o == null ? Reply.fail("订单不存在") : h.handle(o);
    }

    private Map<String, Object> order(Order o, Request r, boolean full) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_id", o.order_id);
        m.put("no", o.no);
        m.put("pay_urls", o.statu == 1 ? payUrls(o, r) : null);
        m.put("statu", o.statu);
        m.put("statu_text", STATU.get(o.statu));
        m.put("shipped", o.shipped);
        m.put("pay_statu", o.paid ? 1 : 0);
        m.put("total_price", money(o.total));
        m.put("pay_price", money(pay(o)));
        m.put("order_time", o.order_time);
        m.put("can_comment", o.statu == 30);
        m.put("commented", o.statu == 40);
        m.put("items", o.items);
        if (full) {
            m.put("freight", money(o.freight));
            m.put("order_note", o.order_note);
            m.put("coupon_deduct", money(o.coupon_deduct));
            m.put("address", o.address);
            m.put("source", 1);
            if (o.statu == 40) m.put("comment", Map.of("star", o.star, "content", o.comment, "time", o.comment_time));
        }
        return m;
    }

    private Reply orderList(Request r, Accounts.User u) {
        String status = r.param("status");
        List<Order> mine = orders.stream().filter(o -> o.user_id == u.id).filter(o -> switch (status) {
            case "unpaid" -> o.statu == 1;
            case "undelivered" -> o.statu == 5;
            case "delivered" -> o.statu >= 10 && o.statu <= 23;
            case "done" -> o.statu == 30 || o.statu == 40;
            default -> true;
        }).toList();
        int page = Math.max(num(r, "page"), 1), size = Math.max(num(r, "page_size"), 1);
        int from = Math.min((page - 1) * size, mine.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", mine.subList(from, Math.min(from + size, mine.size())).stream().map(o -> order(o, r, false)).toList());
        m.put("total", mine.size());
        m.put("page", page);
        m.put("page_size", size);
        return Reply.ok(m);
    }

    /** Unpaid orders are cancelled (15) first; cancelled and finished orders are then deleted. */
    private Reply orderDelete(Order o) {
        if (o.statu == 1) {
            o.statu = 15;
            return Reply.ok("订单已取消", null);
        }
        if (o.statu != 15 && o.statu != 30 && o.statu != 40) return Reply.fail("该订单不能删除");
        orders.remove(o);
        return Reply.ok("订单已删除", null);
    }

    /** Only {@link StubServer#shipOrder}, which tests call, pays and ships an order; no route does. */
    boolean ship(int orderId) {
        Order o = orders.stream().filter(x -> x.order_id == orderId && x.statu == 1).findFirst().orElse(null);
        if (o == null) return false;
        o.paid = o.shipped = true;
        o.statu = 23;
        return true;
    }

    private Reply confirmReceive(Order o) {
        if (o.statu < 10 || o.statu > 23) return Reply.fail("订单尚未发货");
        o.statu = 30;
        return Reply.ok(null);
    }

    private Reply refund(Order o, String reason) {
        if (reason.isBlank()) return Reply.fail("请填写退货原因");
        if (o.statu < 10 || o.statu > 23) return Reply.fail(o.statu == 1 ? "订单未付款，无需退货" : "该订单不能申请退货");
        o.statu = 14;
        o.refund_reason = reason;
        return Reply.ok(null);
    }

    private Reply comment(Order o, Request r) {
        if (o.statu != 30) return Reply.fail(o.statu == 40 ? "该订单已评价" : "确认收货后才能评价");
        int star = num(r, "star");
        if (star < 1 || star > 5) return Reply.fail("请选择评分");
        o.statu = 40;
        o.star = star;
        o.comment = r.param("content").trim();
        o.comment_time = now();
        return Reply.ok(null);
    }

    private Reply goodComments(Request r) {
        int good = num(r, "good_id");
        String filter = r.param("filter");
        List<Order> rated = orders.stream().filter(o -> o.statu == 40 && o.items.stream().anyMatch(l -> l.hid == good)).toList();
        List<Map<String, Object>> list = rated.stream()
                .filter(o -> switch (filter) { case "good" -> o.star >= 4; case "bad" -> o.star <= 2; default -> true; })
                .map(o -> Map.<String, Object>of("star", o.star, "content", o.comment, "time", o.comment_time, "user", "用户" + o.user_id, "avatar", "")).toList();
        int page = Math.max(num(r, "page"), 1), size = Math.max(num(r, "page_size"), 1);
        int from = Math.min((page - 1) * size, list.size());
        Map<String, Object> summary = Map.of("count", rated.size(), "good_count", rated.stream().filter(o -> o.star >= 4).count(),
                "avg_star", rated.stream().mapToInt(o -> o.star).average().orElse(0));
        return Reply.ok(Map.of("summary", summary, "list", list.subList(from, Math.min(from + size, list.size())), "total", list.size(), "page", page, "page_size", size));
    }

    // —— Addresses ——

    private List<Address> addressesOf(Accounts.User u) {
        return addresses.stream().filter(a -> a.user_id == u.id).toList();
    }

    private Reply addressSave(Request r, Accounts.User u) {
        String name = r.param("name").trim(), tel = r.param("tel").trim(), detail = r.param("address").trim();
        if (name.isEmpty()) return Reply.fail("请填写收货人");
        if (!tel.matches("1\\d{10}")) return Reply.fail("请填写正确的手机号");
        if (r.param("province").isBlank()) return Reply.fail("请选择所在地区");
        if (detail.isEmpty()) return Reply.fail("请填写详细地址");
        int id = num(r, "id");
        Address a = id == 0 ? new Address() : addressesOf(u).stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (a == null) return Reply.fail("地址不存在");
        if (id == 0) {
            a.id = nextId++;
            a.user_id = u.id;
            addresses.add(a);
        }
        a.name = name;
        a.tel = tel;
        a.province = r.param("province");
        a.city = r.param("city");
        a.county = r.param("county");
        a.address = detail;
        boolean first = addressesOf(u).size() == 1;
        if (num(r, "is_default") == 1 || first) makeDefault(u, a);
        return Reply.ok(Map.of("id", a.id));
    }

    private void makeDefault(Accounts.User u, Address a) {
        addressesOf(u).forEach(x -> x.is_default = x == a);
    }

    private Reply addressDelete(Request r, Accounts.User u) {
        int id = num(r, "id");
        Address a = addressesOf(u).stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (a == null) return Reply.fail("地址不存在");
        addresses.remove(a);
        if (a.is_default) addressesOf(u).stream().findFirst().ifPresent(x -> x.is_default = true);
        return Reply.ok(null);
    }

    private Reply addressSetDefault(Request r, Accounts.User u) {
        int id = num(r, "id");
        Address a = addressesOf(u).stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (a == null) return Reply.fail("地址不存在");
        makeDefault(u, a);
        return Reply.ok(null);
    }

    // —— Invoices ——

    /** Finished orders that have no invoice yet. */
    private List<Map<String, Object>> invoiceOrders(Accounts.User u) {
        return orders.stream().filter(o -> o.user_id == u.id && o.statu >= 30 && invoices.stream().noneMatch(i -> i.order_id == o.order_id))
                .map(o -> Map.<String, Object>of("order_id", o.order_id, "no", o.no, "title", o.items.get(0).title, "pay_price", money(pay(o)), "order_time", o.order_time)).toList();
    }

    private Map<String, Object> invoice(Invoice i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i.id);
        m.put("order_no", i.order_no);
        m.put("type", i.type);
        m.put("title", i.title);
        m.put("tax_no", i.tax_no);
        m.put("amount", i.amount);
        m.put("statu", 0);
        m.put("pdf_url", "");
        m.put("time", i.time);
        return m;
    }

    private Reply invoiceApply(Request r, Accounts.User u) {
        return withOrder(r, u, "order_id", o -> {
            // The app offers an invoice on any order not cancelled; it is issued once the order is paid (statu 0 until then).
            if (o.statu == 15) return Reply.fail("订单已取消，不能开票");
            if (invoices.stream().anyMatch(i -> i.order_id == o.order_id)) return Reply.fail("该订单已申请开票");
            int type = num(r, "type");
            String title = r.param("title").trim(), taxNo = r.param("tax_no").trim();
            if (title.isEmpty()) return Reply.fail("请填写发票抬头");
            if (type == 2 && taxNo.isEmpty()) return Reply.fail("请填写税号");
            Invoice i = new Invoice();
            i.id = nextId++;
            i.user_id = u.id;
            i.order_id = o.order_id;
            i.order_no = o.no;
            i.type = type;
            i.title = title;
            i.tax_no = taxNo;
            i.amount = money(pay(o));
            i.time = now();
            invoices.add(i);
            return Reply.ok(null);
        });
    }
}
