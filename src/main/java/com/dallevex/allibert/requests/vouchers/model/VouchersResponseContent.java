/*
 * Wraps the voucher list of a response; the list is null until set, and GetAllVouchers treats null
 * the same as empty.
 */
package com.dallevex.allibert.requests.vouchers.model;

import java.util.List;

public class VouchersResponseContent {


    private List<VoucherContent> vouchersList = null;

    public List<VoucherContent> getVouchersList() {
        return vouchersList;
    }

    public void setVouchersList(List<VoucherContent> vouchersList) {
        this.vouchersList = vouchersList;
    }
}
