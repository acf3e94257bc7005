// Stand-in for the shop host's browse API (shop/home, shop/category, shop/search, shop/product), for local runs and tests;
// it also starts the course host's Mall/* area (MallApi) on the same products.
package stubs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopApi {
    static final String SHOP = "www.shop.example";

    /** The seed file's shape; product fields are named as the app's ShopProductCard/ShopProductDetail read them. */
    static final class Seed {
        List<Category> categories;
        List<Product> products;
    }

    static final class Category {
        int id;
        String name = "", icon = "";
        List<Map<String, Object>> subs = List.of();
    }

    static final class Product {
        int id, stock, sales, cate_id, sub_id;
        String title = "", summary = "", unit = "", tag = "", spec = "", origin = "";
        double price, market_price, freight, weight;
        List<Map<String, Object>> skus = List.of();
    }

    private final Seed seed = StubServer.seed("shop.json", Seed.class);

    ShopApi(StubServer s) {
        s.route(SHOP, "api.php/shop/home", r -> ok(home()));
        s.route(SHOP, "api.php/shop/category", this::category);
        s.route(SHOP, "api.php/shop/search", this::search);
        s.route(SHOP, "api.php/shop/product", this::product);
        new MallApi(s, seed);
    }

    /** The shop envelope: code 200 and status "success" when ok. */
    static Reply ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("status", "success");
        m.put("message", "ok");
        m.put("data", data);
        return Reply.json(200, m);
    }

    static Reply fail(String message) {
        return Reply.json(200, Map.of("code", 400, "status", "error", "message", message));
    }

    private static int num(Request r, String name, int dflt) {
        try { return Integer.parseInt(r.param(name).trim()); } catch (NumberFormatException e) { return dflt; }
    }

    private static Map<String, Object> card(Product p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("title", p.title);
        m.put("summary", p.summary);
        m.put("thumbnail", "");
        m.put("price", p.price);
        m.put("market_price", p.market_price);
        m.put("unit", p.unit);
        m.put("stock", p.stock);
        m.put("sales", p.sales);
        m.put("tag", p.tag);
        m.put("cate_id", p.cate_id);
        m.put("brand_id", 0);
        m.put("area", p.origin);
        return m;
    }

    private Map<String, Object> home() {
        List<Map<String, Object>> cats = new ArrayList<>();
        for (Category c : seed.categories) cats.add(Map.of("id", c.id, "name", c.name, "icon", c.icon));
        List<Map<String, Object>> featured = seed.products.stream().sorted(Comparator.comparingInt((Product p) -> -p.sales)).map(ShopApi::card).toList();
        return Map.of("banners", List.of(), "categories", cats, "featured", featured);
    }

    /** Sorts ("sales", "price_asc", "price_desc", else newest first) and pages a product list. */
    private static Map<String, Object> page(List<Product> found, String sort, int page, int size, List<Map<String, Object>> subs) {
        List<Product> list = new ArrayList<>(found);
        switch (sort) {
            case "sales" -> list.sort(Comparator.comparingInt((Product p) -> -p.sales));
            case "price_asc" -> list.sort(Comparator.comparingDouble((Product p) -> p.price));
            case "price_desc" -> list.sort(Comparator.comparingDouble((Product p) -> -p.price));
            default -> list.sort(Comparator.comparingInt((Product p) -> -p.id));
        }
        int p = Math.max(page, 1), n = Math.max(size, 1);
        int from = Math.min((p - 1) * n, list.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list.subList(from, Math.min(from + n, list.size())).stream().map(ShopApi::card).toList());
        m.put("subs", subs);
        m.put("total", list.size());
        m.put("page", p);
        m.put("page_size", n);
        m.put("total_page", Math.max(1, (list.size() + n - 1) / n));
        return m;
    }

    private Reply category(Request r) {
        int cat = num(r, "cat", 0), sub = num(r, "sub", 0);
        Category c = seed.categories.stream().filter(x -> x.id == cat).findFirst().orElse(null);
        if (c == null && cat != 0) return fail("分类不存在");
        List<Product> found = seed.products.stream().filter(p -> (cat == 0 || p.cate_id == cat) && (sub == 0 || p.sub_id == sub)).toList();
        return ok(page(found, r.param("sort"), num(r, "page", 1), num(r, "page_size", 20), c == null ? List.of() : c.subs));
    }

    /** Matches the words of the query against title and summary. */
    private Reply search(Request r) {
        String kw = r.param("kw").trim();
        if (kw.isEmpty()) return fail("请输入搜索内容");
        List<Product> found = seed.products.stream().filter(p -> (p.title + " " + p.summary).contains(kw)).toList();
        return ok(page(found, r.param("sort"), num(r, "page", 1), num(r, "page_size", 20), List.of()));
    }

    private Reply product(Request r) {
        int id = num(r, "id", 0);
        Product p = seed.products.stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (p == null) return fail("商品不存在或已下架");
        Category c = seed.categories.stream().filter(x -> x.id == p.cate_id).findFirst().orElse(null);
        Map<String, Object> m = new LinkedHashMap<>(card(p));
        m.remove("thumbnail");
        m.put("images", List.of());
        m.put("tuan_price", 0.0);
        m.put("spec", p.spec);
        m.put("origin", p.origin);
        m.put("freight", p.freight);
        m.put("weight", p.weight);
        m.put("cate_name", c == null ? "" : c.name);
        m.put("brand_name", "");
        m.put("content", "<p>" + p.summary + "</p>");
        m.put("skus", p.skus);
        m.put("user_once_num", 0);
        m.put("user_total_num", 0);
        return ok(m);
    }
}
