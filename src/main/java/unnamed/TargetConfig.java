/*
 * Camera target config carrying class and name options keyed by "camerax.core.target" strings.
 */
package unnamed;

public interface TargetConfig<T> extends SettingsStore {
    public static final ConfigOption TARGET_CLASS = CameraConfig.Option.create(Class.class, "camerax.core.target.class");
    public static final ConfigOption TARGET_NAME = CameraConfig.Option.create(String.class, "camerax.core.target.name");

    /**
     * Implementations return the target name, using defaultName as the fallback.
     */
    String resolveTargetName(String defaultName);
}
