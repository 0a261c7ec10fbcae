/*
 * Stand-in for the app's news server (app.tvstation.example and the other hosts the app names), which
 * can't be had here. A JDK HttpServer the JVM reaches as its HTTP proxy: it sees the absolute URL the
 * app asked for and routes on path and query (c, f, id, data, cate, exec; form and multipart fields
 * count as query). It answers from hanshan.json beside it and from what the calls change: members,
 * favourites, likes, follows, comments, read counts, posts and uploads. Every JSON answer carries
 * "status": "ok", or "error" with its text in "content". Image URLs answer a small placeholder PNG,
 * uploaded files what was uploaded, .html pages a small page, .apk URLs a small file standing for the
 * package of the version offered (its record). A direct GET /reset reloads the data.
 */
package com.briravio.hanshan.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class HanShanServer {
    static final String DATA = "stubs/server/com/briravio/hanshan/server/hanshan.json";
    static final String HOST = "http://app.tvstation.example";
    static final String API = HOST + "/apps/index.php?";
    static final String NOT_LOGGED_IN = "未登录会员不能执行此操作";
    private final HttpServer http;
    private final Map<String, byte[]> files = new HashMap<>();
    private JSONObject d;
    private int seq;
    private byte[] png;

    /** Runs the server alone: the JVM or device that uses it sets it as its HTTP proxy. */
    public static void main(String[] args) throws IOException {
        HanShanServer s = new HanShanServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("HanShanServer: HTTP proxy on 127.0.0.1:" + s.port());
    }

    /** Port 0 picks a free one. Requests are served one at a time, so state needs no locks. */
    public HanShanServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Reloads the data file and forgets uploads. */
    public void reset() throws IOException {
        d = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA)), UTF_8), Feature.OrderedField);
        files.clear();
        seq = 1000;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI u = ex.getRequestURI();
            String p = u.getPath() == null ? "" : u.getPath();
            Map<String, String> q = new HashMap<>();
            List<String[]> up = new ArrayList<>();
            form(q, u.getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) multipart(q, up, body, ct);
            else if (ct.startsWith("application/x-www-form-urlencoded")) form(q, new String(body, UTF_8));
            Object r;
            if (u.getHost() == null && p.equals("/reset")) {
                reset();
                send(ex, 200, "text/plain", "ok".getBytes());
            } else if (files.containsKey(p)) {
                send(ex, 200, "application/octet-stream", files.get(p));
            } else if (p.endsWith(".apk")) {
                // Every .apk path answers with the JSON text of the data file's version record,
                // not an Android package, so a download here cannot be installed as an app, unlike
                // the real server's update file.
                send(ex, 200, "application/vnd.android.package-archive", JSON.toJSONString(d.get("version")).getBytes(UTF_8));
            } else if (p.matches(".*\\.(png|jpe?g|gif)")) {
                // In this stub any path ending in png, jpg, jpeg or gif, whatever its name, gets
                // the same grey picture from png() instead of a stored image; only files uploaded
                // since the last reset, matched in the branch above, come back as they were sent.
                send(ex, 200, "image/png", png());
            } else if (p.endsWith(".html")) {
                send(ex, 200, "text/html; charset=utf-8", page(p).getBytes(UTF_8));
            } else if (p.endsWith("index.php") && (r = route(q, up)) != null) {
                send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(r).getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain", "Not Found".getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    /** The JSON answer for an index.php call, or null when nothing answers it (404). */
    private Object route(Map<String, String> q, List<String[]> up) {
        String id = s(q, "id"), cate = q.get("cate");
        JSONObject me = user(q.get("user_id"));
        switch (s(q, "c") + "/" + s(q, "f")) {
            case "register/": return register(q);
            case "register/mobiletest": return byMobile(q.get("mobile")) != null ? err("手机号已存在") : ok("该手机号可以注册");
            case "register/load_joinOther": return thirdParty(q);
            case "login/": return login(q);
            case "login/getpass": return password(byMobile(q.get("mobile")), null, q, "该手机号未注册");
            case "usercp/": return me == null ? err(NOT_LOGGED_IN) : ok(userView(me));
            case "usercp/info": return modify(me, q);
            case "usercp/passwd": return password(me, s(q, "oldpass"), q, NOT_LOGGED_IN);
            case "usercp/avatar": return avatar(me, up);
            case "usercp/paikelive": return upload(me, q, up);
            case "usercp/paikeid": return me == null ? err(NOT_LOGGED_IN) : ok("提交成功");
            case "usercp/judge_collect": {
                JSONObject o = ok(has(me, "collects", q.get("tid")) ? "1" : "0");
                o.put("judgecollect", o.get("content"));
                return o;
            }
            case "usercp/collect_userid": return toggle(me, "collects", q.get("tid"), true, "收藏成功");
            case "usercp/cancle_collect": return toggle(me, "collects", q.get("tid"), false, "取消收藏成功");
            case "logout/": return ok("退出成功");
            case "cancellationUser/":
                if (me == null) return err(NOT_LOGGED_IN);
                d.getJSONArray("users").remove(me);
                return ok("账户已注销");
            case "plugin/exec": return "zhan".equals(id) ? toggle(me, "zans", q.get("tid"), "plus".equals(q.get("exec")), "plus".equals(q.get("exec")) ? "点赞成功" : "取消点赞成功") : null;
            case "index/praise_judge": return ok(has(me, "zans", q.get("pid")) ? "1" : "0");
            case "index/livehou": return status(d.getJSONObject("fuwu"));
            case "index/randomvideo": return ok(news(n -> n.containsKey("video"), me));
            case "index/status": return ok("1");
            case "/version": return ok(d.get("version"));
            case "/addhits": {
                JSONObject n = find(d.getJSONArray("news"), "id", id);
                if (n == null) return err("内容不存在");
                n.put("hits", n.getIntValue("hits") + 1);
                return ok(n.getIntValue("hits"));
            }
            case "search/": {
                String k = s(q, "keywords");
                JSONObject o = page(news(n -> !k.isEmpty() && n.getString("title").contains(k), me), q, 15);
                o.put("total_page", o.get("total"));
                return ok(o);
            }
            case "comment/save": return comment(me, q);
            case "comment/index": {
                List<JSONObject> all = comments(id);
                JSONObject o = page(all, q, 10);
                o.put("totalpage", o.get("total"));
                o.put("total", all.size());
                return ok(o);
            }
            case "matrix/allcan_focus": {
                JSONArray groups = new JSONArray();
                for (Object g : d.getJSONArray("matrices")) {
                    JSONObject v = (JSONObject) ((JSONObject) g).clone();
                    v.put("projectlist", matrices(m -> ((JSONArray) ((JSONObject) g).get("projectlist")).contains(m), me));
                    groups.add(v);
                }
                return ok(groups);
            }
            case "matrix/attentionpay_focus": {
                if (me == null || set(me, "follows").isEmpty()) return err(me == null ? "登录后可以看到关注的栏目每日更新" : "你还未关注任何栏目哦~");
                JSONObject o = status(page(matrices(m -> has(me, "follows", m.getString("matrixpid")), me), q, 15));
                o.put("allfocu", o.remove("rslist"));
                return o;
            }
            case "matrix/attentionmatrix": return matrix(q.get("pid")) == null ? err("矩阵不存在") : toggle(me, "follows", q.get("pid"), true, "关注成功");
            case "matrix/deselect_focus": return toggle(me, "follows", q.get("pid"), false, "取消关注成功");
            case "matrix/info": return matrixInfo(matrix(id), me);
            case "matrix/list": {
                JSONObject o = status(page(news(n -> id.equals(n.getString("project_id")) && (!q.containsKey("video") || n.containsKey("video")), me), q, 15));
                o.put("matrixListinfor", o.remove("rslist"));
                return o;
            }
            case "data/": return d.getJSONObject("data").containsKey(q.get("data")) ? ok(d.getJSONObject("data").get(q.get("data"))) : null;
            case "jiaoyu/": return ok(list(cate, q, me));
        }
        switch (id) {
            case "slide": {
                JSONObject tv = status(d.getJSONObject("tv"));
                JSONArray rs = new JSONArray();
                for (Object o : tv.getJSONArray("slidsarr_list")) {
                    JSONObject c = (JSONObject) o;
                    rs.add(obj("title", c.get("title"), "thumb", c.get("thumb"), "zhibolink", c.get("zhibolinks")));
                }
                tv.put("content", obj("rslist", rs));
                return tv;
            }
            case "appdaohangcaidaner": return ok(obj("rs_lists", d.get("channels")));
            case "community": {
                List<JSONObject> posts = new ArrayList<>();
                for (Object o : d.getJSONArray("posts"))
                    if (((JSONObject) o).getString("cate").equals(cate)) posts.add(postView((JSONObject) o, me));
                posts.sort(Comparator.comparing((JSONObject o) -> o.getLongValue("dateline")).reversed());
                return ok(page(posts, q, 10));
            }
            case "focus": {
                if (me == null || set(me, "follows").isEmpty()) return err(me == null ? "登录后可以看到关注的栏目每日更新" : "你还未关注任何栏目哦~");
                JSONObject o = status(page(news(n -> has(me, "follows", n.getString("project_id")), me), q, 15));
                o.put("newslist", o.remove("rslist"));
                o.put("allfocu", matrices(m -> has(me, "follows", m.getString("matrixpid")), me));
                return o;
            }
            case "channel": {
                JSONObject o = status(page(news(n -> n.getString("cate").equals(cate), me), q, 15));
                o.put("newslist", o.remove("rslist"));
                if (o.getIntValue("pageid") == 1) feed(o, cate, me);
                return o;
            }
        }
        if (cate == null && d.getJSONObject("sections").containsKey(id)) {
            JSONObject o = ok(d.getJSONObject("sections").get(id));
            o.put("total", 1);
            return o;
        }
        String key = cate != null ? cate : id;
        return news(n -> n.getString("cate").equals(key), me).isEmpty() ? null : ok(list(key, q, me));
    }

    /** A news list of one cate: the page, and on page 1 the cate's banner (hd_list) if it has one. */
    private JSONObject list(String cate, Map<String, String> q, JSONObject me) {
        JSONObject o = page(news(n -> n.getString("cate").equals(cate), me), q, 15);
        if (o.getIntValue("pageid") == 1 && d.getJSONObject("feeds").containsKey(cate))
            o.put("hd_list", byIds(d.getJSONObject("feeds").getJSONObject(cate).getJSONArray("hds_list"), me));
        return o;
    }

    /** The first page of a channel's feed also carries its banner, columns, recommended items and ads. */
    private void feed(JSONObject o, String cate, JSONObject me) {
        JSONObject f = d.getJSONObject("feeds").getJSONObject(cate);
        if (f == null) return;
        for (String k : f.keySet())
            o.put(k, k.equals("hds_list") || k.equals("recommendArraytw") ? byIds(f.getJSONArray(k), me) : f.get(k));
    }

    private JSONObject register(Map<String, String> q) {
        if (s(q, "mobile").isEmpty() || s(q, "newpass").isEmpty()) return err("请输入手机号和密码");
        if (byMobile(q.get("mobile")) != null) return err("手机号已存在");
        if (!q.get("newpass").equals(q.get("chkpass"))) return err("两次输入的密码不一致");
        JSONObject u = obj("user_id", String.valueOf(++seq), "mobile", q.get("mobile"), "pass", q.get("newpass"),
                "alias", s(q, "alias"), "fullname", s(q, "fullname"));
        d.getJSONArray("users").add(u);
        return ok(userView(u));
    }

    private JSONObject login(Map<String, String> q) {
        JSONObject u = byMobile(q.get("mobile"));
        if (u == null) return err("该手机号未注册");
        return u.getString("pass").equals(q.get("pass")) ? ok(userView(u)) : err("密码错误");
    }

    /** A QQ or WeChat member is found by uid and load_class, or made on its first sign-in. */
    private JSONObject thirdParty(Map<String, String> q) {
        for (Object o : d.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            if (s(q, "uid").equals(u.getString("uid")) && s(q, "load_class").equals(u.getString("load_class"))) return ok(userView(u));
        }
        JSONObject u = obj("user_id", String.valueOf(++seq));
        for (String k : new String[]{"uid", "alias", "gender", "avatar", "load_class"}) u.put(k, s(q, k));
        d.getJSONArray("users").add(u);
        return ok(userView(u));
    }

    private JSONObject modify(JSONObject me, Map<String, String> q) {
        if (me == null) return err(NOT_LOGGED_IN);
        for (String k : new String[]{"alias", "fullname", "gender"}) if (q.get(k) != null) me.put(k, q.get(k));
        return ok("修改成功");
    }

    /** Password change (old password checked) and forgotten password (old == null). */
    private JSONObject password(JSONObject u, String old, Map<String, String> q, String noUser) {
        if (u == null) return err(noUser);
        if (old != null && !old.equals(u.getString("pass"))) return err("原密码错误");
        if (s(q, "newpass").isEmpty()) return err("请输入新密码");
        if (!q.get("newpass").equals(q.get("chkpass"))) return err("两次输入的密码不一致");
        u.put("pass", q.get("newpass"));
        return ok("密码修改成功");
    }

    private JSONObject avatar(JSONObject me, List<String[]> up) {
        if (me == null) return err(NOT_LOGGED_IN);
        if (up.isEmpty()) return err("请选择图片");
        me.put("avatar", up.get(0)[1]);
        return ok(up.get(0)[1]);
    }

    /** A community post: text in title, files as picture[] parts, one video or one audios part. */
    private JSONObject upload(JSONObject me, Map<String, String> q, List<String[]> up) {
        if (me == null) return err(NOT_LOGGED_IN);
        JSONObject cat = find(d.getJSONObject("data").getJSONArray("shequfenlei"), "id", q.get("cate_id"));
        if (cat == null) return err("分类不存在");
        if (s(q, "title").isEmpty() && up.isEmpty()) return err("请输入描述");
        JSONObject p = obj("id", String.valueOf(++seq), "cate", cat.get("identifier"), "user_id", me.get("user_id"),
                "title", s(q, "title"), "address", q.get("address"), "dateline", System.currentTimeMillis() / 1000);
        JSONArray pics = new JSONArray();
        for (String[] f : up) {
            if (f[0].startsWith("picture")) pics.add(f[1]);
            else p.put(f[0], f[1]);
        }
        if (!pics.isEmpty()) p.put("pictures", pics);
        d.getJSONArray("posts").add(p);
        return ok("发布成功");
    }

    private JSONObject comment(JSONObject me, Map<String, String> q) {
        if (me == null) return err(NOT_LOGGED_IN);
        if (s(q, "comment").trim().isEmpty()) return err("请输入评论内容");
        if (find(d.getJSONArray("news"), "id", q.get("id")) == null && find(d.getJSONArray("posts"), "id", q.get("id")) == null)
            return err("内容不存在");
        d.getJSONArray("comments").add(obj("id", String.valueOf(++seq), "tid", q.get("id"), "uid", me.get("user_id"),
                "content", q.get("comment"), "pid", q.get("pid"), "addtime", System.currentTimeMillis() / 1000));
        return ok("评论成功");
    }

    /** Comments on an article or post, newest first, with the writer's alias and avatar. */
    private List<JSONObject> comments(String tid) {
        List<JSONObject> r = new ArrayList<>();
        for (Object o : d.getJSONArray("comments")) {
            JSONObject c = (JSONObject) ((JSONObject) o).clone(), u = user(c.getString("uid"));
            if (!c.getString("tid").equals(tid)) continue;
            c.put("alias", u == null ? "" : u.get("alias"));
            c.put("avatar", u == null ? "" : u.get("avatar"));
            r.add(c);
        }
        r.sort(Comparator.comparing((JSONObject c) -> c.getLongValue("addtime")).thenComparing(c -> c.getIntValue("id")).reversed());
        return r;
    }

    private JSONObject matrixInfo(JSONObject m, JSONObject me) {
        if (m == null) return err("矩阵不存在");
        String pid = m.getString("matrixpid");
        int likes = 0, fans = 0, count = 0;
        for (Object o : d.getJSONArray("users")) fans += has((JSONObject) o, "follows", pid) ? 1 : 0;
        for (Object o : d.getJSONArray("news")) {
            JSONObject n = (JSONObject) o;
            if (!pid.equals(n.getString("project_id"))) continue;
            count++;
            for (Object u : d.getJSONArray("users")) likes += has((JSONObject) u, "zans", n.getString("id")) ? 1 : 0;
        }
        JSONObject info = obj("protitle", m.get("pro_title"), "proico", m.get("pro_ico"), "countpro", String.valueOf(count),
                "totalfocusnums", String.valueOf(fans), "totalpraisenums", String.valueOf(likes),
                "judgeif", has(me, "follows", pid) ? "1" : "0", "allarticle", API + "c=matrix&f=list&id=" + pid,
                "videoarticle", API + "c=matrix&f=list&video=1&id=" + pid);
        return obj("status", "ok", "projectinfo", info);
    }

    private JSONObject matrix(String pid) {
        for (Object g : d.getJSONArray("matrices")) {
            JSONObject m = find(((JSONObject) g).getJSONArray("projectlist"), "matrixpid", pid);
            if (m != null) return m;
        }
        return null;
    }

    /** The matrices that pass, with their page's address and whether this member follows them. */
    private List<JSONObject> matrices(Predicate<JSONObject> p, JSONObject me) {
        List<JSONObject> r = new ArrayList<>();
        for (Object g : d.getJSONArray("matrices"))
            for (Object o : ((JSONObject) g).getJSONArray("projectlist")) {
                JSONObject m = (JSONObject) o;
                if (!p.test(m)) continue;
                JSONObject v = (JSONObject) m.clone();
                v.put("pro_date", API + "c=matrix&f=info&id=" + m.get("matrixpid"));
                v.put("focus_on", has(me, "follows", m.getString("matrixpid")) ? 1 : 0);
                r.add(v);
            }
        return r;
    }

    /** The news items that pass, as the app reads them (page address, matrix icon and follow state). */
    private List<JSONObject> news(Predicate<JSONObject> p, JSONObject me) {
        List<JSONObject> r = new ArrayList<>();
        for (Object o : d.getJSONArray("news")) if (p.test((JSONObject) o)) r.add(newsView((JSONObject) o, me));
        return r;
    }

    private List<JSONObject> byIds(JSONArray ids, JSONObject me) {
        return news(n -> ids.contains(n.getString("id")), me);
    }

    private JSONObject newsView(JSONObject n, JSONObject me) {
        JSONObject v = (JSONObject) n.clone();
        if (!v.containsKey("linkurl")) v.putIfAbsent("url", HOST + "/news/" + n.get("id") + ".html");
        v.putIfAbsent("shareurl", v.get("url"));
        JSONObject m = matrix(n.getString("project_id"));
        if (m != null) {
            v.put("unitico", m.get("pro_ico"));
            v.put("judegeproject", has(me, "follows", m.getString("matrixpid")) ? "1" : "0");
        }
        return v;
    }

    private JSONObject postView(JSONObject p, JSONObject me) {
        JSONObject v = (JSONObject) p.clone(), u = user(p.getString("user_id"));
        v.put("alias", u == null ? "" : u.get("alias"));
        v.put("avatar", u == null ? "" : u.get("avatar"));
        v.putIfAbsent("shareurl", HOST + "/post/" + p.get("id") + ".html");
        v.put("praiseid", has(me, "zans", p.getString("id")) ? 1 : 0);
        JSONArray zan = new JSONArray();
        for (Object o : d.getJSONArray("users"))
            if (has((JSONObject) o, "zans", p.getString("id"))) zan.add(obj("user", ((JSONObject) o).getString("alias")));
        v.put("zan_list", zan);
        v.put("comment", comments(p.getString("id")));
        return v;
    }

    private JSONObject userView(JSONObject u) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[]{"user_id", "mobile", "alias", "fullname", "gender", "avatar", "point", "honor", "load_class"})
            v.put(k, u.getString(k) == null ? "" : u.getString(k));
        return v;
    }

    /** Adds to or removes from one of the member's own lists (collects, zans, follows). */
    private JSONObject toggle(JSONObject me, String name, String id, boolean add, String done) {
        if (me == null) return err(NOT_LOGGED_IN);
        if (id == null) return err("参数错误");
        JSONArray a = set(me, name);
        a.remove(id);
        if (add) a.add(id);
        return ok(done);
    }

    private static boolean has(JSONObject u, String name, String id) {
        return u != null && set(u, name).contains(id);
    }

    private static JSONArray set(JSONObject u, String name) {
        if (!u.containsKey(name)) u.put(name, new JSONArray());
        return u.getJSONArray(name);
    }

    private JSONObject user(String id) {
        return find(d.getJSONArray("users"), "user_id", id);
    }

    private JSONObject byMobile(String mobile) {
        return find(d.getJSONArray("users"), "mobile", mobile);
    }

    private static JSONObject find(JSONArray a, String key, String value) {
        for (Object o : a) if (value != null && value.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        return null;
    }

    /** One page of the list: pageid (default 1) echoed, psize (else the caller's default), total = page count. */
    private static JSONObject page(List<JSONObject> all, Map<String, String> q, int size) {
        int n = Math.max(1, Integer.parseInt(q.getOrDefault("pageid", "1")));
        size = Integer.parseInt(q.getOrDefault("psize", String.valueOf(size)));
        return obj("pageid", n, "psize", size, "total", (all.size() + size - 1) / size,
                "rslist", new JSONArray(new ArrayList<>(all.subList(Math.min(all.size(), (n - 1) * size), Math.min(all.size(), n * size)))));
    }

    private static JSONObject status(JSONObject o) {
        JSONObject r = (JSONObject) o.clone();
        r.put("status", "ok");
        return r;
    }

    private static JSONObject ok(Object content) {
        return obj("status", "ok", "content", content);
    }

    private static JSONObject err(String text) {
        return obj("status", "error", "content", text);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static String s(Map<String, ?> q, String k) {
        return q.get(k) == null ? "" : String.valueOf(q.get(k));
    }

    private String page(String path) {
        JSONObject n = path.startsWith("/news/") ? find(d.getJSONArray("news"), "id", path.substring(6, path.length() - 5)) : null;
        String t = n == null ? "含山" : n.getString("title");
        return "<html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h3>" + t + "</h3><p>"
                + (n == null ? path : s(n, "note")) + "</p></body></html>";
    }

    private byte[] png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, 0xC8C8C8);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            png = b.toByteArray();
        }
        return png;
    }

    private static void form(Map<String, String> q, String s) throws IOException {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts join the query; file parts are kept under /upload/ and listed in up as {name, url}. */
    private void multipart(Map<String, String> q, List<String[]> up, byte[] body, String ct) {
        String b = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(b))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), value = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find() || name.group(1).isEmpty()) continue;
            if (file.find()) {
                String f = file.group(1), path = "/upload/u" + (++seq) + (f.contains(".") ? f.substring(f.lastIndexOf('.')) : "");
                files.put(path, value.getBytes(ISO_8859_1));
                up.add(new String[]{name.group(1), HOST + path});
            } else {
                q.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
