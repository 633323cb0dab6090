package ta;

import kotlin.text.StringsKt;

/**
 * Kotlin's CharSequence.contains, under the short name the Java files call it by.
 */
public final class l_2 {
    private l_2() {
    }

    public static boolean C(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
