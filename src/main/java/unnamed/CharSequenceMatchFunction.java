package unnamed;

/**
 * Maps a range to the part of the stored text that it covers.
 */
public final class CharSequenceMatchFunction extends LambdaBase implements CdnLineConsumer {
    public final CharSequence text;

    public CharSequenceMatchFunction(CharSequence charSequence) {
        super(1);
        this.text = charSequence;
    }

    @Override // unnamed.CdnLineConsumer
    public final Object invoke(Object o) {
        IntRange it = (IntRange) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return StringUtils2.substring(this.text, it);
    }
}
