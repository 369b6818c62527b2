package com.dallevex.allibert.utils.AutoLinkTextView;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Kinds of text that AutoLinkTextView turns into links, each with the pattern that finds it.
 * Declared in the order their matches are taken: an e-mail before the URL of its domain, a URL
 * before the digits in it.
 */
public enum AutoLinkMode {
    MODE_EMAIL(Patterns.EMAIL_ADDRESS),
    MODE_URL(Patterns.WEB_URL),
    MODE_PHONE(Patterns.PHONE),
    MODE_HASHTAG(Pattern.compile("#\\w+")),
    MODE_MENTION(Pattern.compile("@\\w+")),
    // No pattern of its own: nothing is matched for it.
    MODE_CUSTOM(null);

    final Pattern pattern;

    AutoLinkMode(Pattern pattern) {
        this.pattern = pattern;
    }
}
