/*
 * Declares the option keys that a camera configuration can carry, each tied to a string id and a
 * value type.
 */
package unnamed;

public interface CameraConfigs extends SettingsStore {
    OptionKey USE_CASE_CONFIG_FACTORY = OptionSet.Option.create(UseCaseFactory.class, "camerax.core.camera.useCaseConfigFactory");

    OptionKey USE_CASE_COMBINATION_RULE = createUseCaseCombinationRule();

    /**
     * This also creates a compatibility-id option but does not keep it. Only the combination-rule
     * key is stored in the constant.
     */
    static OptionKey createUseCaseCombinationRule() {
        OptionSet.Option.create(CompatIdentifier.class, "camerax.core.camera.compatibilityId");
        return OptionSet.Option.create(Integer.class, "camerax.core.camera.useCaseCombinationRequiredRule");
    }

    OptionKey SESSION_PROCESSOR = OptionSet.Option.create(CameraSessionProcessor.class, "camerax.core.camera.SessionProcessor");

    boolean ZSL_DISABLED = zslDisabledDefault();

    /**
     * Builds the ZSL option key without keeping it and returns true as the constant's value.
     */
    static boolean zslDisabledDefault() {
        OptionSet.Option.create(Boolean.class, "camerax.core.camera.isZslDisabled");
        return true;
    }
}
