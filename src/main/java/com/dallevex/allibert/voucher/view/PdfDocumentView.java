/*
 * Holds the two contracts of the voucher list screen: the load request the presenter serves, and
 * the success or failure callbacks the view receives.
 */
package com.dallevex.allibert.voucher.view;

import com.dallevex.allibert.base.BaseView;
import com.dallevex.allibert.requests.vouchers.model.VoucherContent;

import java.util.List;

public class PdfDocumentView {

    public interface PdfDocumentAction {
        void getVoucherContentList(int travelId, boolean isAfterDate);
    }

    public interface PdfDocumentRemoteView extends BaseView {
        void onVouchersSuccess(List<VoucherContent> vouchers);
        void onVouchersFailure();
    }
}
