/*
 * The caller's listener for init: code 0 means success, 1 failure.
 */
package fly.fish.aidl;

public interface CallBackListener {
    void callback(int code, boolean isInit);
}
