/*
 * Stand-in for the Downjoy channel SDK (sign-in and billing), which can't be had here: the
 * channel's Application class, with nothing of its own.
 */
package com.downjoy;

import android.app.Application;

public class DownjoyApplication extends Application {
}
