// Part of the stand-in backend (see StubServer): the endpoints of the app's /api/... requests.
package stub;

import stub.Db.Row;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * The endpoints of the app's /api/... requests over the tables of Db. call() returns the reply's
 * data (the server wraps it as {"status":1,"data":...}; null where the app reads nothing) or throws
 * Fail with the status to send.
 */
final class Api {
    /**
     * A failed call: the status (0 generic, -1 no valid token, -5 already joined) and its message.
     */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    /**
     * One request: the merged params (query, form body or multipart text parts), the uploaded
     * files in index order as {field name, served path}, the token and the base URL the client
     * used to reach the server.
     */
    static final class Req {
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final List<String[]> files = new ArrayList<>();
        String token;
        String base;

        void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        /**
         * The first value, or null when absent, "" or "null" (a null text part arrives as "null").
         */
        String param(String name) {
            List<String> values = params.get(name);
            String v = values == null || values.isEmpty() ? null : values.get(0).trim();
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        long num(String name, long def) {
            try {
                return Long.parseLong(param(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String file(int index) {
            return index < files.size() ? files.get(index)[1] : null;
        }
    }

    private static final String[] SCOPE = {"province_id", "city_id", "district_id", "school_id", "grade_id"};
    private static final Comparator<Row> NEWEST =
            Comparator.comparingLong((Row r) -> r.number("time_create")).thenComparingLong(r -> r.number("id")).reversed();

    private final Db db;
    private final SecureRandom random = new SecureRandom();

    Api(Db db) {
        this.db = db;
        for (Row user : db.all("user")) {
            deliverNotices(user);
        }
    }

    Object call(String path, Req r) {
        switch (path) {
            // account
            case "/api/user/login":
                return login(r);
            case "/api/user/register":
                return register(r);
            case "/api/user/getOne":
                return Json.obj("record", user(found("user", r.param("id"))));
            case "/api/user/update":
                return updateUser(r);
            case "/api/user/getMobileCode":
                return mobileCode(r);
            case "/api/user/checkMobileCode":
                return checkMobileCode(r);
            case "/api/user/findPassword":
                return findPassword(r);
            // places, grades, schools, teachers
            case "/api/place/getProvinceList":
                return map(db.all("province"), this::keyValue);
            case "/api/place/getCityList":
                return map(db.where("city", c -> eq(c, "province_id", r.param("province_id"))), this::keyValue);
            case "/api/place/getDistrictList":
                return map(db.where("district", d -> eq(d, "city_id", r.param("city_id"))), this::keyValue);
            case "/api/grade/getList":
                return map(db.all("grade"), this::keyValue);
            case "/api/school/getList": {
                String q = r.param("q");
                return map(page(db.where("school", s -> eq(s, "province_id", r.param("province_id"))
                        && eq(s, "city_id", r.param("city_id")) && eq(s, "district_id", r.param("district_id"))
                        && (q == null || s.is("id", q) || contains(s, q, "title"))), r), this::school);
            }
            case "/api/teacher/schoolTeacherList": {
                String keyword = r.param("keyword");
                return map(db.where("user", u -> u.is("type", "2") && eq(u, "school_id", r.param("school_id"))
                        && (keyword == null || contains(u, keyword, "username", "truename"))), this::user);
            }
            case "/api/teacher/myTeacherList": {
                Row me = requireUser(r);
                return map(db.where("binding", b -> b.is("student_id", me.id())), b -> user(db.get("user", b.text("teacher_id"))));
            }
            case "/api/teacher/getStudentList": {
                Row me = requireUser(r);
                return map(db.where("binding", b -> b.is("teacher_id", me.id())), b -> user(db.get("user", b.text("student_id"))));
            }
            case "/api/teacher/unbind": {
                Row me = requireUser(r);
                String student = r.param("student_id");
                if (db.deleteWhere("binding", b -> b.is("teacher_id", me.id()) && b.is("student_id", student)) == 0) {
                    throw new Fail(0, "this student is not bound to you");
                }
                return null;
            }
            // works
            case "/api/work/getList":
                return workList(r);
            case "/api/work/getOne": {
                Row work = found("work", r.param("id"));
                work.put("hits_total", String.valueOf(work.number("hits_total") + 1));
                return Json.obj("record", work(work, me(r)));
            }
            case "/api/work/save":
                return saveWork(r);
            case "/api/work/update": {
                Row me = requireUser(r);
                Row work = owned(found("work", r.param("id")), me);
                copy(r, work, "title", "content");
                if (r.file(0) != null) {
                    work.put("picture", r.file(0));
                }
                return null;
            }
            case "/api/work/delete": {
                Row work = owned(found("work", r.param("id")), requireUser(r));
                db.delete("work", work.id());
                cascade("work", work.id());
                return null;
            }
            case "/api/work/join": {
                Row me = requireUser(r);
                Row work = owned(found("work", r.param("id")), me);
                Row activity = found("activity", r.param("activity_id"));
                checkJoin(me, activity);
                work.put("activity_id", activity.id());
                return null;
            }
            // activities
            case "/api/activity/getList": {
                String q = r.param("q");
                List<Row> list = db.where("activity", a -> inScope(a, r) && (q == null || contains(a, q, "title", "description")));
                list.sort(NEWEST);
                return Json.obj("record", map(page(list, r), this::activity));
            }
            case "/api/activity/getMyList": {
                Row me = requireUser(r);
                String q = r.param("q");
                List<Row> list = db.where("activity", a -> db.first("work", w -> w.is("user_id", me.id()) && w.is("activity_id", a.id())) != null
                        && (q == null || contains(a, q, "title", "description")));
                list.sort(NEWEST);
                return map(page(list, r), this::activity);
            }
            case "/api/activity/getOne":
                return Json.obj("record", activity(found("activity", r.param("id"))));
            case "/api/activity/isJoin": {
                Row me = requireUser(r);
                checkJoin(me, found("activity", r.param("activity_id")));
                return null;
            }
            // homework
            case "/api/homework/getCategory":
                return map(db.all("homework_category"), c -> {
                    Map<String, Object> m = category(c, null);
                    m.put("categoryEntityList", new ArrayList<>());
                    return m;
                });
            case "/api/homework/getList": {
                String userId = r.param("user_id");
                List<Row> items = db.where("homework", h -> eq(h, "grade_id", r.param("grade_id")));
                items.sort(NEWEST);
                return map(page(items, r), h -> category(h, userId == null ? null : latestWork(userId, h.id())));
            }
            // threads and blogs
            case "/api/thread/getCategory":
                return map(db.all("thread_category"), c -> category(c, null));
            case "/api/thread/getList": {
                String q = r.param("q");
                List<Row> list = db.where("thread", t -> eq(t, "category_id", r.param("category_id"))
                        && eq(t, "user_id", r.param("user_id")) && eq(t, "type", r.param("type"))
                        && (q == null || contains(t, q, "title", "content")));
                list.sort(NEWEST);
                // the app asks for this list without a token
                return map(page(list, r), t -> thread(t, null, r));
            }
            case "/api/thread/getOne":
                return Json.obj("record", thread(found("thread", r.param("id")), me(r), r));
            case "/api/thread/save": {
                Row me = requireUser(r);
                Row thread = db.insert("thread", Row.of("user_id", me.id(), "type", "2".equals(r.param("type")) ? "2" : "1",
                        "category_id", r.param("category_id"), "title", r.param("title"), "content", r.param("content"),
                        "photos", photos(r)));
                return Json.obj("record", thread(thread, me, r));
            }
            case "/api/thread/update": {
                Row me = requireUser(r);
                Row thread = owned(found("thread", r.param("id")), me);
                copy(r, thread, "title", "content", "type");
                if (!r.files.isEmpty()) {
                    thread.put("photos", photos(r));
                }
                return null;
            }
            case "/api/thread/delete": {
                Row thread = owned(found("thread", r.param("id")), requireUser(r));
                db.delete("thread", thread.id());
                cascade("thread", thread.id());
                return null;
            }
            // comments, diggs, favorites
            case "/api/comment/getList": {
                List<Row> list = db.where("comment", c -> c.text("parent_id").isEmpty()
                        && c.is("target_type", r.param("target_type")) && c.is("target_id", r.param("target_id")));
                list.sort(NEWEST);
                return map(page(list, r), this::comment);
            }
            case "/api/comment/save":
                return saveComment(r);
            case "/api/comment/delete": {
                Row me = requireUser(r);
                Row comment = found("comment", r.param("id"));
                if (!comment.is("user_id", me.id())) {
                    throw new Fail(0, "only the author may delete a comment");
                }
                db.delete("comment", comment.id());
                db.deleteWhere("comment", c -> c.is("parent_id", comment.id()));
                return null;
            }
            case "/api/digg/save":
                return saveDigg(r);
            case "/api/digg/isDigg": {
                Row me = requireUser(r);
                if (digg(me, r.param("target_type"), r.param("target_id"), type(r)) == null) {
                    throw new Fail(0, "not digged");
                }
                return null;
            }
            case "/api/digg/getUserList": {
                List<Row> list = db.where("digg", d -> d.is("type", "1")
                        && d.is("target_type", r.param("target_type")) && d.is("target_id", r.param("target_id")));
                list.sort(NEWEST);
                return map(page(list, r), d -> user(db.get("user", d.text("user_id"))));
            }
            case "/api/favorite/save":
                return saveFavorite(r);
            case "/api/favorite/getList": {
                Row me = requireUser(r);
                String type = r.param("target_type");
                List<Row> list = db.where("favorite", f -> f.is("user_id", me.id()) && eq(f, "target_type", type)
                        && db.get(f.text("target_type"), f.text("target_id")) != null);
                list.sort(NEWEST);
                return map(page(list, r), f -> {
                    Row target = db.get(f.text("target_type"), f.text("target_id"));
                    return f.is("target_type", "work") ? work(target, me) : thread(target, me, r);
                });
            }
            case "/api/favorite/deleteAll": {
                Row me = requireUser(r);
                // the ids come as id[0], id[1], ...
                Set<String> ids = new HashSet<>();
                for (Map.Entry<String, List<String>> e : r.params.entrySet()) {
                    if (e.getKey().startsWith("id[")) {
                        ids.addAll(e.getValue());
                    }
                }
                db.deleteWhere("favorite", f -> f.is("user_id", me.id()) && ids.contains(f.text("target_id")));
                return null;
            }
            // messages
            case "/api/message/getList": {
                Row me = requireUser(r);
                boolean unread = "1".equals(r.param("readed"));
                List<Row> list = db.where("message", m -> m.is("owner_id", me.id()) && eq(m, "target_type", r.param("target_type"))
                        && eq(m, "create_by", r.param("create_by")) && (!unread || m.is("readed", "0")));
                list.sort(NEWEST);
                return map(page(list, r), this::message);
            }
            case "/api/message/getOne": {
                Row message = ownMessage(r);
                message.put("readed", "1");
                return Json.obj("record", message(message));
            }
            case "/api/message/delete": {
                db.delete("message", ownMessage(r).id());
                return null;
            }
            case "/api/message/deleteAll": {
                Row me = requireUser(r);
                // "system" names what the system page lists: the system's messages (create_by 2),
                // whatever their target
                boolean system = "system".equals(r.param("target_type"));
                db.deleteWhere("message", m -> m.is("owner_id", me.id())
                        && (system ? m.is("create_by", "2") : eq(m, "target_type", r.param("target_type"))));
                return null;
            }
            // posts, books, ads, watermarks
            case "/api/post/getList": {
                String q = r.param("q");
                List<Row> list = db.where("post", p -> eq(p, "category_id", r.param("category_id"))
                        && (q == null || contains(p, q, "title", "description", "content")));
                list.sort(NEWEST);
                return map(page(list, r), p -> post(p, r));
            }
            case "/api/post/getOne":
                return Json.obj("record", post(found("post", r.param("id")), r));
            case "/api/book/getList":
                return bookList(r);
            case "/api/book/getCategory": {
                List<Object> list = map(db.where("book_category", c -> c.text("parent_id").isEmpty()), c -> {
                    Map<String, Object> m = bookCategory(c);
                    m.put("subList", map(db.where("book_category", s -> s.is("parent_id", c.id())), this::bookCategory));
                    return m;
                });
                return Json.obj("list", list);
            }
            case "/api/book/getOne": {
                Row book = found("book", r.param("id"));
                book.put("hits_total", String.valueOf(book.number("hits_total") + 1));
                return Json.obj("record", book(book, r));
            }
            case "/api/position/getList": {
                List<Row> list = db.where("ad", a -> eq(a, "code", r.param("code")));
                list.sort(Comparator.comparingLong(a -> a.number("sort")));
                return map(list, this::ad);
            }
            case "/api/watermark/read": {
                String mark = r.param("mark");
                // QRCodeFgm lower-cases what it reads, so marks match in any case
                Row watermark = db.first("watermark", w -> mark != null && mark.equalsIgnoreCase(w.text("mark")));
                if (watermark == null) {
                    throw new Fail(0, "unknown watermark");
                }
                Row me = me(r);
                db.insert("scan", Row.of("user_id", me == null ? "" : me.id(), "watermark_id", watermark.id()));
                return Json.obj("record", fields(watermark, "id", "mark", "title", "picture", "url"));
            }
            case "/api/watermark/getList": {
                String userId = r.param("user_id");
                List<Row> list = db.where("scan", s -> s.is("user_id", userId) && db.get("watermark", s.text("watermark_id")) != null);
                list.sort(NEWEST);
                return map(page(list, r), s -> {
                    Row w = db.get("watermark", s.text("watermark_id"));
                    return work(Row.of("id", s.id(), "title", w.text("title"), "picture", w.text("picture"), "url", w.text("url"),
                            "type", "1", "user_id", userId, "time_create", s.text("time_create")), null);
                });
            }
            default:
                throw new Fail(0, "unknown path " + path);
        }
    }

    // ---- account

    private Object login(Req r) {
        String name = r.param("username");
        String password = r.param("password");
        Row user = name == null ? null : db.first("user", u -> u.is("username", name) || u.is("mobile", name));
        if (user == null || !user.is("password", password)) {
            throw new Fail(0, "wrong username or password");
        }
        return Json.obj("user", user(user), "user_token", issueToken(user));
    }

    private Object register(Req r) {
        String name = r.param("username");
        String password = r.param("password");
        String mobile = r.param("mobile");
        if (name == null || password == null) {
            throw new Fail(0, "username and password are required");
        }
        if (db.first("user", u -> u.is("username", name) || u.is("mobile", name)) != null) {
            throw new Fail(0, "this username is taken");
        }
        if (mobile != null && db.first("user", u -> u.is("mobile", mobile) || u.is("username", mobile)) != null) {
            throw new Fail(0, "this mobile is already registered");
        }
        Row user = db.insert("user", Row.of("username", name, "password", password, "mobile", mobile,
                "type", "2".equals(r.param("type")) ? "2" : "1"));
        deliverNotices(user);
        return Json.obj("user", user(user), "user_token", issueToken(user));
    }

    private Object updateUser(Req r) {
        Row me = requireUser(r);
        copy(r, me, "truename", "gender", "province_id", "city_id", "district_id", "school_id", "grade_id");
        if (r.params.containsKey("teachers[]")) {
            db.deleteWhere("binding", b -> b.is("student_id", me.id()));
            for (String teacherId : r.params.get("teachers[]")) {
                Row teacher = db.get("user", teacherId.trim());
                if (teacher != null && teacher.is("type", "2")
                        && db.first("binding", b -> b.is("student_id", me.id()) && b.is("teacher_id", teacher.id())) == null) {
                    db.insert("binding", Row.of("student_id", me.id(), "teacher_id", teacher.id()));
                }
            }
        }
        for (String[] file : r.files) {
            if (file[0].equals("avatar")) {
                me.put("avatar", file[1]);
            } else if (file[0].equals("front") || file[0].equals("reverse")) {
                // there is no approval step: the client shows "certified" (3) after the upload
                me.put(file[0], file[1]);
                me.put("teacher_status", "3");
            }
        }
        return null;
    }

    private Object mobileCode(Req r) {
        String mobile = r.param("mobile");
        if (mobile == null) {
            throw new Fail(0, "mobile is required");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        db.table("mobile_code").put(mobile, Row.of("id", mobile, "code", code, "expires", Db.now() + 600));
        StubServer.codeSent(mobile, code);
        return null;
    }

    private Object checkMobileCode(Req r) {
        String mobile = r.param("mobile");
        Row code = db.get("mobile_code", mobile);
        if (code == null || !code.is("code", r.param("code")) || code.number("expires") < Db.now()) {
            throw new Fail(0, "wrong or expired code");
        }
        // the verification allows one password reset within 10 minutes
        code.put("verified_until", String.valueOf(Db.now() + 600));
        return null;
    }

    private Object findPassword(Req r) {
        String mobile = r.param("mobile");
        String password = r.param("password");
        Row code = db.get("mobile_code", mobile);
        if (code == null || code.number("verified_until") < Db.now()) {
            throw new Fail(0, "check the mobile code first");
        }
        Row user = db.first("user", u -> u.is("mobile", mobile));
        if (user == null || password == null) {
            throw new Fail(0, user == null ? "no user has this mobile" : "password is required");
        }
        user.put("password", password);
        db.delete("mobile_code", mobile);
        return null;
    }

    private String issueToken(Row user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.insert("token", Row.of("id", token, "user_id", user.id()));
        return token;
    }

    /**
     * Copies each seed notice (system messages) into the user's own messages.
     */
    private void deliverNotices(Row user) {
        for (Row notice : db.all("notice")) {
            Row message = Row.of("owner_id", user.id(), "readed", "0");
            for (String f : new String[]{"title", "content", "url", "target_type", "target_id", "sender_id", "create_by", "time_create"}) {
                message.put(f, notice.text(f));
            }
            db.insert("message", message);
        }
    }

    // ---- works, activities, homework

    private Object workList(Req r) {
        String q = r.param("q");
        boolean star = "1".equals(r.param("star"));
        List<Row> list = db.where("work", w -> eq(w, "activity_id", r.param("activity_id")) && eq(w, "user_id", r.param("user_id"))
                && eq(w, "homework_id", r.param("homework_id")) && eq(w, "type", r.param("type"))
                && (q == null || contains(w, q, "title", "content")) && (!star || isStar(w)));
        // mode 5 sorts by likes; the other modes have no meaning visible in the app
        list.sort("5".equals(r.param("mode"))
                ? Comparator.comparingInt((Row w) -> diggCount("work", w.id(), "1")).reversed().thenComparing(NEWEST)
                : NEWEST);
        // the app asks for this list without a token
        return map(page(list, r), w -> work(w, null));
    }

    private Object saveWork(Req r) {
        Row me = requireUser(r);
        String activityId = r.param("activity_id");
        String homeworkId = r.param("homework_id");
        if (activityId != null) {
            checkJoin(me, found("activity", activityId));
        }
        if (homeworkId != null) {
            found("homework", homeworkId);
        }
        Row work = db.insert("work", Row.of("user_id", me.id(), "type", homeworkId != null ? "2" : "1",
                "title", r.param("title"), "content", r.param("content"), "picture", r.file(0),
                "activity_id", activityId, "homework_id", homeworkId));
        return Json.obj("record", work(work, me));
    }

    /**
     * Passes when the user may join the activity: -5 when a work of theirs is already in it, 0
     * for teachers and for users outside the activity's place/school/grade scope.
     */
    private void checkJoin(Row user, Row activity) {
        if (db.first("work", w -> w.is("user_id", user.id()) && w.is("activity_id", activity.id())) != null) {
            throw new Fail(-5, "you have already joined this activity");
        }
        if (user.is("type", "2")) {
            throw new Fail(0, "teachers do not join activities");
        }
        for (String f : SCOPE) {
            if (!activity.text(f).isEmpty() && !activity.text(f).equals(user.text(f))) {
                throw new Fail(0, "you do not meet the entry conditions");
            }
        }
    }

    /**
     * An activity without a scope field is open to all; a place/school/grade param keeps the
     * activities open to it.
     */
    private boolean inScope(Row activity, Req r) {
        for (String f : SCOPE) {
            if (r.param(f) != null && !activity.text(f).isEmpty() && !activity.is(f, r.param(f))) {
                return false;
            }
        }
        return true;
    }

    private Row latestWork(String userId, String homeworkId) {
        List<Row> works = db.where("work", w -> w.is("user_id", userId) && w.is("homework_id", homeworkId));
        works.sort(NEWEST);
        return works.isEmpty() ? null : works.get(0);
    }

    /**
     * A work is a star when someone gave it the second digg (type 4).
     */
    private boolean isStar(Row work) {
        return diggCount("work", work.id(), "4") > 0;
    }

    // ---- threads, comments, diggs, favorites

    /**
     * The uploaded files (already in index order) as the comma-separated photo list of a thread.
     */
    private static String photos(Req r) {
        List<String> paths = new ArrayList<>();
        for (String[] file : r.files) {
            paths.add(file[1]);
        }
        return String.join(",", paths);
    }

    private Object saveComment(Req r) {
        Row me = requireUser(r);
        String content = r.param("content");
        if (content == null) {
            throw new Fail(0, "content is required");
        }
        Row replied = r.param("comment_id") == null ? null : found("comment", r.param("comment_id"));
        // replies are one level deep: a reply to a reply goes under the top-level comment
        Row parent = replied == null || replied.text("parent_id").isEmpty() ? replied : found("comment", replied.text("parent_id"));
        String targetType = parent == null ? r.param("target_type") : parent.text("target_type");
        String targetId = parent == null ? r.param("target_id") : parent.text("target_id");
        Row target = target(targetType, targetId);
        Row comment = db.insert("comment", Row.of("target_type", targetType, "target_id", targetId,
                "parent_id", parent == null ? "" : parent.id(), "user_id", me.id(), "content", content));
        if (replied == null) {
            notifyUser(target.text("user_id"), me, targetType, targetId, "commented on your " + targetType, content);
        } else {
            notifyUser(replied.text("user_id"), me, targetType, targetId, "replied to your comment", content);
        }
        return Json.obj("record", comment(comment));
    }

    private Object saveDigg(Req r) {
        Row me = requireUser(r);
        String targetType = r.param("target_type");
        Row target = target(targetType, r.param("target_id"));
        String type = type(r);
        Row digg = digg(me, targetType, target.id(), type);
        if (digg != null) {
            db.delete("digg", digg.id());
        } else {
            db.insert("digg", Row.of("user_id", me.id(), "target_type", targetType, "target_id", target.id(), "type", type));
            if (type.equals("1")) {
                notifyUser(target.text("user_id"), me, targetType, target.id(), "liked your " + targetType, target.text("title"));
            }
        }
        return null;
    }

    private Object saveFavorite(Req r) {
        Row me = requireUser(r);
        String targetType = r.param("target_type");
        Row target = target(targetType, r.param("target_id"));
        Row favorite = db.first("favorite", f -> f.is("user_id", me.id()) && f.is("target_type", targetType) && f.is("target_id", target.id()));
        if (favorite != null) {
            db.delete("favorite", favorite.id());
        } else {
            db.insert("favorite", Row.of("user_id", me.id(), "target_type", targetType, "target_id", target.id()));
        }
        return null;
    }

    private static String type(Req r) {
        return r.param("type") == null ? "1" : r.param("type");
    }

    private Row digg(Row user, String targetType, String targetId, String type) {
        return db.first("digg", d -> d.is("user_id", user.id()) && d.is("target_type", targetType)
                && d.is("target_id", targetId) && d.is("type", type));
    }

    private int diggCount(String targetType, String targetId, String type) {
        return db.count("digg", d -> d.is("target_type", targetType) && d.is("target_id", targetId) && d.is("type", type));
    }

    private int commentCount(String targetType, String targetId) {
        return db.count("comment", c -> c.text("parent_id").isEmpty() && c.is("target_type", targetType) && c.is("target_id", targetId));
    }

    /**
     * The work or thread that a comment, digg or favorite is about.
     */
    private Row target(String targetType, String targetId) {
        if (!"work".equals(targetType) && !"thread".equals(targetType)) {
            throw new Fail(0, "target_type must be work or thread");
        }
        return found(targetType, targetId);
    }

    /**
     * Removes what hangs on a deleted work or thread.
     */
    private void cascade(String targetType, String targetId) {
        for (String table : new String[]{"comment", "digg", "favorite", "message"}) {
            db.deleteWhere(table, x -> x.is("target_type", targetType) && x.is("target_id", targetId));
        }
    }

    private void notifyUser(String ownerId, Row sender, String targetType, String targetId, String what, String content) {
        if (!ownerId.isEmpty() && !ownerId.equals(sender.id())) {
            db.insert("message", Row.of("owner_id", ownerId, "sender_id", sender.id(), "target_type", targetType,
                    "target_id", targetId, "title", sender.text("username") + " " + what, "content", content,
                    "url", "", "create_by", "1", "readed", "0"));
        }
    }

    private Row ownMessage(Req r) {
        Row me = requireUser(r);
        Row message = found("message", r.param("id"));
        if (!message.is("owner_id", me.id())) {
            throw new Fail(0, "message not found");
        }
        return message;
    }

    // ---- books

    private Object bookList(Req r) {
        String q = r.param("q");
        String category = r.param("category_id");
        List<Row> list = db.where("book", b -> (category == null || b.is("category_id", category)
                || db.get("book_category", b.text("category_id")) != null && db.get("book_category", b.text("category_id")).is("parent_id", category))
                && (q == null || contains(b, q, "title", "description")));
        // mode 3 lists the most read books first
        list.sort("3".equals(r.param("mode")) ? Comparator.comparingLong((Row b) -> b.number("hits_total")).reversed().thenComparing(NEWEST) : NEWEST);
        return map(page(list, r), b -> book(b, r));
    }

    // ---- rendering (JSON key = the entity's public field)

    private Map<String, Object> user(Row u) {
        if (u == null) {
            u = new Row();
        }
        String id = u.id();
        Map<String, Object> m = fields(u, "id", "username", "truename", "avatar", "gender", "intro", "signature",
                "front", "reverse");
        m.put("type", (int) u.number("type"));
        m.put("status", or(u.text("status"), "0"));
        // star counts: second diggs (type 4) on the user's works within a day, week, month
        List<Row> stars = db.where("digg", d -> d.is("type", "4") && d.is("target_type", "work")
                && db.get("work", d.text("target_id")) != null && db.get("work", d.text("target_id")).is("user_id", id));
        long now = Db.now();
        m.put("star_day_count", String.valueOf(stars.stream().filter(d -> d.number("time_create") > now - 86400).count()));
        m.put("star_week_count", String.valueOf(stars.stream().filter(d -> d.number("time_create") > now - 7 * 86400).count()));
        m.put("star_month_count", String.valueOf(stars.stream().filter(d -> d.number("time_create") > now - 30 * 86400).count()));
        m.put("homework_star", stars.stream().anyMatch(d -> db.get("work", d.text("target_id")).is("type", "2")) ? "2" : "0");
        m.put("province", keyValue(db.get("province", u.text("province_id"))));
        m.put("city", keyValue(db.get("city", u.text("city_id"))));
        m.put("district", keyValue(db.get("district", u.text("district_id"))));
        m.put("school", school(db.get("school", u.text("school_id"))));
        m.put("grade", keyValue(db.get("grade", u.text("grade_id"))));
        // a place, school or grade not chosen yet is left out: the profile screens take a missing one as unset
        m.values().removeIf(v -> v instanceof Map && "".equals(((Map<?, ?>) v).get("id")));
        m.put("teacher", Json.obj("id", id, "front", u.text("front"), "reverse", u.text("reverse"),
                "status", or(u.text("teacher_status"), "0")));
        return m;
    }

    private Map<String, Object> keyValue(Row row) {
        return fields(row == null ? new Row() : row, "id", "title");
    }

    private Map<String, Object> school(Row row) {
        return fields(row == null ? new Row() : row, "id", "title", "picture");
    }

    private Map<String, Object> work(Row w, Row me) {
        Row author = db.get("user", w.text("user_id"));
        Row a = author == null ? new Row() : author;
        Map<String, Object> m = fields(w, "id", "title", "content", "description", "picture", "url", "type",
                "user_id", "activity_id", "homework_id");
        m.put("username", a.text("username"));
        m.put("user", user(author));
        m.put("school", school(db.get("school", a.text("school_id"))));
        Row activity = db.get("activity", w.text("activity_id"));
        m.put("activity", w.text("activity_id").isEmpty() ? null : activity(activity == null ? Row.of("id", w.text("activity_id")) : activity));
        Row homework = db.get("homework", w.text("homework_id"));
        m.put("homework", w.text("homework_id").isEmpty() ? null : fields(homework == null ? Row.of("id", w.text("homework_id")) : homework, "id", "title"));
        m.put("province", title("province", a.text("province_id")));
        m.put("city", title("city", a.text("city_id")));
        m.put("district", title("district", a.text("district_id")));
        m.put("grade", title("grade", a.text("grade_id")));
        m.put("favorited", favorited(me, "work", w.id()));
        m.put("up_total", diggCount("work", w.id(), "1"));
        m.put("vote_total", diggCount("work", w.id(), "1"));
        m.put("comments_total", commentCount("work", w.id()));
        m.put("hits_total", w.number("hits_total"));
        m.put("time_create", w.number("time_create"));
        return m;
    }

    private Map<String, Object> thread(Row t, Row me, Req r) {
        Map<String, Object> m = fields(t, "id", "title", "content", "type", "category_id");
        List<Object> photos = photoList(t, r);
        m.put("picture", photos.isEmpty() ? "" : ((Map<?, ?>) photos.get(0)).get("picture"));
        m.put("favorited", favorited(me, "thread", t.id()));
        m.put("user", user(db.get("user", t.text("user_id"))));
        m.put("photoList", photos);
        m.put("comments_total", commentCount("thread", t.id()));
        m.put("time_create", t.number("time_create"));
        return m;
    }

    private Map<String, Object> comment(Row c) {
        Row author = db.get("user", c.text("user_id"));
        Map<String, Object> m = fields(c, "id", "content", "user_id");
        m.put("username", author == null ? "" : author.text("username"));
        m.put("avatar", author == null ? "" : author.text("avatar"));
        m.put("type", author == null ? "1" : or(author.text("type"), "1"));
        m.put("time_create", c.number("time_create"));
        List<Row> replies = c.text("parent_id").isEmpty() ? db.where("comment", x -> x.is("parent_id", c.id())) : new ArrayList<>();
        replies.sort(NEWEST.reversed());
        m.put("rcList", map(replies, this::comment));
        return m;
    }

    private Map<String, Object> activity(Row a) {
        return fields(a, "id", "title", "description", "content", "text1", "text2", "text3", "text4",
                "text5", "text6", "text7");
    }

    private Map<String, Object> category(Row c, Row work) {
        Map<String, Object> m = fields(c, "id", "title", "category_id", "picture");
        m.put("work", work == null ? null : work(work, null));
        return m;
    }

    private Map<String, Object> message(Row msg) {
        Map<String, Object> m = fields(msg, "id", "title", "content", "url", "target_type", "target_id");
        Row target = Arrays.asList("work", "thread", "post", "book", "activity", "user").contains(msg.text("target_type"))
                ? db.get(msg.text("target_type"), msg.text("target_id")) : null;
        Row t = target == null ? new Row() : target;
        // a user target shows its name and avatar; a thread shows its first photo
        m.put("target", Json.obj("id", t.id(), "title", t.containsKey("username") ? t.text("username") : t.text("title"),
                "picture", t.containsKey("username") ? t.text("avatar") : or(t.text("picture"), t.text("photos").split(",")[0])));
        m.put("sender", user(db.get("user", msg.text("sender_id"))));
        m.put("time_create", msg.number("time_create"));
        return m;
    }

    private Map<String, Object> post(Row p, Req r) {
        Map<String, Object> m = fields(p, "id", "title", "content", "description", "picture");
        m.put("time_create", p.number("time_create"));
        m.put("photoList", photoList(p, r));
        return m;
    }

    private Map<String, Object> book(Row b, Req r) {
        Map<String, Object> m = fields(b, "id", "title", "content", "description", "parameter", "picture", "url_buy");
        m.put("photoList", photoList(b, r));
        return m;
    }

    private Map<String, Object> bookCategory(Row c) {
        return fields(c, "id", "title", "picture", "description");
    }

    private Map<String, Object> ad(Row a) {
        return fields(a, "id", "title", "content", "picture", "href", "type", "target_type", "target_id");
    }

    /**
     * The row's "photos" (comma-separated paths) as PictureEntity objects with absolute URLs.
     */
    private List<Object> photoList(Row row, Req r) {
        List<Object> list = new ArrayList<>();
        int i = 0;
        for (String path : row.text("photos").split(",")) {
            if (!path.trim().isEmpty()) {
                String url = path.startsWith("/") ? r.base + path.trim() : path.trim();
                list.add(Json.obj("id", row.id() + "_" + i++, "title", row.text("title"), "picture", url));
            }
        }
        return list;
    }

    private String favorited(Row me, String targetType, String targetId) {
        return me != null && db.first("favorite", f -> f.is("user_id", me.id()) && f.is("target_type", targetType)
                && f.is("target_id", targetId)) != null ? "1" : "0";
    }

    private String title(String table, String id) {
        Row row = db.get(table, id);
        return row == null ? "" : row.text("title");
    }

    // ---- the user of a request, row checks and list utilities

    /**
     * The user of the request's token, or null.
     */
    private Row me(Req r) {
        Row token = db.get("token", r.token);
        return token == null ? null : db.get("user", token.text("user_id"));
    }

    private Row requireUser(Req r) {
        Row me = me(r);
        if (me == null) {
            throw new Fail(-1, "please log in");
        }
        return me;
    }

    private Row found(String table, String id) {
        Row row = db.get(table, id);
        if (row == null) {
            throw new Fail(0, table + " not found");
        }
        return row;
    }

    private static Row owned(Row row, Row me) {
        if (!row.is("user_id", me.id())) {
            throw new Fail(0, "only the owner may change this");
        }
        return row;
    }

    /**
     * Copies the params that are present onto the row.
     */
    private static void copy(Req r, Row row, String... names) {
        for (String name : names) {
            if (r.param(name) != null) {
                row.put(name, r.param(name));
            }
        }
    }

    /**
     * True when the param is absent or the row's field equals it.
     */
    private static boolean eq(Row row, String field, String param) {
        return param == null || row.is(field, param);
    }

    private static boolean contains(Row row, String q, String... fields) {
        for (String f : fields) {
            if (row.text(f).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private static String or(String value, String def) {
        return value.isEmpty() ? def : value;
    }

    private static Map<String, Object> fields(Row row, String... names) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String name : names) {
            m.put(name, row.text(name));
        }
        return m;
    }

    private static List<Object> map(List<Row> rows, Function<Row, Object> render) {
        List<Object> list = new ArrayList<>();
        for (Row row : rows) {
            list.add(render.apply(row));
        }
        return list;
    }

    /**
     * One page of the list: 1-based page, limit items; a page past the end is empty; without
     * limit the whole list.
     */
    private static List<Row> page(List<Row> rows, Req r) {
        long limit = Math.max(1, r.num("limit", Integer.MAX_VALUE));
        long from = (Math.max(1, r.num("page", 1)) - 1) * limit;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + limit)));
    }
}
