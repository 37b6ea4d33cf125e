package unnamed;

/**
 * Always supplies "mm40" as the channel code.
 */
public final class DefaultChannelProvider extends LambdaBase implements NoArgFunction {
    public static final DefaultChannelProvider INSTANCE = new DefaultChannelProvider();

    public DefaultChannelProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "mm40";
    }
}
