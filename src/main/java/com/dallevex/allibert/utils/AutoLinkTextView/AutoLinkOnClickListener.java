/*
 * Callback that receives the mode and the exact text of a tapped link.
 */
package com.dallevex.allibert.utils.AutoLinkTextView;

public interface AutoLinkOnClickListener {

    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
