package component;

/**
 * The application component that Hilt_Application creates once per process.
 */
public final class AppComponent {
}
