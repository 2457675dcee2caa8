/*
 * Stand-in for the Downjoy channel SDK: the answer of a role data submission.
 */
package com.downjoy;

public interface ResultListener {
    void onResult(Object result);
}
