// Stand-in for the course platform's app index API (Index/appVersion), for local runs and tests.
package stubs;

final class IndexApi {
    /** What the app reads as AppVersionData. */
    record AppVersion(int version_code, String version_name, String url, String changelog, int force) {}

    /** The latest published version. */
    private final AppVersion latest = StubServer.seed("app_version.json", AppVersion.class);

    IndexApi(StubServer s) {
        s.course("Index/appVersion", r -> Reply.ok(latest));
    }
}
