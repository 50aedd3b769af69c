package cc.coach.bodyplus.net.converter;

/**
 * A reply whose envelope status is not 200. The message is the server's "msg", which the
 * interactors pass on to the views as it is.
 */
public class ApiException extends RuntimeException {

    private final int status;

    public ApiException(int status, String msg) {
        super(msg);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
