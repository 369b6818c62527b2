// Stands in for ExoPlayer 2's ExtractorsFactory (the stand-in player parses no media).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
