// Part of the backend replacement for the tests and the start (see Backend): the error answer (non-200 envelope status with a message).
package cc.coach.bodyplus.stubs.backend;

/**
 * Thrown by a handler to answer with a non-200 envelope status and a message for the user.
 */
public class Failure extends RuntimeException {

    /** Bad or missing input, wrong code or password, a rule of the store broken. */
    public static final int BAD_REQUEST = 400;
    /** No valid login token (the app then tries system?do=refToken once). */
    public static final int TOKEN_EXPIRED = 401;
    /** No handler for the path. */
    public static final int NOT_FOUND = 404;

    final int status;

    public Failure(int status, String msg) {
        super(msg);
        this.status = status;
    }

    public Failure(String msg) {
        this(BAD_REQUEST, msg);
    }
}
