/*
 * Turns an integer Unicode code point into its string: values up to 0xFFFF give one char and
 * higher ones give a surrogate pair, so 65 gives "A" and 0x1F600 gives a two-char string. INSTANCE
 * is a shared one-argument function.
 */
package app.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CodePointToStringFunction extends Lambda implements Function1 {
    public static final CodePointToStringFunction INSTANCE = new CodePointToStringFunction(1);

    public CodePointToStringFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // Character.toChars throws IllegalArgumentException for a negative value or one above
        // 0x10FFFF, and a non-Number argument fails at the cast.
        char[] chars = Character.toChars(((Number) obj).intValue());
        Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
        return new String(chars);
    }
}
