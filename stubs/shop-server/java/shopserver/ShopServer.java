// Stands in for the shop's server, which cannot be had: serves every call of the app's ApiService
// on 127.0.0.1 from seed.json, keeps each user's state in memory and prints SMS codes on the console.
package shopserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ShopServer {

    private static final ObjectMapper M = new ObjectMapper();
    private static final String JSON = "application/json; charset=utf-8";

    private final String baseUrl;
    private final HttpServer http;
    private final ObjectNode seed;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;
    private int nextUid = 10001;

    static class User {
        String uid, mobile, password, name = "", avatar = "", grade = "", cardid = "", token = "";
        boolean vip;
        int points;
        final ArrayNode cart = M.createArrayNode(), collects = M.createArrayNode(), addresses = M.createArrayNode(),
                orders = M.createArrayNode(), coupons = M.createArrayNode(), messages = M.createArrayNode(),
                feedback = M.createArrayNode();
    }

    /** A refused call, answered as {error_code, msg}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Shop server at http://127.0.0.1:" + start(Integer.parseInt(args[0])).getAddress().getPort() + "/");
    }

    /** Starts a server on 127.0.0.1 and returns it; port 0 takes a free port. */
    public static HttpServer start(int port) throws IOException {
        return new ShopServer(port).http;
    }

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text = new String(readAll(ShopServer.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8);
        seed = (ObjectNode) M.readTree(text.replace("{base}", baseUrl));
        ArrayNode goods = M.createArrayNode();
        for (JsonNode g : seed.get("goods")) {
            ObjectNode o = seed.get("goodsDefaults").deepCopy();
            o.setAll((ObjectNode) g);
            String id = s(o, "goodsid");
            o.put("thumb", baseUrl + "img/goods" + id + ".png");
            o.putArray("imgs").add(baseUrl + "img/goods" + id + ".png").add(baseUrl + "img/goods" + id + "-2.png");
            o.put("info_url", baseUrl + "goods/" + id + ".html");
            o.put("shareurl", baseUrl + "goods/" + id + ".html");
            o.put("shelves_original_price", i(o, "price"));
            ArrayNode sizes = M.createArrayNode();
            for (Iterator<Map.Entry<String, JsonNode>> it = o.remove("sizes").fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                sizes.addObject().put("shelvesid", s(o, "shelvesid")).put("size", e.getKey()).put("count", e.getValue().asInt());
            }
            o.set("shelves_size", sizes);
            goods.add(o);
        }
        seed.set("goods", goods);
        for (JsonNode d : seed.get("users")) {
            User u = newUser(s(d, "mobile"), s(d, "password"));
            u.name = s(d, "name");
            u.grade = s(d, "grade");
            u.cardid = s(d, "cardid");
            u.vip = d.path("vip").asBoolean();
            u.points = i(d, "points");
            for (JsonNode o : d.path("orders")) {
                ObjectNode order = ((ObjectNode) o.deepCopy()).put("userId", Integer.parseInt(u.uid));
                ArrayNode lines = order.putArray("goods");
                for (JsonNode l : o.get("goods")) lines.add(goods(goodsById(i(l, "goodsid"))).setAll((ObjectNode) l));
                u.orders.add(order);
            }
        }
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String type = JSON;
        byte[] body;
        try {
            if (path.startsWith("img/") || path.startsWith("avatar/")) {
                body = image(path);
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (path.startsWith("goods/") || path.startsWith("page/")) {
                body = page(path).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                body = M.writeValueAsBytes(route(ex.getRequestMethod() + " " + path, params(ex)));
            }
        } catch (Fail f) {
            body = M.writeValueAsBytes(res(f.code, f.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            body = M.writeValueAsBytes(res(1, "服务器错误", null));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private JsonNode route(String r, ObjectNode p) throws Exception {
        switch (r) {
            case "GET banner":
                return ok(home(null));
            case "GET v4/home":
                return ok(home(tokens.get(s(p, "token"))));
            case "GET getHomeModal":
                return ok(seed.get("homeModal"));
            case "GET v2/module/home": {
                ObjectNode h = M.createObjectNode();
                for (String k : new String[]{"fresh", "store", "men", "women"}) h.set(k, seed.get("home").get(k));
                return ok(h);
            }
            case "GET setting":
                return ok(seed.get("setting"));
            case "GET version":
                return seed.get("version");
            case "GET options":
                return ok(seed.get("options"));
            case "GET classification":
                return ok(seed.get("classification"));
            case "GET v3/scoringrules":
                return ok(seed.get("scoringRules"));
            case "POST v4/orders/pointRule":
                return seed.get("pointRule");
            case "GET v3/store/list":
                return ok(seed.get("cities"));
            case "GET v2/stores": {
                JsonNode city = seed.get("cities").get(i(p, "city") - 1);
                if (city == null) throw new Fail(1, "城市不存在");
                return ok(city.get("list").get(0));
            }
            case "GET video/list": {
                ObjectNode data = M.createObjectNode();
                ArrayNode videos = data.putArray("videos");
                for (JsonNode v : seed.get("videos")) videos.add(((ObjectNode) v.deepCopy()).without("goods"));
                return ok(data);
            }
            case "GET video/info": {
                JsonNode v = find((ArrayNode) seed.get("videos"), "id", s(p, "videos_new_id"));
                if (v == null) throw new Fail(1, "视频不存在");
                ArrayNode l = M.createArrayNode();
                for (JsonNode id : v.get("goods")) l.add(goods(goodsById(id.asInt())));
                return ok(l);
            }
            case "GET v2/goods": {
                ArrayNode l = goodsList(p);
                if (l.size() == 0) throw new Fail(1, "暂无商品");
                return ok(l.get(0));
            }
            case "GET v3/goods":
            case "GET v4/goods":
            case "GET v5/goods":
                return ok(goodsList(p));
            case "GET v4/goods/item":
                return ok(goods(goodsById(i(p, "goodsid"))));

            case "POST code/send": {
                String phone = s(p, "phone");
                if (!phone.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                return res(0, "验证码已发送", null);
            }
            case "POST code/verify":
                checkCode(s(p, "phone"), s(p, "code"));
                return res(0, "验证成功", null);
            case "POST v2/signup": {
                String m = s(p, "mobile");
                if (users.containsKey(m)) throw new Fail(1, "该手机号已注册");
                checkCode(m, s(p, "code"));
                if (s(p, "password").isEmpty()) throw new Fail(1, "请输入密码");
                codes.remove(m);
                return res(0, "注册成功", info(login(newUser(m, s(p, "password")))));
            }
            case "POST v2/login": {
                User u = users.get(s(p, "mobile"));
                if (u == null || !u.password.equals(s(p, "password"))) throw new Fail(1, "手机号或密码错误");
                return res(0, "登录成功", info(login(u)));
            }
            case "POST v2/reset_pwd": {
                User u = users.get(s(p, "mobile"));
                if (u == null) throw new Fail(1, "该手机号尚未注册");
                checkCode(u.mobile, s(p, "code"));
                if (s(p, "password").isEmpty()) throw new Fail(1, "请输入密码");
                codes.remove(u.mobile);
                u.password = s(p, "password");
                return res(0, "密码已重置", info(login(u)));
            }

            case "GET v2/user/point": {
                ObjectNode o = res(0, "操作成功", null).put("points", me(p).points);
                o.remove("data");
                return o;
            }
            case "POST v2/user/change/name": {
                User u = me(p);
                if (s(p, "name").trim().isEmpty()) throw new Fail(1, "请输入昵称");
                u.name = s(p, "name").trim();
                return res(0, "修改成功", null);
            }
            case "POST v2/user/change/avatar": {
                User u = me(p);
                byte[] img;
                try {
                    img = Base64.getMimeDecoder().decode(s(p, "avatar"));
                } catch (IllegalArgumentException e) {
                    img = new byte[0];
                }
                if (img.length == 0) throw new Fail(1, "头像上传失败");
                String path = "avatar/" + u.uid + "-" + nextId++ + ".jpg";
                files.put(path, img);
                u.avatar = baseUrl + path;
                return res(0, "头像已更新", M.createObjectNode().put("avatar", u.avatar));
            }

            case "POST v2/collect/find": {
                ObjectNode c = find(me(p).collects, "goodsid", s(p, "goodsid"));
                return ok(M.createObjectNode().put("iscollected", c == null ? 0 : 1).put("coid", c == null ? 0 : i(c, "coid")));
            }
            case "POST v2/collect/add": {
                User u = me(p);
                ObjectNode g = goodsById(i(p, "goodsid"));
                ObjectNode c = find(u.collects, "goodsid", s(g, "goodsid"));
                if (c == null) c = u.collects.addObject().put("coid", nextId++).put("goodsid", i(g, "goodsid"));
                return res(0, "收藏成功", M.createObjectNode().put("iscollected", 1).put("coid", i(c, "coid")));
            }
            case "POST v2/collect/cancel": {
                User u = me(p);
                remove(u.collects, need(find(u.collects, "coid", s(p, "coid")), "收藏不存在"));
                return res(0, "已取消收藏", null);
            }
            case "GET v2/collect/list": {
                ArrayNode l = M.createArrayNode();
                for (JsonNode c : me(p).collects) l.add(goods(goodsById(i(c, "goodsid"))).put("coid", i(c, "coid")));
                return ok(l);
            }

            case "POST v4/cart/save": {
                User u = me(p);
                ObjectNode g = goodsById(i(p, "goodsid"));
                if (i(g, "shelves_status") != 1 || i(g, "shelvesid") == 0) throw new Fail(1, "该商品暂不支持线上购买");
                String size = s(p, "size");
                if (i(p, "count") <= 0) throw new Fail(1, "请选择数量");
                ObjectNode row = null;
                for (JsonNode c : u.cart)
                    if (i(c, "goodsid") == i(g, "goodsid") && s(c, "size").equals(size)) row = (ObjectNode) c;
                int count = i(p, "count") + (row == null ? 0 : i(row, "count"));
                if (count > i(size(g, size), "count")) throw new Fail(1, "库存不足");
                if (row == null) row = u.cart.addObject().put("cartid", String.valueOf(nextId++))
                        .put("goodsid", i(g, "goodsid")).put("shelvesid", i(g, "shelvesid")).put("size", size);
                row.put("count", count);
                return res(0, "已加入购物车", cartEntity(row));
            }
            case "GET v4/cart/mine": {
                ArrayNode l = M.createArrayNode();
                for (JsonNode c : me(p).cart) l.add(cartEntity((ObjectNode) c));
                return ok(l);
            }
            case "POST v4/cart/delete": {
                User u = me(p);
                remove(u.cart, need(find(u.cart, "cartid", s(p, "cartid")), "购物车商品不存在"));
                return res(0, "删除成功", null);
            }
            case "POST v4/cart/batchSave": {
                User u = me(p);
                for (JsonNode r2 : rows(p.get("carts"))) {
                    ObjectNode row = need(find(u.cart, "cartid", s(r2, "cartid")), "购物车商品已失效");
                    ObjectNode g = goodsById(i(row, "goodsid"));
                    if (count(r2) <= 0 || count(r2) > i(size(g, s(row, "size")), "count")) throw new Fail(1, s(g, "name") + " 库存不足");
                    row.put("count", count(r2));
                }
                return res(0, "保存成功", null);
            }

            case "GET v4/addressees/mine":
                return ok(me(p).addresses);
            case "POST v4/addressees/save": {
                User u = me(p);
                String id = s(p, "addresseeid");
                ObjectNode a = id.isEmpty() ? null : need(find(u.addresses, "addresseeid", id), "地址不存在");
                for (String k : new String[]{"name", "mobile", "region", "address"})
                    if (s(p, k).trim().isEmpty()) throw new Fail(1, "请填写完整的收货信息");
                if (a == null) a = u.addresses.addObject().put("addresseeid", String.valueOf(nextId++));
                if (i(p, "is_default") == 1) for (JsonNode o : u.addresses) ((ObjectNode) o).put("is_default", 0);
                a.put("name", s(p, "name")).put("mobile", s(p, "mobile")).put("region", s(p, "region"))
                        .put("address", s(p, "address")).put("is_default", i(p, "is_default") == 1 ? 1 : 0);
                return res(0, "保存成功", a);
            }
            case "POST v4/addressees/delete": {
                User u = me(p);
                remove(u.addresses, need(find(u.addresses, "addresseeid", s(p, "addresseeid")), "地址不存在"));
                return res(0, "删除成功", null);
            }

            case "POST v4/orders/review": {
                User u = me(p);
                List<ObjectNode> lines = lines(u, p.get("carts"));
                int amount = 0, cap = 0;
                for (ObjectNode l : lines) {
                    amount += price(l) * i(l, "cart_count");
                    cap += cap(l);
                }
                ObjectNode addr = find(u.addresses, "is_default", "1");
                if (addr == null && u.addresses.size() > 0) addr = (ObjectNode) u.addresses.get(0);
                return ok(order("", amount, Math.min(u.points, cap), 0, lines, addr));
            }
            case "POST v4/orders/commit":
                return ok(commit(me(p), p));
            case "GET v4/payment/gateway": {
                ObjectNode o = myOrder(me(p), p);
                if (i(o, "status") != 1) throw new Fail(1, "该订单不能支付");
                JsonNode pay = seed.get("pay");
                // The prepay id here is a random "wx"-prefixed string made on the spot, and no
                // order is ever registered with WeChat Pay. The real WeChat Pay flow has the
                // merchant's server get the prepay id from WeChat's unified-order call, so a
                // payment client given these parameters has no real prepaid order behind them.
                ObjectNode prm = M.createObjectNode().put("appId", s(pay, "appId")).put("partnerId", s(pay, "partnerId"))
                        .put("prepayId", "wx" + hex()).put("packageValue", "Sign=WXPay").put("nonceStr", hex())
                        .put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The app-pay sign here is the upper-case MD5 of the six fields, joined in
                // ascending key order. Unlike WeChat Pay, which appends "&key=" and the merchant's
                // API key to this string before hashing, this stub hashes the string with no key,
                // so the sign would not pass WeChat's own check.
                String signed = "appid=" + s(prm, "appId") + "&noncestr=" + s(prm, "nonceStr") + "&package=" + s(prm, "packageValue")
                        + "&partnerid=" + s(prm, "partnerId") + "&prepayid=" + s(prm, "prepayId") + "&timestamp=" + s(prm, "timeStamp");
                prm.put("sign", String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8)))));
                ObjectNode data = M.createObjectNode();
                data.putArray("gateway").addObject().put("name", s(pay, "name")).set("params", prm);
                return ok(data);
            }
            case "GET v4/orders/mine": {
                int status = i(p, "status"), num = i(p, "num") > 0 ? i(p, "num") : 10, page = Math.max(1, i(p, "page"));
                List<JsonNode> all = new ArrayList<>();
                for (JsonNode o : me(p).orders) if (status == 0 || i(o, "status") == status) all.add(o);
                ObjectNode data = M.createObjectNode().put("total", all.size());
                data.putArray("data").addAll(all.subList(Math.min(all.size(), (page - 1) * num), Math.min(all.size(), page * num)));
                return ok(data);
            }
            case "GET v4/orders/mine/item":
                return ok(myOrder(me(p), p));
            case "POST v4/orders/cancel": {
                User u = me(p);
                ObjectNode o = myOrder(u, p);
                if (i(o, "status") != 1) throw new Fail(1, "该订单不能取消");
                for (JsonNode l : o.get("goods")) {
                    ObjectNode sz = size(goodsById(i(l, "goodsid")), s(l, "size"));
                    sz.put("count", i(sz, "count") + i(l, "count"));
                }
                u.points += i(o, "credit");
                o.put("status", 6).put("updatetime", now());
                return res(0, "订单已取消", null);
            }
            case "POST v4/orders/delete": {
                User u = me(p);
                ObjectNode o = myOrder(u, p);
                if (i(o, "status") != 5 && i(o, "status") != 6) throw new Fail(1, "该订单不能删除");
                remove(u.orders, o);
                return res(0, "订单已删除", null);
            }
            case "POST v4/orders/applyReturn": {
                ObjectNode o = myOrder(me(p), p);
                if (i(o, "status") != 3 && i(o, "status") != 4) throw new Fail(1, "该订单不能退货");
                o.put("status", 5).put("updatetime", now());
                return res(0, "退货申请已提交", null);
            }
            case "GET order/list": {
                ArrayNode l = M.createArrayNode();
                for (JsonNode o : me(p).orders) {
                    if (i(o, "status") < 2 || i(o, "status") > 4) continue;
                    for (JsonNode g : o.get("goods"))
                        l.addObject().put("date", s(o, "createtime")).put("name", s(g, "name"))
                                .put("price", i(g, "shelves_price") * i(g, "count")).put("thumb", s(g, "thumb"));
                }
                return ok(l);
            }

            case "POST v3/coupon/list":
                return ok(me(p).coupons);
            case "POST v3/coupon/consume": {
                ObjectNode c = need(find(me(p).coupons, "id", s(p, "couponId")), "优惠券不存在");
                if (i(c, "status") != 0) throw new Fail(1, "该优惠券不可使用");
                c.put("status", 1);
                return res(0, "使用成功", null);
            }
            case "POST v3/message/list":
                return ok(me(p).messages);
            case "POST v3/feedback": {
                User u = me(p);
                if (s(p, "content").trim().isEmpty()) throw new Fail(1, "请输入反馈内容");
                u.feedback.addObject().put("content", s(p, "content")).put("date", now());
                return res(0, "感谢您的反馈", null);
            }
            default:
                throw new Fail(1, "接口不存在");
        }
    }

    private ObjectNode commit(User u, ObjectNode p) throws IOException {
        List<ObjectNode> lines = lines(u, p.get("carts"));
        ObjectNode addr = need(find(u.addresses, "addresseeid", s(p, "user_addressees_id")), "请选择收货地址");
        Map<String, Integer> credits = new HashMap<>();
        for (JsonNode c : rows(p.get("credits"))) credits.put(s(c, "cartid"), c.has("cart_credit") ? i(c, "cart_credit") : i(c, "credit"));
        int amount = 0, cap = 0, credit = i(p, "credit");
        for (ObjectNode l : lines) {
            amount += price(l) * i(l, "cart_count");
            cap += cap(l);
            if (i(l, "cart_count") > i(size(goodsById(i(l, "goodsid")), s(l, "cart_size")), "count"))
                throw new Fail(1, s(l, "name") + " 库存不足");
        }
        if (credit < 0 || credit > Math.min(cap, u.points)) throw new Fail(1, "积分抵扣超出可用额度");
        String now = now(), no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextId++);
        ArrayNode goods = M.createArrayNode();
        for (ObjectNode l : lines) {
            ObjectNode sz = size(goodsById(i(l, "goodsid")), s(l, "cart_size"));
            sz.put("count", i(sz, "count") - i(l, "cart_count"));
            remove(u.cart, find(u.cart, "cartid", s(l, "cartid")));
            Integer c = credits.get(s(l, "cartid"));
            l.put("cart_credit", c == null ? 0 : c);
            goods.add(l.deepCopy().put("size", s(l, "cart_size")).put("count", i(l, "cart_count")).put("shelves_price", price(l)));
        }
        u.points -= credit;
        int freight = i(seed, "freight");
        ObjectNode o = M.createObjectNode().put("id", nextId++).put("order_no", no).put("store_code", "")
                .put("userId", Integer.parseInt(u.uid)).put("status", 1).put("price", amount - credit).put("goods_price", amount)
                .put("credit", credit).put("credit_price", credit).put("discount_price", credit).put("freight", freight)
                .put("need_invoice", i(p, "need_invoice")).put("invoice_is_corp", s(p, "invoice_is_corp"))
                .put("invoice_title", s(p, "invoice_title")).put("invoice_tax", s(p, "invoice_tax"))
                .put("channel_type", "").put("channel_no", "").put("createtime", now).put("updatetime", now)
                .put("notes", s(p, "notes")).put("sales_phone", s(p, "sales_phone"));
        o.set("addressees", addr.deepCopy());
        ObjectNode log = o.putObject("logistics");
        for (String k : new String[]{"invoiceid", "channel_name", "channel_no", "channel_status", "channel_time"}) log.put(k, "");
        log.put("orderid", s(o, "id")).put("user_addressees_id", s(addr, "addresseeid")).put("notes", s(p, "notes"))
                .put("freight", String.valueOf(freight)).put("createtime", now).put("updatetime", now);
        o.set("goods", goods);
        u.orders.insert(0, o);
        return order(no, amount - credit + freight, u.points, credit, lines, addr);
    }

    private ObjectNode order(String no, int amount, int creditNum, int deduction, List<ObjectNode> lines, ObjectNode addr) {
        ObjectNode o = M.createObjectNode().put("orderNo", no).put("amount", amount).put("creditNum", creditNum)
                .put("deduction", deduction).put("freight", i(seed, "freight"));
        o.putArray("goods").addAll(lines);
        o.set("addressees", addr);
        return o;
    }

    /** The cart rows that a carts string names, as CartEntity, with the counts it sends. */
    private List<ObjectNode> lines(User u, JsonNode carts) throws IOException {
        List<ObjectNode> l = new ArrayList<>();
        for (JsonNode r : rows(carts)) {
            ObjectNode line = cartEntity(need(find(u.cart, "cartid", s(r, "cartid")), "购物车商品已失效"));
            if (count(r) > 0) line.put("cart_count", count(r));
            l.add(line);
        }
        if (l.isEmpty()) throw new Fail(1, "请选择要结算的商品");
        return l;
    }

    /** The points a line may take: its price times the point rule's rate, per piece. */
    private int cap(ObjectNode l) {
        if (i(l, "shelves_use_credit") == 0 || i(l, "shelves_is_for_vip") == 1) return 0;
        JsonNode rule = seed.get("pointRule");
        double rate = i(rule, "status") == 1 ? rule.get("discount").asDouble() : rule.get("dif_discount").asDouble();
        return (int) Math.floor(price(l) * rate) * i(l, "cart_count");
    }

    private ObjectNode cartEntity(ObjectNode row) {
        ObjectNode g = goodsById(i(row, "goodsid"));
        return goods(g).put("cartid", s(row, "cartid")).put("cart_count", i(row, "count")).put("cart_size", s(row, "size"))
                .put("cart_credit", 0).put("shelves_current_count", i(size(g, s(row, "size")), "count"));
    }

    private ArrayNode goodsList(ObjectNode p) {
        List<ObjectNode> l = new ArrayList<>();
        if (i(p, "page") > 1) return M.createArrayNode();
        Set<String> brands = ids(s(p, "brand")), classes = ids(s(p, "classify"));
        int tag = i(p, "tag"), type = i(p, "type"), discount = p.has("discount") ? i(p, "discount") : 10;
        int min = i(p, "minPrice"), max = i(p, "maxPrice"), sort = i(p, "sort");
        String search = s(p, "search").trim().toLowerCase();
        for (JsonNode g : seed.get("goods")) {
            boolean tagged = tag == 0;
            for (JsonNode t : g.get("tags")) tagged |= t.asInt() == tag;
            if (!tagged || type == 2 && i(g, "type") != 2) continue;
            if (!brands.isEmpty() && !brands.contains(s(g, "brand")) || !classes.isEmpty() && !classes.contains(s(g, "classify"))) continue;
            if (!s(g, "name").toLowerCase().contains(search)) continue;
            if (discount < 10 && (discount(g) <= 0 || discount(g) > discount)) continue;
            if (min > 0 && price(g) < min || max > 0 && price(g) > max) continue;
            l.add(goods((ObjectNode) g));
        }
        if (sort == 1 || sort == 2) l.sort(Comparator.comparingInt(ShopServer::price));
        if (sort == 3 || sort == 4) l.sort(Comparator.comparingDouble(g -> discount(g) > 0 ? discount(g) : 10));
        if (sort == 2 || sort == 4) Collections.reverse(l);
        return M.createArrayNode().addAll(l);
    }

    private ObjectNode goods(ObjectNode g) {
        int stock = 0;
        for (JsonNode sz : g.get("shelves_size")) stock += i(sz, "count");
        return g.deepCopy().put("shelves_count", stock).put("shelves_current_count", stock);
    }

    private ObjectNode goodsById(int id) {
        return need(find((ArrayNode) seed.get("goods"), "goodsid", String.valueOf(id)), "商品不存在");
    }

    private static ObjectNode size(ObjectNode g, String size) {
        return need(find((ArrayNode) g.get("shelves_size"), "size", size), "请选择尺码");
    }

    private ObjectNode myOrder(User u, ObjectNode p) {
        return need(find(u.orders, "order_no", s(p, "order_no")), "订单不存在");
    }

    private ObjectNode home(User u) {
        ObjectNode h = seed.get("home").deepCopy();
        if (u == null) {
            ObjectNode card = M.createObjectNode().put("url", "").put("moreUrl", s(h.get("giftCard"), "moreUrl"));
            card.putObject("setting").put("title", "");
            h.set("giftCard", card);
        }
        return h;
    }

    private User newUser(String mobile, String password) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.mobile = mobile;
        u.password = password;
        for (JsonNode c : seed.get("newUser").get("coupons"))
            u.coupons.add(((ObjectNode) c.deepCopy()).put("id", String.valueOf(nextId++)).put("code", hex().substring(0, 10).toUpperCase()));
        for (JsonNode m : seed.get("newUser").get("messages")) u.messages.add(((ObjectNode) m.deepCopy()).put("date", now()));
        users.put(mobile, u);
        return u;
    }

    private User login(User u) {
        tokens.remove(u.token);
        u.token = hex();
        tokens.put(u.token, u);
        return u;
    }

    private static ObjectNode info(User u) {
        return M.createObjectNode().put("uid", u.uid).put("userid", "C" + u.uid).put("token", u.token).put("name", u.name)
                .put("avatar", u.avatar).put("grade", u.grade).put("points", String.valueOf(u.points)).put("mobile", u.mobile)
                .put("cardid", u.cardid).put("vip", u.vip);
    }

    private User me(ObjectNode p) {
        User u = tokens.get(s(p, "token"));
        if (u == null) throw new Fail(1001, "请先登录");
        return u;
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw new Fail(1002, "验证码错误");
    }

    private byte[] image(String path) throws IOException {
        byte[] b = files.get(path);
        if (b == null) {
            int h = path.hashCode();
            b = png((0x50 + (h & 0x7f)) << 16 | (0x50 + (h >> 7 & 0x7f)) << 8 | (0x50 + (h >> 14 & 0x7f)));
            files.put(path, b);
        }
        return b;
    }

    private String page(String path) {
        String name = path.substring(path.indexOf('/') + 1), title, body = "";
        if (path.startsWith("goods/")) {
            ObjectNode g = goodsById(Integer.parseInt(name.replace(".html", "")));
            title = s(g, "name");
            body = "<img src='" + s(g, "thumb") + "' width='100%'><p>¥" + price(g) + "</p><p>" + s(g, "color") + " " + s(g, "composition")
                    + "</p><button onclick='window.control&&control.goList()'>门店有售</button>";
        } else {
            title = seed.get("pages").has(name) ? s(seed.get("pages"), name) : name;
        }
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** A square PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        int w = 96, row = 1 + 3 * w;
        byte[] raw = new byte[w * row];
        for (int y = 0; y < w; y++)
            for (int x = 0; x < w; x++) {
                raw[y * row + 1 + 3 * x] = (byte) (rgb >> 16);
                raw[y * row + 2 + 3 * x] = (byte) (rgb >> 8);
                raw[y * row + 3 + 3 * x] = (byte) rgb;
            }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    private static ObjectNode params(HttpExchange ex) throws IOException {
        ObjectNode p = M.createObjectNode();
        form(p, ex.getRequestURI().getRawQuery());
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json")) {
            if (!body.trim().isEmpty()) p.setAll((ObjectNode) M.readTree(body));
        } else {
            form(p, body);
        }
        return p;
    }

    private static void form(ObjectNode p, String q) throws IOException {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    /** A carts or credits value: a JSON array, or a string holding one. */
    private static JsonNode rows(JsonNode n) throws IOException {
        if (n != null && n.isTextual()) n = M.readTree(n.asText());
        return n != null && n.isArray() ? n : M.createArrayNode();
    }

    private static int count(JsonNode row) {
        return row.has("cart_count") ? i(row, "cart_count") : i(row, "count");
    }

    private static int price(JsonNode g) {
        return i(g, "shelves_price") != 0 ? i(g, "shelves_price") : i(g, "price");
    }

    private static double discount(JsonNode g) {
        try {
            return Double.parseDouble(s(g, "discount"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Set<String> ids(String list) {
        Set<String> set = new HashSet<>();
        for (String id : list.split(",")) if (!id.trim().isEmpty()) set.add(id.trim());
        return set;
    }

    private static ObjectNode find(ArrayNode a, String key, String value) {
        for (JsonNode n : a) if (s(n, key).equals(value)) return (ObjectNode) n;
        return null;
    }

    private static void remove(ArrayNode a, JsonNode n) {
        for (int k = 0; k < a.size(); k++) if (a.get(k) == n) a.remove(k);
    }

    private static ObjectNode need(ObjectNode n, String msg) {
        if (n == null) throw new Fail(1, msg);
        return n;
    }

    private static String s(JsonNode p, String k) {
        JsonNode n = p.get(k);
        return n == null || n.isNull() ? "" : n.asText();
    }

    private static int i(JsonNode p, String k) {
        try {
            return (int) Double.parseDouble(s(p, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static ObjectNode res(int code, String msg, JsonNode data) {
        ObjectNode r = M.createObjectNode().put("error_code", code).put("msg", msg);
        r.set("data", data);
        return r;
    }

    private static ObjectNode ok(JsonNode data) {
        return res(0, "操作成功", data);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) != -1; ) out.write(b, 0, n);
        return out.toByteArray();
    }
}
