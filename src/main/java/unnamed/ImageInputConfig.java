/*
 * Settings interface exposing the image input format, stored under an integer option.
 */
package unnamed;

public interface ImageInputConfig extends SettingsStore {

    ConfigOption OPTION_INPUT_FORMAT =
            OptionFactory.DEFAULT.create(int.class, "camerax.core.imageInput.inputFormat");

    int getInputFormat();
}
