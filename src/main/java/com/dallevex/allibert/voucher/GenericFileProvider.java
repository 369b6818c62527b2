package com.dallevex.allibert.voucher;

import android.support.v4.content.FileProvider;

/**
 * A content provider for all files
 */

public class GenericFileProvider extends FileProvider {
}
