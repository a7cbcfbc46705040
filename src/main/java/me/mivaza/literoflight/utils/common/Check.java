package me.mivaza.literoflight.utils.common;

/**
 * Precondition checks that fail fast with a readable message.
 */
public final class Check {

    private Check() {
    }

    /**
     * @throws IllegalArgumentException when the argument is null
     */
    public static void notNullArgument(Object argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException("Argument " + name + " must not be null");
        }
    }

    /**
     * @throws IllegalStateException with the message formatted from its arguments when the
     *                               condition does not hold
     */
    public static void state(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new IllegalStateException(args.length == 0 ? message : String.format(message, args));
        }
    }
}
