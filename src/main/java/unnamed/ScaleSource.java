package unnamed;

/**
 * Reports an x scale factor and a y scale factor as floats.
 */
public interface ScaleSource {
    float getScaleX();

    float getScaleY();
}
