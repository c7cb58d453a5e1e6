/*
 * Stand-in for the open-API SDK's unchecked exception, which NNOpenSDK uses and which no registry
 * serves in this package. Written for this project from its callers.
 */
package quarolor.open.sdk;

public class NNException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public NNException(String message) {
        super(message);
    }

    public NNException(String message, Throwable cause) {
        super(message, cause);
    }
}
