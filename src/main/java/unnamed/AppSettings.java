package unnamed;

/** The settings that Crashlytics loads at app start; only whether they arrived matters here. */
public final class AppSettings {
}
