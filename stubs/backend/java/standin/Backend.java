/*
 * Stands in for the app's backend servers (the /api/tkcms, /api/appapi, /api/mms and /index.php?m=App endpoints on the
 * placeholder hosts) and for the third-party endpoints it calls (api.weibo.com short URLs, hws.m.taobao.com item
 * descriptions, pub.alimama.com search, suggest.taobao.com suggestions). It runs as the JVM's HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT and the same https.proxy*: CONNECT is answered by terminating TLS
 * with stubs/backend/standin.p12, whose certificate names both https hosts; xUtils trusts any certificate), dispatches
 * on the path whatever the host, and answers from stubs/backend/data.json.
 */
package standin;

import com.google.gson.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import java.util.function.ToDoubleFunction;
import java.util.regex.*;
import javax.net.ssl.*;

public class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mN456KEFTEMLQkAabdVAYmenJ0AAAAASUVORK5CYII=");
    static final String PRODUCT = "id class_id buss_name taobao_id prourl pic couponLink shoujia juanhou quan_fee sales video_url tmall",
            HOT = "id buss_name taobao_id pic couponLink shoujia juanhou quan_fee sales",
            VIDEO = HOT + " tmall video_url guid_content", SEARCH = PRODUCT + " is_gold is_freight guid_content",
            MMS = "id title taobao_id category_id thumb origin_url coupon_url coupon_total coupon_received coupon_remain price"
                    + " price_coupon coupon_amount sales guid_content shop_type is_video video_url activity_type is_gold is_freight is_flagship",
            MIAO = "id buss_name goods_id thumb price_shoujia price_juanhou url_shop youhuiquan_link youhuiquan_price"
                    + " youhuiquan_num_shengyu youhuiquan_num_ling sales class_id guid_content tmall";
    /** 录入的意见反馈（测试可读） */
    public static final List<Map<String, String>> suggestions = Collections.synchronizedList(new ArrayList<>());
    static ServerSocket server;
    static KeyManager[] keys;
    static Data d;
    static final Set<Socket> open = Collections.synchronizedSet(new HashSet<>());
    static final Map<String, Integer> runs = new HashMap<>();
    static final Map<Integer, Set<String>> liked = new HashMap<>();
    static final List<String> shortUrls = new ArrayList<>();

    static class P {
        int id, cid, tmall = 1, coupon, sales, left, act, gold, free = 1, tag;
        double price;
        String title, tb, pic, video = "", aid = "", guide, ju = "";
    }

    static class Cat { int id; String name, alias, banner_path, icon_path; int[] products; }

    static class Author { int id; String name, avatar, intro; }

    static class Art { int id, cat, author, views, likes, rec; String title, summary, cover, video = "", body; int[] products; }

    static class Data {
        String[] classes;
        List<P> products;
        JsonObject guide, ad, version, download;
        String qq, shareBase, notice, couponPopupSeconds, alimamaThrottleKeyword;
        JsonArray icons, ads, banners, news;
        Map<String, JsonArray> keywords;
        List<String> suggest;
        int[] flashSaleHours;
        Mms mms;
    }

    static class Mms { String todayBanner; int[] today; List<Cat> categories; List<Author> authors; List<Art> articles; }

    public static synchronized void start(int port) throws IOException {
        String dir = System.getProperty("backend.dir", "stubs/backend");
        d = GSON.fromJson(new String(Files.readAllBytes(Paths.get(dir, "data.json")), StandardCharsets.UTF_8), Data.class);
        runs.clear(); liked.clear(); shortUrls.clear(); suggestions.clear();
        try (InputStream in = new FileInputStream(new File(dir, "standin.p12"))) {
            char[] pw = "standin".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, pw);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            keys = kmf.getKeyManagers();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress("127.0.0.1", port));
        ServerSocket ss = server;
        daemon(() -> {
            try {
                while (true) {
                    Socket s = ss.accept();
                    daemon(() -> serve(s));
                }
            } catch (IOException closed) {
            }
        });
    }

    public static synchronized void stop() throws IOException {
        if (server != null) server.close();
        server = null;
        synchronized (open) {
            for (Socket s : open) s.close();
            open.clear();
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 18089));
        System.out.println("backend stand-in on 127.0.0.1:" + server.getLocalPort());
        while (true) try { Thread.sleep(Long.MAX_VALUE); } catch (InterruptedException e) { return; }
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r, "backend-standin");
        t.setDaemon(true);
        t.start();
    }

    /** 一个连接上的请求循环；CONNECT 时就地终止 TLS 再继续读 */
    static void serve(Socket s) {
        open.add(s);
        try (Socket c = s) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            String line, h;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                String[] rl = line.split(" ");
                int len = 0;
                // Only Content-Length sets the body length; a chunked request body, which HTTP/1.1
                // allows, is never read here, so its bytes would be parsed as the next request
                // line.
                while ((h = readLine(in)) != null && !h.isEmpty())
                    if (h.toLowerCase().startsWith("content-length:")) len = Integer.parseInt(h.substring(15).trim());
                if ("CONNECT".equals(rl[0])) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
                    out.flush();
                    SSLSocket t = tls(c);
                    t.setUseClientMode(false);
                    serve(t);
                    return;
                }
                String body = new String(in.readNBytes(len), StandardCharsets.UTF_8);
                String target = rl[1].replaceFirst("^https?://[^/]*", ""), path = target.split("\\?")[0];
                Map<String, String> q = params(target.contains("?") ? target.substring(target.indexOf('?') + 1) : "");
                q.putAll(params(body));
                int code = 200;
                String type = "application/json;charset=utf-8", loc = null;
                byte[] b;
                Object r = null;
                // Every path ending in an image extension, on any host, gets the same small fixed
                // PNG, sent as image/png even when a .jpg or .gif was asked for.
                if (path.matches("(?i).*\\.(jpg|jpeg|png|gif)")) {
                    b = PNG;
                    type = "image/png";
                } else if (path.matches("/R[0-9a-z]{1,5}") && (loc = shortUrl(path)) != null) {
                    code = 302;
                    b = new byte[0];
                } else if ((r = answer(path, q)) == null) {
                    code = 404;
                    b = ("no stand-in for " + path).getBytes();
                    type = "text/plain";
                } else {
                    b = (r instanceof String ? (String) r : GSON.toJson(r)).getBytes(StandardCharsets.UTF_8);
                    if (r instanceof String) type = "text/html;charset=utf-8";
                }
                out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : code == 302 ? " Found" : " Not Found") + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                        + b.length + (loc != null ? "\r\nLocation: " + loc : "") + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                // The body is written for every method, so a HEAD request also gets one, which an
                // HTTP server must not send.
                out.write(b);
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            if (!(e instanceof SocketException || e instanceof SSLException || e instanceof EOFException)) e.printStackTrace();
        } finally {
            open.remove(s);
        }
    }

    /** TLS 实现在连接时才取：Robolectric 可能已把 Conscrypt 装在首位，此后 JDK 自带的 TLS 不能再初始化 */
    static SSLSocket tls(Socket c) throws IOException {
        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(keys, null, null);
            return (SSLSocket) ctx.getSocketFactory().createSocket(c, null, c.getPort(), false);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != '\n') {
            if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    static Map<String, String> params(String s) {
        Map<String, String> m = new HashMap<>();
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
        return m;
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    static String link(P p) { return p.aid.isEmpty() ? "" : "https://uland.taobao.com/coupon/edetail?activity_id=" + p.aid + "&itemId=" + p.tb; }

    /** 商品的全部字段，row() 再按各 bean 的键挑选 */
    static Map<String, Object> row(P p, String keys) {
        String url = (p.tmall == 1 ? "https://detail.tmall.com/item.htm?id=" : "https://item.taobao.com/item.htm?id=") + p.tb;
        String price = money(p.price), after = money(p.price - p.coupon), coupon = "" + p.coupon, lk = link(p);
        Map<String, Object> all = m("id", p.id, "class_id", "" + p.cid, "category_id", "" + p.cid, "buss_name", p.title, "title", p.title,
                "taobao_id", p.tb, "goods_id", p.tb, "prourl", url, "origin_url", url, "url_shop", url, "pic", p.pic, "thumb", p.pic,
                "couponLink", lk, "coupon_url", lk, "youhuiquan_link", lk, "shoujia", price, "price", price, "price_shoujia", price,
                "juanhou", after, "price_coupon", after, "price_juanhou", after, "quan_fee", coupon, "coupon_amount", coupon,
                "youhuiquan_price", coupon, "sales", "" + p.sales, "coupon_total", "" + (p.sales + p.left), "coupon_received", "" + p.sales,
                "youhuiquan_num_ling", "" + p.sales, "coupon_remain", "" + p.left, "youhuiquan_num_shengyu", "" + p.left,
                "video_url", p.video, "is_video", p.video.isEmpty() ? "0" : "1", "tmall", "" + p.tmall, "is_flagship", "" + p.tmall,
                "shop_type", p.tmall == 1 ? "B" : "C", "guid_content", p.guide != null ? p.guide : p.title + "，领券立减" + p.coupon + "元",
                "activity_type", "" + p.act, "is_gold", "" + p.gold, "is_freight", "" + p.free);
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : keys.split(" ")) r.put(k, all.get(k));
        return r;
    }

    static List<Object> rows(List<P> l, String keys) {
        List<Object> r = new ArrayList<>();
        for (P p : l) r.add(row(p, keys));
        return r;
    }

    static P product(String tb) {
        for (P p : d.products) if (p.tb.equals(tb)) return p;
        return null;
    }

    static List<P> ids(int[] ids) {
        List<P> r = new ArrayList<>();
        for (int i : ids) for (P p : d.products) if (p.id == i) r.add(p);
        return r;
    }

    static int num(Map<String, String> q, String k, int def) {
        try {
            return Integer.parseInt(q.get(k));
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double dbl(String s, double def) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    static <T> List<T> page(List<T> l, int page, int per) {
        int from = Math.max(0, (page - 1) * per);
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + per)));
    }

    /** 参数为空或为 "0" 时不筛选 */
    static boolean is(Map<String, String> q, String k, Object v) {
        String s = q.get(k);
        return s == null || s.isEmpty() || "0".equals(s) || s.equals("" + v);
    }

    /** /api/tkcms/product 与 /ju 的筛选：分类、关键词、标签、价格区间、活动类型、天猫/金牌、包邮、9块9、视频 */
    static List<P> filter(Map<String, String> q) {
        List<P> r = new ArrayList<>();
        String k = q.getOrDefault("k", "").trim().toLowerCase(), ba = q.getOrDefault("ba", ""), tg = q.getOrDefault("tm_gold", "");
        for (P p : d.products) {
            double after = p.price - p.coupon;
            if (is(q, "cid", p.cid) && is(q, "q", p.tag) && is(q, "activity_type", p.act) && is(q, "flagship", p.tmall)
                    && is(q, "is_freight", p.free) && (!"1".equals(q.get("video")) || !p.video.isEmpty())
                    && (k.isEmpty() || p.title.toLowerCase().contains(k) || d.classes[p.cid - 1].equals(k))
                    && after >= dbl(q.get("min_price"), 0) && after <= dbl(q.get("max_price"), 1e9)
                    && (!"1".equals(tg) || p.tmall == 1) && (!"2".equals(tg) || p.gold == 1)
                    && (!"1".equals(ba) || after <= 8.8) && (!"2".equals(ba) || after > 8.8 && after <= 18.8)
                    && (!"/ju".equals(q.get("@")) || is(q, "type", p.ju) && !p.ju.isEmpty())) r.add(p);
        }
        return r;
    }

    /** sort：0 最新，1 券后价，2 券额，3 销量，4 剩余券（升序，不看 px）；px 为 asc/desc，缺省时价格升序、其余降序 */
    static List<P> sort(List<P> l, String sort, String px) {
        ToDoubleFunction<P> key = "1".equals(sort) ? p -> p.price - p.coupon : "2".equals(sort) ? p -> p.coupon
                : "3".equals(sort) ? p -> p.sales : "4".equals(sort) ? p -> p.left : p -> p.id;
        boolean desc = !"4".equals(sort) && (px != null ? "desc".equals(px) : !"1".equals(sort));
        Comparator<P> c = Comparator.comparingDouble(key);
        l.sort("0".equals(sort) || sort == null ? c.reversed() : desc ? c.reversed() : c);
        return l;
    }

    static Object error(String msg) { return m("error", m("message", msg, "status_code", 404)); }

    static Art article(int id) {
        for (Art a : d.mms.articles) if (a.id == id) return a;
        return null;
    }

    static Author author(int id) {
        for (Author a : d.mms.authors) if (a.id == id) return a;
        return null;
    }

    static Map<String, Object> authorInfo(Author a) { return m("author", a.name, "avatar", a.avatar, "introduction", a.intro); }

    static int isLike(Art a, String from) { return liked.getOrDefault(a.id, Set.of()).contains(from) ? 1 : 0; }

    static String shortUrl(String path) {
        int i = Integer.parseInt(path.substring(2), 36) - 1000;
        synchronized (shortUrls) {
            return i >= 0 && i < shortUrls.size() ? shortUrls.get(i) : null;
        }
    }

    static synchronized Object answer(String path, Map<String, String> q) {
        String[] seg = path.split("/");
        String ep = path.startsWith("/api/mms/") && seg.length > 3 ? seg[3] : "/index.php".equals(path) ? q.getOrDefault("a", "") : path;
        int pg = num(q, "page", 1), per = num(q, "per", 20);
        P p;
        List<P> l;
        switch (ep) {
            case "/api/tkcms/guidePic":
                return m("status", 200, "banner", d.guide == null ? List.of() : List.of(d.guide));
            case "/api/appapi/double11":
                return m("status", 200, "datalist", m("is_open", d.ad.get("is_open"),
                        "url", URLEncoder.encode(d.ad.get("url").getAsString(), StandardCharsets.UTF_8), "img", d.ad.get("img")));
            case "/api/tkcms/version":
                return m("status", 200, "other", d.version);
            case "/api/tkcms/other":
                return m("status", 200, "other", d.download);
            case "/api/tkcms/countUp": {
                String sign = q.getOrDefault("appsign", "");
                if (sign.isEmpty()) return m("status", 400, "counts", m("install", runs.size()));
                runs.merge(sign, 1, Integer::sum);
                return m("status", 200, "counts", m("install", runs.size()));
            }
            case "/api/tkcms/vircouponcfg":
                return m("status", 200, "time", d.couponPopupSeconds);
            case "/api/appapi/getLingquan": {
                List<Object> msg = new ArrayList<>();
                for (P x : sort(new ArrayList<>(d.products), "3", null))
                    if (x.coupon > 0 && msg.size() < 10) msg.add(m("thumb", x.pic, "goods_id", x.tb));
                return m("status_code", 200, "message", msg);
            }
            case "/api/tkcms/classList": {
                List<Object> c = new ArrayList<>();
                for (String n : d.classes) c.add(m("class_name", n));
                return m("status", 200, "classlist", c);
            }
            case "/api/tkcms/product":
            case "/api/tkcms/ju": {
                q.put("@", path.substring(10));
                List<P> all = sort(filter(q), q.getOrDefault("sort", "0"), q.get("px"));
                l = page(all, pg, per);
                Map<String, Object> pro = m("total", all.size(), "data", rows(l, PRODUCT));
                if (path.endsWith("ju")) pro.remove("total");
                return m("status", l.isEmpty() ? 400 : 200, "pro_list", pro);
            }
            case "/api/tkcms/cachePro": {
                l = new ArrayList<>();
                for (P x : d.products) if (!x.video.isEmpty()) l.add(x);
                return m("status", 200, "hot_list", rows(page(sort(new ArrayList<>(d.products), "3", null), 1, 6), HOT),
                        "video_list", rows(page(l, 1, 6), VIDEO));
            }
            case "/api/tkcms/notice": {
                if (!q.containsKey("id")) return m("status", d.notice.isEmpty() ? 400 : 200, "notice", d.notice);
                for (JsonElement n : d.news)
                    if (n.getAsJsonObject().get("id").getAsString().equals(q.get("id")))
                        return "<html><body><h3>" + n.getAsJsonObject().get("title").getAsString() + "</h3><p>" + d.notice + "</p></body></html>";
                return "<html><body><p>公告不存在</p></body></html>";
            }
            case "/api/tkcms/yhqpin_act": {
                if ((p = product(q.getOrDefault("taobao_id", ""))) == null) return m("status_code", 400, "data", null);
                String act = q.getOrDefault("activity_id", "").isEmpty() ? p.aid : q.get("activity_id");
                if (act.isEmpty()) return m("status_code", 400, "data", null);
                return m("status_code", 200, "data", m("coupon_like", p.coupon == 0 ? "" : "https://uland.taobao.com/coupon/edetail?activityId="
                        + act + "&itemId=" + p.tb + "&pid=mm_" + q.getOrDefault("userid", "") + "_0_0"));
            }
            case "/api/tkcms/convertTaoCode": {
                Matcher mt = Pattern.compile("itemId=(\\d+)").matcher(q.getOrDefault("couponUrl", ""));
                p = mt.find() ? product(mt.group(1)) : null;
                for (P x : d.products) if (p == null && x.title.equals(q.get("content"))) p = x;
                return p == null ? m("status_code", 400, "data", "") : m("status_code", 200, "data", "￥TK" + p.tb + "￥");
            }
            case "/api/appapi/codeAnalysis": {
                Matcher mt = Pattern.compile("^[￥¥》]TK(\\d+)[￥¥》]$").matcher(q.getOrDefault("code", ""));
                p = mt.find() ? product(mt.group(1)) : null;
                return p == null ? m("status_code", 400, "buss_name", "") : m("status_code", 200, "buss_name", p.title);
            }
            case "/api/tkcms/userinfo":
                return m("status", 200, "userinfo", m("qq", d.qq));
            case "/api/tkcms/proinfo": {
                p = product(q.getOrDefault("taobao_id", ""));
                l = new ArrayList<>();
                for (P x : d.products) if (x != p && (p == null || x.cid == p.cid)) l.add(x);
                return m("status", p == null ? 400 : 200, "proinfo", p == null ? null : row(p, VIDEO + " class_id"), "rand_list", rows(page(l, 1, 6), VIDEO));
            }
            case "/api/tkcms/weburl":
                return m("status", 200, "url", d.shareBase);
            case "/api/appapi/homeimg":
                return m("status_code", 200, "data1", d.icons, "data2", d.ads);
            case "/api/appapi/newslist":
                return m("status_code", 200, "data", d.news);
            case "/api/appapi/homebanner":
                return m("status_code", 200, "data", d.banners);
            case "/api/appapi/getBigCms":
                return m("status", 200, "datalist", rows(page(sort(new ArrayList<>(d.products), "2", null), 1, 3), SEARCH));
            case "/api/appapi/getClassListCms": {
                if (pg < 1 || pg > d.classes.length) return m("status", 201, "datalist", List.of());
                l = new ArrayList<>();
                for (P x : d.products) if (x.cid == pg) l.add(x);
                return m("status", 200, "classname", d.classes[pg - 1], "datalist", rows(l, SEARCH));
            }
            case "/api/appapi/getKeyword": {
                JsonArray k = d.keywords.get(q.getOrDefault("id", ""));
                return m("status", k == null ? 400 : 200, "datalist", k == null ? List.of() : k);
            }
            case "getCategories": {
                if ("1".equals(q.get("recommend"))) return m("data", m("banner_path", d.mms.todayBanner));
                List<Object> c = new ArrayList<>();
                for (Cat x : d.mms.categories)
                    c.add(m("id", x.id, "name", x.name, "alias", x.alias, "banner_path", x.banner_path, "icon_path", x.icon_path));
                return c.isEmpty() ? error("暂无分类") : m("data", c);
            }
            case "getCategoryRecommends": {
                int id = num(Map.of("i", seg.length > 4 ? seg[4] : ""), "i", -1);
                if (id == 0) return m("data", rows(ids(d.mms.today), MMS));
                for (Cat x : d.mms.categories) if (x.id == id) return m("data", rows(ids(x.products), MMS));
                return error("分类不存在");
            }
            case "getMMArticleList": {
                List<Art> r = new ArrayList<>();
                String k = q.getOrDefault("keyword", "");
                for (Art a : d.mms.articles)
                    if (("0".equals(q.get("category_id")) ? a.rec == 1 : is(q, "category_id", a.cat)) && is(q, "author_id", a.author)
                            && (a.title.contains(k) || a.summary.contains(k))) r.add(a);
                r.sort(Comparator.comparingInt((Art a) -> "1".equals(q.get("sort")) ? a.likes : a.id).reversed());
                List<Object> data = new ArrayList<>();
                for (Art a : page(r, pg, num(q, "perpage", 20)))
                    data.add(m("id", a.id, "category_id", a.cat, "title", a.title, "summary", a.summary, "cover_path", a.cover, "video_path", a.video,
                            "views", a.views, "likes", a.likes, "is_like", isLike(a, q.get("from_id")),
                            "category_info", m("name", d.mms.categories.get(a.cat - 1).name), "author_info", authorInfo(author(a.author))));
                return m("data", data, "meta", m("pagination", m("total", r.size())));
            }
            case "getMMArticleInfo": {
                Art a = article(num(Map.of("i", seg.length > 4 ? seg[4] : ""), "i", -1));
                if (a == null) return error("文章不存在");
                a.views++;
                return m("data", m("id", a.id, "author_id", "" + a.author, "title", a.title, "summary", a.summary, "body", a.body,
                        "cover_path", a.cover, "video_path", a.video, "views", a.views, "likes", a.likes, "is_like", isLike(a, q.get("from_id")),
                        "author_info", authorInfo(author(a.author)), "products", rows(ids(a.products), MMS)));
            }
            case "doLike": {
                Art a = article(num(Map.of("i", seg.length > 4 ? seg[4] : ""), "i", -1));
                if (a == null) return m("status_code", 404, "type", 0, "likes_count", "0");
                Set<String> s = liked.computeIfAbsent(a.id, x -> new HashSet<>());
                boolean like = s.add(q.getOrDefault("from_id", ""));
                if (!like) s.remove(q.getOrDefault("from_id", ""));
                a.likes += like ? 1 : -1;
                return m("status_code", 200, "type", like ? 1 : 2, "likes_count", "" + a.likes);
            }
            case "getAuthorInfo": {
                Author au = author(num(Map.of("i", seg.length > 4 ? seg[4] : ""), "i", -1));
                if (au == null) return error("作者不存在");
                int likes = 0, views = 0;
                for (Art a : d.mms.articles) if (a.author == au.id) { likes += a.likes; views += a.views; }
                Map<String, Object> r = authorInfo(au);
                r.put("likes_count", "" + likes);
                r.put("views_count", "" + views);
                return m("data", r);
            }
            case "miao_timeset": {
                long now = System.currentTimeMillis() / 1000, hour = now - now % 3600;
                List<Object> slots = new ArrayList<>();
                for (int h : d.flashSaleHours) slots.add(m("time", hour + h * 3600L));
                return m("status", "200", "msg", "ok", "dialog", now, "data", slots);
            }
            case "miao_product_list": {
                long t = num(q, "timeset", -1);
                l = new ArrayList<>();
                for (P x : d.products) if (t > 0 && (x.id + t / 3600) % 3 == 0) l.add(x);
                l = page(l, pg, per);
                return m("status", l.isEmpty() ? "201" : "200", "data", rows(l, MIAO));
            }
            case "/api/tkcms/suggestion": {
                String text = q.getOrDefault("content", "").trim();
                if (text.isEmpty()) return m("status", 400, "msg", "意见内容不能为空");
                suggestions.add(new HashMap<>(q));
                return m("status", 200, "msg", "提交成功");
            }
            case "/2/short_url/shorten.json": {
                String u = q.getOrDefault("url_long", "");
                if (!u.startsWith("http")) return m("error", "url_long is not a url", "error_code", 10016);
                synchronized (shortUrls) {
                    if (!shortUrls.contains(u)) shortUrls.add(u);
                    String code = "R" + Integer.toString(1000 + shortUrls.indexOf(u), 36);
                    return m("urls", List.of(m("result", true, "url_short", "http://t.cn/" + code, "url_long", u, "object_type", "webpage", "object_id", "", "type", 0)));
                }
            }
            case "/cache/mtop.wdetail.getItemDescx/4.1/": {
                Matcher mt = Pattern.compile("item_num_id\\D*(\\d+)").matcher(q.getOrDefault("data", ""));
                if (!mt.find() || (p = product(mt.group(1))) == null) return m("data", m());
                String base = "http://img.alicdn.example/desc/" + p.tb;
                return m("data", m("images", List.of(base + "_1.jpg", base + "_2.jpg", base + "_loading.gif", base + "_3.jpg")));
            }
            case "/items/search.json": {
                String k = q.getOrDefault("q", "").trim();
                if (k.equals(d.alimamaThrottleKeyword))
                    return "<html><head><title>访问受限</title></head><body><script type=\"text/javascript\">alert('亲，访问受限了');</script></body></html>";
                boolean b2c = "1".equals(q.get("b2c")) || "b2c".equals(q.get("shopTag")), yhq = "1".equals(q.get("dpyhq")) || "dpyhq".equals(q.get("shopTag"));
                l = new ArrayList<>();
                for (P x : d.products)
                    if (x.title.contains(k) && (!b2c || x.tmall == 1) && (!yhq || x.coupon > 0)
                            && x.price >= dbl(q.get("startPrice"), 0) && x.price <= dbl(q.get("endPrice"), 1e9)) l.add(x);
                if ("9".equals(q.get("sortType"))) sort(l, "3", null);
                List<Object> items = new ArrayList<>();
                for (P x : page(l, num(q, "toPage", 1), num(q, "perPageSize", 20)))
                    items.add(m("auctionId", Long.parseLong(x.tb), "title", x.title, "pictUrl", x.pic, "zkPrice", x.price,
                            "couponAmount", x.coupon, "biz30day", x.sales, "userType", x.tmall));
                return m("data", m("head", m("status", items.isEmpty() ? "NORESULT" : "OK"), "pageList", items.isEmpty() ? null : items));
            }
            case "/sug": {
                String k = q.getOrDefault("q", "").trim();
                List<Object> r = new ArrayList<>();
                Set<String> words = new LinkedHashSet<>(d.suggest);
                for (P x : d.products) words.add(x.title);
                for (String w : words) {
                    int n = 0;
                    for (P x : d.products) if (x.title.contains(w)) n++;
                    if (!k.isEmpty() && w.contains(k) && r.size() < 10) r.add(List.of(w, "" + n));
                }
                return m("result", r);
            }
            default:
                return null;
        }
    }
}
