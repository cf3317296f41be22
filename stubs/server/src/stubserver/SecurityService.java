// Stand-in API server: the paths of com.eldetra.app.jf.net.SecurityService (main API): the security questions of the
// data (safe_questions) and the signed-in user's answers to three of them (safe_answers; is_question "1" once set).
// UserService's /user/safe/rand and /user/safe/validate ask them back.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;

final class SecurityService {
    private SecurityService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // every question there is to pick (JYSecurityQuestionBean: id, value, answer "")
        server.on("/user/safe/list", req -> {
            if (req.user() == null) {
                return Reply.needLogin();
            }
            JsonArray questions = new JsonArray();
            for (JsonElement q : s.list("safe_questions")) {
                questions.add(question(q.getAsJsonObject()));
            }
            return Reply.ok(questions);
        });
        // question: the JSON list of JYSetQuestionRequestBean (question_id, question, answer) of three questions
        server.onUser("/user/safe/set", (req, user) -> {
            JsonArray answers = new JsonArray();
            Set<String> ids = new HashSet<>();
            for (JsonElement e : JsonParser.parseString(req.str("question")).getAsJsonArray()) {
                String id = State.str(e.getAsJsonObject(), "question_id");
                String answer = State.str(e.getAsJsonObject(), "answer").trim();
                if (s.find("safe_questions", "id", id) == null || answer.isEmpty() || !ids.add(id)) {
                    return Reply.refused("请选择三个不同的问题并填写答案");
                }
                JsonObject kept = new JsonObject();
                kept.addProperty("question_id", id);
                kept.addProperty("answer", answer);
                answers.add(kept);
            }
            if (answers.size() != 3) {
                return Reply.refused("请选择三个不同的问题并填写答案");
            }
            user.add("safe_answers", answers);
            user.addProperty("is_question", "1");
            return Reply.ok("1", "安全问题设置成功");
        });
    }

    /** A question of the data as the app reads it, with no answer. */
    static JsonObject question(JsonObject q) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", State.str(q, "id"));
        bean.addProperty("value", State.str(q, "value"));
        bean.addProperty("answer", "");
        return bean;
    }
}
