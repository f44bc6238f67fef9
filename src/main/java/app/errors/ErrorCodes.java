/*
 * Only error 3 has its own code and message. Every other value, including 0 and negative ones,
 * falls back to the unknown-error pair.
 */
package app.errors;

/**
 * Error codes and messages reported on the channels.
 */
public final class ErrorCodes {
    public static String code(int error) {
        return error == 3 ? "LOCATION_SETTINGS_FAILED" : "UNKNOWN_ERROR";
    }

    public static String message(int error) {
        return error == 3 ? "The location settings could not be read." : "An unknown error occurred.";
    }
}
