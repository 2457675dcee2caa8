/*
 * Stand-in for the Downjoy channel SDK: told when the account is logged out.
 */
package com.downjoy;

public interface LogoutListener {
    void onLogoutSuccess();

    void onLogoutError(String message);
}
