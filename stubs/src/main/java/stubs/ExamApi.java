// Stand-in for the course platform's exam API (Exam/*): papers, marking, homework and the mistake book, for local runs and tests.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ExamApi {
    /** One question; the seed file uses these field names. answer: option keys, true/false, or the keywords a text answer must hold. */
    static final class Question {
        int id, course_id;
        String type = "", stem = "", analysis = "";
        List<Map<String, String>> options = new ArrayList<>();
        List<Object> answer = new ArrayList<>();
        double score;
    }

    static final class Paper {
        int task_id, word_count;
        String title = "";
        double pass_score;
        List<Integer> question_ids = new ArrayList<>();
    }

    static final class Seed {
        List<Question> questions = new ArrayList<>();
        List<Paper> papers = new ArrayList<>();
    }

    /** One sitting of a paper (or of a redo) by one user. */
    static final class Attempt {
        int id, taskId, userId;
        String title;
        double passScore;
        boolean redo, finished;
        List<Question> questions;
        Map<Integer, Object> answers = new HashMap<>();
        double score;
    }

    /** A question in a user's mistake book. */
    record Wrong(int questionId, Object myAnswer, long time) {}

    private final Map<Integer, Question> questions = new LinkedHashMap<>();
    private final Map<Integer, Paper> papers = new HashMap<>();
    private final Map<Integer, Attempt> attempts = new LinkedHashMap<>();
    /** Homework submissions: "user/task" -> answers. */
    private final Map<String, Map<Integer, Object>> homework = new HashMap<>();
    /** Mistake books: user -> question id -> entry, oldest first. */
    private final Map<Integer, Map<Integer, Wrong>> books = new HashMap<>();

    /** The running server's exams, for the class's homework list. */
    static ExamApi last;

    ExamApi(StubServer s) {
        last = this;
        Seed seed = StubServer.seed("exam.json", Seed.class);
        seed.questions.forEach(q -> questions.put(q.id, q));
        seed.papers.forEach(p -> papers.put(p.task_id, p));
        s.course("Exam/start", this::start);
        s.course("Exam/submit", this::submit);
        s.course("Exam/result", this::result);
        s.course("Exam/redo", this::redo);
        s.course("Exam/wrongbook", this::wrongbook);
        s.course("Exam/homeworkStart", this::homeworkStart);
        s.course("Exam/homeworkSubmit", this::homeworkSubmit);
        s.course("Exam/homeworkResult", this::homeworkResult);
    }

    /** The user's unfinished attempt at the task, else a new one. */
    private Reply start(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Paper p = papers.get(intParam(r, "task_id"));
        if (p == null) return Reply.fail("试卷不存在");
        Attempt a = attempts.values().stream()
                .filter(x -> x.userId == u.id && x.taskId == p.task_id && !x.redo && !x.finished)
                .findFirst().orElse(null);
        if (a == null) a = open(u, p.task_id, p.title, p.pass_score, p.question_ids, false);
        return Reply.ok(paper(a));
    }

    /** Opens a redo sitting of questions from the user's mistake book. */
    private Reply redo(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Map<Integer, Wrong> book = books.getOrDefault(u.id, Map.of());
        List<Integer> ids = new ArrayList<>();
        for (String id : r.param("ids").split(",")) {
            if (id.matches("\\d+") && book.containsKey(Integer.parseInt(id))) ids.add(Integer.parseInt(id));
        }
        if (ids.isEmpty()) return Reply.fail("这道题不在错题本里");
        return Reply.ok(paper(open(u, 0, "错题重做", 0, ids, true)));
    }

    private Attempt open(Accounts.User u, int taskId, String title, double passScore, List<Integer> ids, boolean redo) {
        Attempt a = new Attempt();
        a.id = attempts.size() + 1;
        a.taskId = taskId;
        a.userId = u.id;
        a.title = title;
        a.passScore = passScore;
        a.redo = redo;
        a.questions = ids.stream().map(questions::get).toList();
        attempts.put(a.id, a);
        return a;
    }

    /** Marks the answers, scores the attempt and updates the mistake book; the attempt is then finished. */
    private Reply submit(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Attempt a = attempts.get(intParam(r, "result_id"));
        if (a == null || a.userId != u.id) return Reply.fail("作答记录不存在");
        if (a.finished) return Reply.fail("已交卷，不能重复提交");
        a.answers = answers(r);
        a.score = 0;
        Map<Integer, Wrong> book = books.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        for (Question q : a.questions) {
            Object mine = a.answers.get(q.id);
            if (isRight(q, mine)) {
                a.score += q.score;
                if (a.redo) book.remove(q.id);
            } else {
                book.put(q.id, new Wrong(q.id, mine, System.currentTimeMillis() / 1000));
            }
        }
        a.finished = true;
        return Reply.ok("交卷成功", Map.of("score", a.score, "pass", pass(a), "status", "finish"));
    }

    private Reply result(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Attempt a = attempts.get(intParam(r, "result_id"));
        if (a == null || a.userId != u.id) return Reply.fail("作答记录不存在");
        List<Map<String, Object>> items = new ArrayList<>();
        if (a.finished) {
            for (Question q : a.questions) {
                Object mine = a.answers.get(q.id);
                Map<String, Object> it = resultItem(q, mine);
                boolean right = isRight(q, mine);
                it.put("score", right ? q.score : 0);
                it.put("status", right ? "right" : "wrong");
                items.add(it);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result_id", a.id);
        out.put("task_id", a.taskId);
        out.put("status", a.finished ? "finish" : "doing");
        out.put("score", a.score);
        out.put("pass", pass(a));
        out.put("paper", Map.of("title", a.title, "total_score", total(a.questions), "pass_score", a.passScore));
        out.put("items", items);
        out.put("teacher_say", "");
        return Reply.ok(out);
    }

    private Reply wrongbook(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        List<Map<String, Object>> out = new ArrayList<>();
        books.getOrDefault(u.id, Map.of()).values().forEach(w -> {
            Question q = questions.get(w.questionId());
            Map<String, Object> it = resultItem(q, w.myAnswer());
            it.put("status", "wrong");
            it.put("course_id", q.course_id);
            it.put("wrong_time", w.time());
            it.put("mastered", false);
            out.add(it);
        });
        return Reply.ok(out);
    }

    private Reply homeworkStart(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Paper p = papers.get(intParam(r, "task_id"));
        if (p == null) return Reply.fail("作业不存在");
        List<Map<String, Object>> items = items(p.question_ids.stream().map(questions::get).toList());
        return Reply.ok(Map.of("paper_title", p.title, "requirement", Map.of("word_count", p.word_count), "items", items));
    }

    private Reply homeworkSubmit(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Paper p = papers.get(intParam(r, "task_id"));
        if (p == null) return Reply.fail("作业不存在");
        homework.put(u.id + "/" + p.task_id, answers(r));
        return Reply.ok("提交成功", null);
    }

    /** "reviewing" once the user handed the homework in (nothing marks it here), else "". */
    String homeworkStatus(int userId, int taskId) {
        return homework.containsKey(userId + "/" + taskId) ? "reviewing" : "";
    }

    /** A submitted homework waits for the teacher's review; no result before it is submitted. */
    private Reply homeworkResult(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Paper p = papers.get(intParam(r, "task_id"));
        Map<Integer, Object> sent = p == null ? null : homework.get(u.id + "/" + p.task_id);
        if (sent == null) return Reply.fail("尚未提交");
        List<Map<String, Object>> items = new ArrayList<>();
        for (int id : p.question_ids) {
            Map<String, Object> it = resultItem(questions.get(id), sent.get(id));
            it.put("status", "reviewing");
            items.add(it);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("task_id", p.task_id);
        out.put("status", "reviewing");
        out.put("score", 0);
        out.put("pass", "");
        out.put("paper", Map.of("title", p.title, "total_score", 0, "pass_score", 0));
        out.put("items", items);
        out.put("teacher_say", "");
        return Reply.ok(out);
    }

    /** single: the one key; multiple: the same set of keys; judge: the same true/false; essay: holds every keyword. Unanswered is wrong. */
    static boolean isRight(Question q, Object mine) {
        if (mine == null) return false;
        switch (q.type) {
            case "single":
                return !q.answer.isEmpty() && String.valueOf(q.answer.get(0)).equals(String.valueOf(mine));
            case "multiple": {
                if (!(mine instanceof List<?> list) || list.isEmpty()) return false;
                Set<String> a = new HashSet<>(), b = new HashSet<>();
                q.answer.forEach(x -> a.add(String.valueOf(x)));
                list.forEach(x -> b.add(String.valueOf(x)));
                return a.equals(b);
            }
            case "judge":
                return !q.answer.isEmpty() && String.valueOf(q.answer.get(0)).equals(String.valueOf(mine));
            case "essay": {
                String text = String.valueOf(mine).trim();
                if (text.isEmpty()) return false;
                for (Object k : q.answer) if (!text.contains(String.valueOf(k))) return false;
                return true;
            }
            default:
                return false;
        }
    }

    /** The {answers: {id: value}} body; values stay strings, string lists or booleans. */
    private static Map<Integer, Object> answers(Request r) {
        Map<Integer, Object> out = new HashMap<>();
        if (r.json == null || !r.json.isJsonObject()) return out;
        JsonElement all = r.json.getAsJsonObject().get("answers");
        if (all == null || !all.isJsonObject()) return out;
        for (Map.Entry<String, JsonElement> e : ((JsonObject) all).entrySet()) {
            if (!e.getKey().matches("\\d+")) continue;
            JsonElement v = e.getValue();
            Object value;
            if (v.isJsonArray()) {
                List<String> list = new ArrayList<>();
                v.getAsJsonArray().forEach(x -> list.add(x.getAsString()));
                value = list;
            } else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean()) {
                value = v.getAsBoolean();
            } else if (v.isJsonPrimitive()) {
                value = v.getAsString();
            } else {
                continue;
            }
            out.put(Integer.parseInt(e.getKey()), value);
        }
        return out;
    }

    private static Map<String, Object> paper(Attempt a) {
        Map<String, Object> meta = Map.of("title", a.title, "total_score", total(a.questions),
                "pass_score", a.passScore, "item_count", a.questions.size());
        return Map.of("result_id", a.id, "paper", meta, "items", items(a.questions));
    }

    /** The paper's items without their answers. */
    private static List<Map<String, Object>> items(List<Question> qs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < qs.size(); i++) {
            Question q = qs.get(i);
            out.add(Map.of("seq", i + 1, "score", q.score,
                    "question", Map.of("id", q.id, "type", q.type, "stem", q.stem, "options", q.options)));
        }
        return out;
    }

    private static Map<String, Object> resultItem(Question q, Object mine) {
        Map<String, Object> it = new LinkedHashMap<>();
        it.put("question_id", q.id);
        it.put("stem", q.stem);
        it.put("type", q.type);
        it.put("options", q.options);
        it.put("my_answer", mine);
        it.put("answer", q.answer);
        it.put("analysis", q.analysis);
        return it;
    }

    private static double total(List<Question> qs) {
        return qs.stream().mapToDouble(q -> q.score).sum();
    }

    private static String pass(Attempt a) {
        return a.finished && a.score >= a.passScore ? "1" : "0";
    }

    private static int intParam(Request r, String name) {
        String v = r.param(name);
        return v.matches("\\d+") ? Integer.parseInt(v) : 0;
    }
}
