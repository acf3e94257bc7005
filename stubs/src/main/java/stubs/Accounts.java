// Stand-in for the course platform's account store: users, login sessions and SMS codes, in memory.
package stubs;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Accounts {
    /** One account; the seed file uses these field names. */
    static final class User {
        int id;
        String user_name = "", tel = "", avatar = "", signature = "", password = "", wx_openid = "";
    }

    /** What the app reads as UserInfo. */
    record Info(int id, String user_name, String tel, String avatar, String signature) {}

    /** What the app reads as LoginData. */
    record Login(String token, Info user) {}

    static final Type USERS = new TypeToken<List<User>>() {}.getType();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts(List<User> seed) {
        seed.forEach(u -> users.put(u.id, u));
    }

    User byTel(String tel) {
        return users.values().stream().filter(u -> u.tel.equals(tel)).findFirst().orElse(null);
    }

    User create(String tel) {
        User u = new User();
        u.id = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        u.tel = tel;
        u.user_name = "用户" + tel.substring(Math.max(0, tel.length() - 4));
        users.put(u.id, u);
        return u;
    }

    User user(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    /** Opens a session for the user. */
    Login login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return new Login(token, info(u));
    }

    void remove(User u) {
        users.remove(u.id);
        sessions.values().removeIf(id -> id == u.id);
    }

    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("stub: SMS code for " + phone + ": " + code);
        return code;
    }

    /** True when the code is the one sent to the phone; a matching code is used up. */
    boolean useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    static Info info(User u) {
        return new Info(u.id, u.user_name, u.tel, u.avatar, u.signature);
    }
}
