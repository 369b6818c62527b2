// Stands in for the backend SDK's exception holder: what went wrong in a continuous query.
package com.fenrero.android.exception;

public class ExceptionContainer {

    private final Exception exception;

    public ExceptionContainer(Exception aException) {
        exception = aException;
    }

    @Override
    public String toString() {
        return "ExceptionContainer{" + exception + "}";
    }
}
