/*
 * Splits text around every match of a regex compiled once at construction; toString gives the
 * pattern source. Input with no match comes back as a one-element list of itself; otherwise every
 * piece between matches is kept, empty ones included, so "a,,b," split on "," gives [a, "", b,
 * ""], where String.split would drop the trailing empty piece.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class RegexSplitter implements Serializable {
    public final Pattern pattern;

    public RegexSplitter(String pattern) {
        Pattern compile = Pattern.compile(pattern);
        Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
        this.pattern = compile;
    }

    @Override
    public final String toString() {
        return this.pattern.toString();
    }

    public final List<String> split(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        int i = 0;
        StringUtils2.requireNonNegativeLimit(0);
        Matcher matcher = this.pattern.matcher(input);
        if (!matcher.find()) {
            return ListUtils.listOf(input.toString());
        }
        ArrayList arrayList = new ArrayList(10);
        do {
            arrayList.add(input.subSequence(i, matcher.start()).toString());
            // The next piece starts after this match; with a zero-length pattern on "ab" the
            // result is ["", a, b, ""].
            i = matcher.end();
        } while (matcher.find());
        arrayList.add(input.subSequence(i, input.length()).toString());
        return arrayList;
    }
}
