// Stand-in for the course platform's app index API (Index/appVersion) and its legal and help pages, for local runs and tests.
package stubs;

import java.nio.charset.StandardCharsets;

final class IndexApi {
    /** What the app reads as AppVersionData. */
    record AppVersion(int version_code, String version_name, String url, String changelog, int force) {}

    /** The latest published version. */
    private final AppVersion latest = StubServer.seed("app_version.json", AppVersion.class);

    IndexApi(StubServer s) {
        s.course("Index/appVersion", r -> Reply.ok(latest));
        s.route(StubServer.COURSES, "legal/agreement", r -> page("用户协议"));
        s.route(StubServer.COURSES, "legal/privacy", r -> page("隐私政策"));
        s.route(StubServer.COURSES, "help", r -> page("帮助中心"));
    }

    /** A plain page carrying only its title: the documents' text is the platform's own. */
    private static Reply page(String title) {
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
