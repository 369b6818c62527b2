/*
 * Declares an empty class with no fields, methods or state.
 */
package com.dallevex.allibert.voucher.model;

public class pdfDocument {
}
