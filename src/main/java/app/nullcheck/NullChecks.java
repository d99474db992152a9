/*
 * Null-check helpers that throw IllegalStateException or IllegalArgumentException when a value is
 * null, and strip the helper frames from the exception's stack trace so the trace starts at the
 * calling code. checkNotNullParameter delegates to throwParameterIsNull, which reads the caller's
 * class and method names from the current thread's stack and puts them in the message.
 */
package app.nullcheck;

import java.util.Arrays;

public class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value, String id) {
        if (value == null) {
            throw trimStackTraceToCaller(new IllegalStateException(id + " must not be null"));
        }
    }

    public static void checkNotNullParameter(Object value, String parameterName) {
        if (value == null) {
            throwParameterIsNull(parameterName);
        }
    }

    private static void throwParameterIsNull(String parameterName) {
        // Index 3 counts the frames getStackTrace, throwParameterIsNull, checkNotNullParameter and
        // then the caller, so this only names the right method when reached through
        // checkNotNullParameter; an extra wrapper would shift it.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String className = caller.getClassName();
        String methodName = caller.getMethodName();
        throw trimStackTraceToCaller(new IllegalArgumentException(
                "Parameter specified as non-null is null: " + "method " + className + "." + methodName + ", parameter "
                        + parameterName));
    }

    private static <T extends Throwable> T trimStackTraceToCaller(T t) {
        return trimStackTraceAbove(t, NullChecks.class.getName());
    }

    // Drops all stack frames up to and including the last one from the given class.
    static <T extends Throwable> T trimStackTraceAbove(T t, String substitute) {
        StackTraceElement[] stackTrace = t.getStackTrace();
        final int fullSize = stackTrace.length;
        // Starting at -1 means that when no frame belongs to the class, the copy below begins at 0
        // and the whole trace is kept.
        int lastIntrinsicIndex = -1;
        for (int i = 0; i < fullSize; i++) {
            if (substitute.equals(stackTrace[i].getClassName())) {
                lastIntrinsicIndex = i;
            }
        }
        // Example: frames [NullChecks, NullChecks, Foo.bar, main] give lastIntrinsicIndex 1, so
        // the trace becomes [Foo.bar, main].
        t.setStackTrace(Arrays.copyOfRange(stackTrace, lastIntrinsicIndex + 1, fullSize));
        return t;
    }

}
