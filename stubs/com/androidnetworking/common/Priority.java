// Stands in for Android-Networking's Priority. Each stand-in download runs on its own thread, so the
// priority orders nothing.
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
