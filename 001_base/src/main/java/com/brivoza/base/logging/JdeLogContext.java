package com.brivoza.base.logging;

/**
 * The user (context) the current thread works for; per-user handlers log only the messages of their user.
 */
public final class JdeLogContext {

    private static final InheritableThreadLocal<String> CONTEXT = new InheritableThreadLocal<>();

    private JdeLogContext() {
    }

    /** @return the current thread's context name, or null when none is set */
    public static String get() {
        return CONTEXT.get();
    }

    /** Sets the current thread's context name; null clears it. */
    public static void set(final String contextName) {
        if (contextName == null) {
            CONTEXT.remove();
        } else {
            CONTEXT.set(contextName);
        }
    }
}
