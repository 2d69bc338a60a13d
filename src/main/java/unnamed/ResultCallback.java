/*
 * Callback pair for an asynchronous operation: onSuccess receives the result object and onError
 * the exception.
 */
package unnamed;

public interface ResultCallback
{
    void onSuccess( Object result );
    void onError( Exception error );
}
