/*
 * Receives a request's outcome: success, or failure with an integer status.
 */
package hx.data.Interface;

public interface HttpCallback {
    void succeed();
    void failing(int status);
}
