/*
 * Stand-in for the Downjoy channel SDK: the answer of a dialog, with a status (2000 for success)
 * and the dialog's data.
 */
package com.downjoy;

public interface CallbackListener<T> {
    void callback(int status, T data);
}
