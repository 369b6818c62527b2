package com.dallevex.sdknavigation.poinative.interfaces;

/**
 * A quiz item reports whether the chosen answer is right.
 */
public interface ResponseQuizInteraction {
    void showResponse(Boolean value);
}
