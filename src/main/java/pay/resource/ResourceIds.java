/*
 * Static accessors that hand out integer resource ids from the library's generated R class, so
 * other code can reach layouts, views, strings, drawables and a dialog style without importing R
 * directly. Each method only returns one field and keeps no state; the values are fixed by the
 * resource build, and a renamed or removed resource breaks compilation here rather than at the
 * caller. Several pairs of methods return the very same field under different names.
 */
package pay.resource;

import com.swiftfintech.pay.sdk.R;

public class ResourceIds {
    /**
     * View ids from R.id are used with findViewById on a layout that contains them; the id alone
     * says nothing about which layout holds the view.
     */
    public static int getTitleId() {
        return R.id.title;
    }

    public static int getZfbScanId() {
        return R.id.zfb_scan;
    }

    /**
     * R.string values are ids of text, not the text itself; callers resolve them through a Context
     * or Resources, for example with getString.
     */
    public static int getDialogTitlePromptId() {
        return R.string.dialog_title_prompt;
    }

    public static int getPayQqOrderNoId() {
        return R.string.pay_qq_order_no;
    }

    public static int getPayTvDialogId() {
        return R.id.pay_tv_dialog;
    }

    public static int getPayRcodeInfoId() {
        return R.string.pay_rcode_info;
    }

    /**
     * R.drawable ids identify image resources and are passed to calls such as setImageResource or
     * getDrawable.
     */
    public static int getNCodeGreenBgId() {
        return R.drawable.n_code_green_bg;
    }

    public static int getPaySpayInfoId() {
        return R.string.pay_spay_info;
    }

    public static int getNRightSelectId() {
        return R.drawable.n_right_select;
    }

    public static int getPaySuccessPromptId() {
        return R.string.pay_success_prompt;
    }

    public static int getQqIconId() {
        return R.drawable.qq;
    }

    public static int getPayZfbOrderNoId() {
        return R.string.pay_zfb_order_no;
    }

    public static int getIconQqColorId() {
        return R.drawable.icon_qq_color;
    }

    public static int getPayZfbRcodeInfoId() {
        return R.string.pay_zfb_rcode_info;
    }

    public static int getQqScanLogoId() {
        return R.drawable.qq_scan_logo;
    }

    public static int getPayZfbScanStateInfoId() {
        return R.string.pay_zfb_scan_state_info;
    }

    public static int getWxScanLogoId() {
        return R.drawable.wx_scan_logo;
    }

    public static int getWftTitleId() {
        return R.string.wft_title;
    }

    public static int getZfbIconId() {
        return R.drawable.zfb;
    }

    /**
     * R.style id, the only style returned by this class; a Dialog constructor accepts such an id
     * as its theme.
     */
    public static int getMyDialogStyleId() {
        return R.style.my_dialog;
    }

    public static int getIconPayColorId() {
        return R.drawable.icon_pay_color;
    }

    public static int getZfbScanLogoId() {
        return R.drawable.zfb_scan_logo;
    }

    public static int getTvMoneyId() {
        return R.id.tv_money;
    }

    public static int getTvOrderNoId() {
        return R.id.tv_orderNo;
    }

    public static int getTvOrderTimeId() {
        return R.id.tv_order_time;
    }

    /**
     * R.layout ids name whole layout files to inflate, as opposed to the R.id ids of single views
     * within them.
     */
    public static int getPayResultLayoutId() {
        return R.layout.pay_result;
    }

    public static int getDialogProgressInfoLayoutId() {
        return R.layout.dialog_progressinfo;
    }

    public static int getDialogInfoLayoutId() {
        return R.layout.dialog_info;
    }

    public static int getDialogPromptId() {
        return R.id.dialog_prompt;
    }

    public static int getPayFinshId() {
        return R.id.pay_finsh;
    }

    /**
     * getImgId and getPayImgId return different fields, img and pay_img, so they are not
     * interchangeable.
     */
    public static int getImgId() {
        return R.id.img;
    }

    public static int getIvImgStateId() {
        return R.id.iv_imgstate;
    }

    public static int getIvPayTypeId() {
        return R.id.iv_payType;
    }

    /**
     * layBack and pay_lay_back are two separate view ids despite the similar names.
     */
    public static int getLayBackId() {
        return R.id.layBack;
    }

    public static int getPayLayBackId() {
        return R.id.pay_lay_back;
    }

    public static int getLlStateId() {
        return R.id.ll_state;
    }

    public static int getBtnCancelId() {
        return R.id.btnCancel;
    }

    public static int getPayShowQrcodeLayoutId() {
        return R.layout.pay_show_qrcode;
    }

    /**
     * btnOk here is a view id, while getPayStrBtnOkId further down returns a string id; the two
     * are not interchangeable.
     */
    public static int getBtnOkId() {
        return R.id.btnOk;
    }

    public static int getPayCompleteId() {
        return R.id.pay_complete;
    }

