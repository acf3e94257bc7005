// Stand-in for the course platform's account API (Auth/*), for local runs and tests.
package stubs;

import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class AuthApi {
    private final Accounts accounts;
    /** WeChat tickets of not yet bound WeChat users: ticket -> openid. */
    private final Map<String, String> wxTickets = new HashMap<>();
    /** Uploaded avatars by path under the course host. */
    private final Map<String, byte[]> uploads = new HashMap<>();

    AuthApi(StubServer s) {
        accounts = s.accounts;
        s.course("Auth/smsSend", this::smsSend);
        s.course("Auth/smsSendSelf", this::smsSendSelf);
        s.course("Auth/pwdLogin", this::pwdLogin);
        s.course("Auth/smsLogin", this::smsLogin);
        s.course("Auth/register", this::register);
        s.course("Auth/me", this::me);
        s.course("Auth/updateProfile", this::updateProfile);
        s.course("Auth/uploadAvatar", this::uploadAvatar);
        s.course("Auth/resetPwd", this::resetPwd);
        s.course("Auth/changePhone", this::changePhone);
        s.course("Auth/deleteAccount", this::deleteAccount);
        s.course("Auth/logout", this::logout);
        s.course("Auth/wxLogin", this::wxLogin);
        s.course("Auth/wxBind", this::wxBind);
        s.route(StubServer.COURSES, "uploads/*", this::upload);
    }

    private Reply smsSend(Request r) {
        String phone = r.param("phone");
        if (!phone.matches("1\\d{10}")) return Reply.fail("手机号格式不正确");
        // No SMS is sent here. Accounts.sendCode keeps the code in memory and prints it to
        // standard output, where a real SMS endpoint would text it to the phone.
        accounts.sendCode(phone);
        return Reply.ok("验证码已发送", null);
    }

    private Reply smsSendSelf(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        accounts.sendCode(u.tel);
        return Reply.ok("验证码已发送", null);
    }

    private Reply pwdLogin(Request r) {
        Accounts.User u = accounts.byTel(r.param("tel"));
        if (u == null || u.password.isEmpty() || !u.password.equals(r.param("password"))) return Reply.fail("手机号或密码错误");
        return Reply.ok("登录成功", accounts.login(u));
    }

    /** An unknown phone gets a new account. */
    private Reply smsLogin(Request r) {
        String phone = r.param("phone");
        if (!accounts.useCode(phone, r.param("code"))) return Reply.fail("验证码错误或已过期");
        Accounts.User u = accounts.byTel(phone);
        return Reply.ok("登录成功", accounts.login(u != null ? u : accounts.create(phone)));
    }

    private Reply register(Request r) {
        String phone = r.param("phone"), password = r.param("password");
        if (accounts.byTel(phone) != null) return Reply.fail("该手机号已注册");
        if (password.isEmpty()) return Reply.fail("请设置密码");
        if (!accounts.useCode(phone, r.params.getOrDefault("code", r.param("smsCode")))) return Reply.fail("验证码错误或已过期");
        Accounts.User u = accounts.create(phone);
        u.password = password;
        return Reply.ok("注册成功", accounts.login(u));
    }

    private Reply me(Request r) {
        Accounts.User u = r.user();
        return u == null ? Reply.needLogin() : Reply.ok(Accounts.info(u));
    }

    private Reply updateProfile(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        if (!r.param("nickname").isBlank()) u.user_name = r.param("nickname").trim();
        if (!r.param("avatar").isBlank()) u.avatar = r.param("avatar");
        if (r.params.containsKey("bio")) u.signature = r.param("bio");
        return Reply.ok("保存成功", Accounts.info(u));
    }

    private Reply uploadAvatar(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        if (r.files.isEmpty()) return Reply.fail("请选择图片");
        String part = r.files.keySet().iterator().next();
        String name = r.fileNames.get(part);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String path = "uploads/avatar/" + u.id + "-" + UUID.randomUUID().toString().substring(0, 8) + ext;
        uploads.put(path, r.files.get(part));
        u.avatar = r.base() + StubServer.COURSES + "/" + path;
        return Reply.ok("上传成功", Map.of("url", u.avatar));
    }

    private Reply upload(Request r) {
        byte[] data = uploads.get(r.path);
        if (data == null) return new Reply(404, "text/plain", new byte[0]);
        String type = URLConnection.guessContentTypeFromName(r.path);
        return new Reply(200, type != null ? type : "application/octet-stream", data);
    }

    /** Sets a new password and logs in. */
    private Reply resetPwd(Request r) {
        String phone = r.param("phone"), password = r.param("password");
        Accounts.User u = accounts.byTel(phone);
        if (u == null) return Reply.fail("该手机号未注册");
        if (password.isEmpty()) return Reply.fail("请输入新密码");
        if (!accounts.useCode(phone, r.param("smsCode"))) return Reply.fail("验证码错误或已过期");
        u.password = password;
        return Reply.ok("密码已重置", accounts.login(u));
    }

    /** The code is the one sent to the new phone; answers the session with the changed account. */
    private Reply changePhone(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        String phone = r.param("phone");
        Accounts.User other = accounts.byTel(phone);
        if (other != null && other != u) return Reply.fail("该手机号已被其他账号使用");
        if (!accounts.useCode(phone, r.param("smsCode"))) return Reply.fail("验证码错误或已过期");
        u.tel = phone;
        return Reply.ok("手机号已更换", new Accounts.Login(r.token(), Accounts.info(u)));
    }

    /** The code is the one sent to the account's own phone (smsSendSelf). */
    private Reply deleteAccount(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        if (!accounts.useCode(u.tel, r.param("code"))) return Reply.fail("验证码错误或已过期");
        accounts.remove(u);
        return Reply.ok("账号已注销", null);
    }

    private Reply logout(Request r) {
        accounts.sessions.remove(r.token());
        return Reply.ok("已退出登录", null);
    }

    /**
     * The stand-in takes the WeChat auth code as the WeChat user's openid. A bound user is logged in;
     * an unbound one gets a ticket to bind a phone with (Auth/wxBind).
     */
    private Reply wxLogin(Request r) {
        String openid = r.param("code");
        if (openid.isEmpty()) return Reply.fail("微信授权失败");
        Map<String, Object> out = new HashMap<>();
        for (Accounts.User u : accounts.users.values()) {
            if (u.wx_openid.equals(openid)) {
                Accounts.Login login = accounts.login(u);
                out.put("token", login.token());
                out.put("user", login.user());
                return Reply.ok("登录成功", out);
            }
        }
        String ticket = UUID.randomUUID().toString().replace("-", "");
        wxTickets.put(ticket, openid);
        out.put("wxTicket", ticket);
        out.put("nick", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)));
        out.put("avatar", "");
        // Code 2: the WeChat user is not bound to a phone yet.
        return Reply.api(2, "请绑定手机号", out);
    }

    private Reply wxBind(Request r) {
        String openid = wxTickets.get(r.param("wxTicket"));
        if (openid == null) return Reply.fail("微信授权已失效，请重新登录");
        String phone = r.param("phone");
        Accounts.User u = accounts.byTel(phone);
        if (u != null && !u.wx_openid.isEmpty() && !u.wx_openid.equals(openid)) return Reply.fail("该手机号已绑定其他微信");
        if (!accounts.useCode(phone, r.param("smsCode"))) return Reply.fail("验证码错误或已过期");
        wxTickets.remove(r.param("wxTicket"));
        if (u == null) u = accounts.create(phone);
        u.wx_openid = openid;
        return Reply.ok("绑定成功", accounts.login(u));
    }
}
