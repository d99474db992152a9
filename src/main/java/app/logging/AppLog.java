package app.logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class AppLog {

    private static final LogTree[] EMPTY_TREES = new LogTree[0];

    private static final List<LogTree> trees = new ArrayList<>();

    /**
     * Every log call copies this into a local first, so one call walks one consistent array even
     * if the field is replaced meanwhile.
     */
    static volatile LogTree[] forest = EMPTY_TREES;

    public static void info(String message, Object... args) {
        broadcast.info(message, args);
    }

    public static void warn(String message, Object... args) {
        broadcast.warn(message, args);
    }

    /**
     * Sets a one-time tag on every planted tree and returns the tree that forwards to all of them.
     */
    public static LogTree tag(String tag) {
        // The tag is stored per thread on each tree and used by that tree's next message on this
        // thread. Log right after on the same thread, or a later message picks it up.
        LogTree[] forest = AppLog.forest;
        for (LogTree tree : forest) {
            tree.explicitTag.set(tag);
        }
        return broadcast;
    }

    /**
     * A view into all planted {@link LogTree} instances as a single log tree which forwards
     * every call to each of them.
     */
    private static final LogTree broadcast = new LogTree() {
        public void info(String message, Object... args) {
            LogTree[] forest = AppLog.forest;
            for (LogTree tree : forest) {
                tree.info(message, args);
            }
        }

        public void warn(String message, Object... args) {
            LogTree[] forest = AppLog.forest;
            for (LogTree tree : forest) {
                tree.warn(message, args);
            }
        }

        @Override
        protected void write(int priority, String tag, String message, Throwable t) {
            throw new AssertionError("Missing override for log method.");
        }
    };

    /**
     * A {@link LogTree} represents a class responsible for logging data in a specific way. Each log
     * message is associated with a priority and optionally a tag.
     */
    public abstract static class LogTree {
        /**
         * Per thread, so a tag set on one thread never labels another thread's message.
         */
        final ThreadLocal<String> explicitTag = new ThreadLocal<>();

        /**
         * Reading also clears the tag, so one tag applies to at most one message.
         */
        String consumeTag() {
            String tag = explicitTag.get();
            if (tag != null) {
                explicitTag.remove();
            }
            return tag;
        }

        /**
         * Write an info message to the log.
         */
        public void info(String message, Object... args) {
            logWithPriority(Log.INFO, null, message, args);
        }

        /**
         * Write an warning message to the log.
         */
        public void warn(String message, Object... args) {
            logWithPriority(Log.WARN, null, message, args);
        }

        /**
         * Return whether a message at {@code priority} should be logged.
         *
         * @deprecated Use {@link #isLoggable(String, int)}.
         */
        @Deprecated
        protected boolean isLoggable(int priority) {
            return true;
        }

        /**
         * Return whether a message at {@code priority} or {@code tag} should be logged.
         */
        protected boolean isLoggable(String tag, int priority) {
            return isLoggable(priority);
        }

        private void logWithPriority(int priority, Throwable t, String message, Object... args) {
            String tag = consumeTag();
            // The tag is consumed before this check, so a filtered message still uses it up.
            if (!isLoggable(tag, priority)) {
                return;
            }
            // An empty message counts as none; with no throwable nothing is written.
            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                if (t == null) {
                    return; // Swallow message if it's null and there's no throwable.
                }
                message = getStackTraceString(t);
            } else {
                // Formats only when args are given, so a message with a literal % and no args
                // passes unchanged. Example: ("%d items", 3) gives "3 items".
                if (args != null && args.length > 0) {
                    message = formatMessage(message, args);
                }
                if (t != null) {
                    message += "\n" + getStackTraceString(t);
                }
            }

            write(priority, tag, message, t);
        }

        /**
         * Formats a log message with optional arguments.
         */
        protected String formatMessage(String message, Object[] args) {
            return String.format(message, args);
        }

        private String getStackTraceString(Throwable t) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }

        /**
         * Write a log message to its destination. Called for all level-specific methods by default.
         *
         * @param priority Log level. See {@link Log} for constants.
         * @param tag      Explicit tag. May be {@code null}.
         * @param message  Formatted log message. May not be {@code null}.
         * @param t        Accompanying exceptions. May be {@code null}.
         */
        protected abstract void write(int priority, String tag, String message, Throwable t);
    }
}