    public static int getPayDialogCheckLayoutId() {
        return R.layout.pay_dialog_check;
    }

    public static int getContentId() {
        return R.id.content;
    }

    public static int getPayQqWapId() {
        return R.id.pay_qq_wap;
    }

    public static int getPayEtContentId() {
        return R.id.pay_et_content;
    }

    public static int getPayTitleId() {
        return R.id.pay_title;
    }

    /**
     * Returns the same drawable as getIconPayColorId, so either name yields an equal id.
     */
    public static int getIconPayColorAltId() {
        return R.drawable.icon_pay_color;
    }

    public static int getPayWxWapId() {
        return R.id.pay_wx_wap;
    }

    /**
     * Same drawable as getIconQqColorId.
     */
    public static int getIconQqColorAltId() {
        return R.drawable.icon_qq_color;
    }

    public static int getQqScanId() {
        return R.id.qq_scan;
    }

    public static int getIvPayImageId() {
        return R.id.iv_pay_image;
    }

    /**
     * Same layout as getPayShowQrcodeLayoutId; inflating either gives identical views.
     */
    public static int getPayShowQrcodeLayoutAltId() {
        return R.layout.pay_show_qrcode;
    }

    public static int getLineImgId() {
        return R.id.line_img;
    }

    public static int getRlPayMchId() {
        return R.id.rl_pay_mch;
    }

    public static int getPayHelpIcoId() {
        return R.id.pay_help_ico;
    }

    /**
     * Same view id as getTvMoneyId, so a change to that resource affects both getters.
     */
    public static int getTvMoneyAltId() {
        return R.id.tv_money;
    }

    public static int getPayImgId() {
        return R.id.pay_img;
    }

    /**
     * Same view id as getTvOrderNoId.
     */
    public static int getTvOrderNoAltId() {
        return R.id.tv_orderNo;
    }

    public static int getPayImgLayId() {
        return R.id.pay_img_lay;
    }

    public static int getTvOrderStateId() {
        return R.id.tv_order_state;
    }

    public static int getPayLayReversId() {
        return R.id.pay_lay_revers;
    }

    /**
     * Same view id as getTvOrderTimeId.
     */
    public static int getTvOrderTimeAltId() {
        return R.id.tv_order_time;
    }

    public static int getPayLayTitlebarId() {
        return R.id.pay_lay_titlebar;
    }

    public static int getTvPayBodyId() {
        return R.id.tv_pay_body;
    }

    public static int getPayLogoLayId() {
        return R.id.pay_logo_lay;
    }

    public static int getTvPayInfoId() {
        return R.id.tv_pay_info;
    }

    public static int getPayLogoTitleId() {
        return R.id.pay_logo_title;
    }

    public static int getTvPayMchId() {
        return R.id.tv_pay_mch;
    }

    public static int getPayMoneyId() {
        return R.id.pay_money;
    }

    public static int getTvPayMchOrderId() {
        return R.id.tv_pay_mch_order;
    }

    public static int getPayOrderNoId() {
        return R.id.pay_order_no;
    }

    public static int getTvPayTelId() {
        return R.id.tv_pay_tel;
    }

    public static int getPayScanId() {
        return R.id.pay_scan;
    }

    public static int getTvPayTransNoId() {
        return R.id.tv_pay_transNo;
    }

    public static int getPayStopId() {
        return R.id.pay_stop;
    }

    public static int getTvPayWxOrderId() {
        return R.id.tv_pay_wx_order;
    }

    /**
     * Cancel and OK string ids; resolving them gives text from the string resources for the
     * current locale.
     */
    public static int getPayStrTxtCancelId() {
        return R.string.pay_str_txtCancel;
    }

    public static int getTvBankId() {
        return R.id.tv_bank;
    }

    public static int getPayStrBtnOkId() {
        return R.string.pay_str_btnOk;
    }

    public static int getTxPayWxTitleId() {
        return R.id.tx_pay_wx_title;
    }

    public static int getPayTitleQqId() {
        return R.string.pay_title_qq;
    }

    public static int getWxAppId() {
        return R.id.wx_app;
    }

    public static int getPayTitleZfbId() {
        return R.string.pay_title_zfb;
    }

    public static int getWxScanId() {
        return R.id.wx_scan;
    }

    public static int getPayTvInfoId() {
        return R.id.pay_tv_info;
    }

    /**
     * pay_wx_str is an R.id despite its name, so it names a view and not a string resource.
     */
    public static int getPayWxStrId() {
        return R.id.pay_wx_str;
    }

    public static int getPayUnFinishedId() {
        return R.string.pay_unFinished;
    }

    public static int getZfbAppId() {
        return R.id.zfb_app;
    }

    /**
     * Returns a fixed integer literal rather than a field of this library's R, so it does not
     * change when the library's resources are rebuilt.
     */
    public static int getSystemResourceId() {
        return 17170445;
    }
}
