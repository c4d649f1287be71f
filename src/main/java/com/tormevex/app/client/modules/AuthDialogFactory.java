/*
 * Builds three configurations for a phone-number login screen. Each method makes its own TextViews
 * with RelativeLayout params, loads drawables from the context, feeds them through the d_2.a_2
 * builder chain and returns the d_2 it produces. The two login variants differ only in their
 * drawables, three numeric builder arguments and the listener class. The real-name variant adds a
 * title, a hint and a bottom manual-verification text. No method settles the caller's Promise
 * itself; it is handed to the listener attached to the clickable bottom text view.
 */
package com.tormevex.app.client.modules;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.bridge.Promise;
import com.tormevex.app.client.res.R;
import g.j.a.f.d_2;

/**
 * Stateless factory: every call creates new views and drawables, so a returned configuration
 * shares no view objects with earlier ones.
 */
public class AuthDialogFactory {

    public static d_2 createOneKeyLoginDialog(Context context,
                                              String userAgreementUrl,
                                              String privacyPolicyUrl,
                                              Promise promise) {
        // Resources are fetched at each call, so a new drawable set backs every configuration.
        Drawable mDrawableBtn = context.getResources().getDrawable(R.drawable.shanyan_login_btn);
        Drawable mDrawableLogo = context.getResources().getDrawable(R.drawable.shanyan_login_logo);
        // The view is built here, before the chain, because the builder takes the finished view
        // together with its layout params.
        final TextView phoneLogin = new TextView(context);
        phoneLogin.setText("其它号码登录 >");
        phoneLogin.setTextColor(Color.parseColor("#000000"));
        phoneLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams phoneParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The bottom margin is 155 dp converted by DimenUtil.dp2px plus the navigation bar height,
        // so the text stays the same distance above the navigation bar on devices with and without
        // one.
        phoneParams.setMargins(0, 0, 0,
                DimenUtil.dp2px(context, 155) + DimenUtil.getNavigationBarHeight());
        // Both rules are needed: ALIGN_PARENT_BOTTOM makes the bottom margin count up from the
        // parent's lower edge, and CENTER_HORIZONTAL keeps the text centred.
        phoneParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        phoneParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        phoneLogin.setLayoutParams(phoneParams);
        // The checked and unchecked images are loaded separately and passed to different builder
        // calls in the chain.
        Drawable mDrawableCheckBoxImgPath = context.getResources().getDrawable(
                R.drawable.shanyan_demo_check_cus);
        Drawable mDrawableCheckBoxImgUncheckPath = context.getResources().getDrawable(
                R.drawable.wsx_demo_uncheck_cus);
        // The bottom text view lets the user log in with another number
        d_2 mDialogOtherThemeConfig = new d_2.a_2()
                .a(context.getResources().getDrawable(R.drawable.shanyan_login_bg))
                .d("")
                .Z(Color.parseColor("#00000000"))
                .d(mDrawableLogo)
                .l(171)
                .h(172)
                .k(7)
                .x(199)
                .A(DimenUtil.sp2px(context, 28))
                .z(Color.parseColor("#000000"))
                .l(true)
                .W(239)
                .X(Color.parseColor("#7D000000"))
                .Y(DimenUtil.sp2px(context, 12))
                .b(98)
                .f(DimenUtil.sp2px(context, 16))
                .a(56)
                .g(319)
                .c(mDrawableBtn)
                .a(phoneLogin, true, false, new OneKeyLoginListener(promise))
                .d(false)
                .b(mDrawableCheckBoxImgPath)
                .g(mDrawableCheckBoxImgUncheckPath)
                .b(16, 16)
                .c(0, 0)
                .J(16)
                .a(Color.parseColor("#000000"), Color.parseColor("#000000"))
                .b("用户协议", userAgreementUrl)
                .d("隐私政策", privacyPolicyUrl)
                .a("同意", "和", "", "", "并授权获取本机号码").a();
        // Only the configuration is returned; nothing is shown on screen by this method.
        return mDialogOtherThemeConfig;
    }

    /**
     * Same layout as createOneKeyLoginDialog except for the wsx_* drawables, the arguments 220, 86
     * and 63 given to l, h and k (instead of 171, 172 and 7) and a WsxLoginListener instead of
     * OneKeyLoginListener.
     */
    public static d_2 createWsxLoginDialog(Context context,
                                           String userAgreementUrl,
                                           String privacyPolicyUrl,
                                           Promise promise) {
        Drawable mDrawableBtn = context.getResources().getDrawable(R.drawable.wsx_login_btn);
        Drawable mDrawableLogo = context.getResources().getDrawable(R.drawable.wsx_login_logo);
        final TextView phoneLogin = new TextView(context);
        phoneLogin.setText("其它号码登录 >");
        phoneLogin.setTextColor(Color.parseColor("#000000"));
        phoneLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams phoneParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Same offset rule as the one-key variant: 155 dp plus the navigation bar height, measured
        // up from the bottom.
        phoneParams.setMargins(0, 0, 0,
                DimenUtil.dp2px(context, 155) + DimenUtil.getNavigationBarHeight());
        phoneParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        phoneParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        phoneLogin.setLayoutParams(phoneParams);
        Drawable mDrawableCheckBoxImgPath = context.getResources().getDrawable(
                R.drawable.wsx_demo_check_cus);
        Drawable mDrawableCheckBoxImgUncheckPath = context.getResources().getDrawable(
                R.drawable.wsx_demo_uncheck_cus);
        // The bottom text view lets the user log in with another number
        d_2 mDialogOtherThemeConfig = new d_2.a_2()
                .a(context.getResources().getDrawable(R.drawable.wsx_login_bg))
                .d("")
                .Z(Color.parseColor("#00000000"))
                .d(mDrawableLogo)
                .l(220)
                .h(86)
                .k(63)
                .x(199)
                .A(DimenUtil.sp2px(context, 28))
                .z(Color.parseColor("#000000"))
                .l(true)
                .W(239)
                .X(Color.parseColor("#7D000000"))
                .Y(DimenUtil.sp2px(context, 12))
                .b(98)
                .f(DimenUtil.sp2px(context, 16))
                .a(56)
                .g(319)
                .c(mDrawableBtn)
                .a(phoneLogin, true, false, new WsxLoginListener(promise))
                .d(false)
                .b(mDrawableCheckBoxImgPath)
                .g(mDrawableCheckBoxImgUncheckPath)
                .b(16, 16)
                .c(0, 0)
                .J(16)
                .a(Color.parseColor("#000000"), Color.parseColor("#000000"))
                .b("用户协议", userAgreementUrl)
                .d("隐私政策", privacyPolicyUrl)
                .a("同意", "和", "", "", "并授权获取本机号码").a();
        // The caller receives the built configuration; the promise is settled only through
        // WsxLoginListener.
        return mDialogOtherThemeConfig;
    }

    /**
     * Unlike the login variants, three custom views are added here: only the bottom
     * manual-verification text is marked clickable and carries a listener (BindListener). The
     * title and hint are passed with a null listener.
     */
    public static d_2 createRealNameDialog(Context context,
                                           String userAgreementUrl,
                                           String privacyPolicyUrl,
                                           Promise promise) {
        Drawable mDrawableBtn = context.getResources().getDrawable(R.drawable.bind_btn);
        Drawable mDrawableLBackground = context.getResources().getDrawable(R.drawable.bind_bg);

        // The title is anchored to the top with a 24 dp top margin, and the hint uses 72 dp, which
        // keeps the hint below the title.
        final TextView tvTitle = new TextView(context);
        tvTitle.setText("实名认证");
        tvTitle.setTextColor(Color.parseColor("#222324"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        RelativeLayout.LayoutParams tvTitleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvTitleParams.setMargins(0, DimenUtil.dp2px(context, 24), 0, 0);
        tvTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvTitle.setLayoutParams(tvTitleParams);

        final TextView tvHint = new TextView(context);
        // The embedded line break splits the hint into two lines explicitly instead of relying on
        // wrapping inside WRAP_CONTENT width.
        tvHint.setText("根据《互联网直播服务管理规定》，共同维护安\n全、绿色、和谐的网络环境，需要您绑定手机");
        tvHint.setTextColor(Color.parseColor("#646464"));
        tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        RelativeLayout.LayoutParams tvHintParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvHintParams.setMargins(0, DimenUtil.dp2px(context, 72), 0, 0);
        tvHintParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvHint.setLayoutParams(tvHintParams);


        // This text is pinned to the parent bottom with a 52 dp bottom margin, without the
        // navigation-bar term used by the login variants.
        final TextView tvOnStep = new TextView(context);
        tvOnStep.setText("手动认证");
        tvOnStep.setTextColor(Color.parseColor("#000000"));
        tvOnStep.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        RelativeLayout.LayoutParams tvOneStepParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvOneStepParams.setMargins(0, 0, 0,
                DimenUtil.dp2px(context, 52));
        tvOneStepParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvOneStepParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvOnStep.setLayoutParams(tvOneStepParams);

        // These are the same checkbox drawables the wsx login variant uses.
        Drawable mDrawableCheckBoxImgPath = context.getResources().getDrawable(
                R.drawable.wsx_demo_check_cus);
        Drawable mDrawableCheckBoxImgUncheckPath = context.getResources().getDrawable(
                R.drawable.wsx_demo_uncheck_cus);
        // Title, hint and the manual verification link are added as custom views
        d_2 mRealNameDialogConfig = new d_2.a_2()
                .a(true, 312, 320, 0, 0, false)
                .a(true)
                .a(mDrawableLBackground)
                .i(true)
                .d(195)
                .g(263)
                .a(48)
                .c("一键绑定")
                .f(14)
                .c(mDrawableBtn)
                .x(128)
                .A(DimenUtil.sp2px(context, 20))
                .z(Color.parseColor("#000000"))
                .l(true)
                .W(160)
                .X(Color.parseColor("#646464"))
                .Y(DimenUtil.sp2px(context, 12))
                .f(DimenUtil.sp2px(context, 16))
                .a(tvTitle, false, false, null)
                .a(tvHint, false, false, null)
                .a(tvOnStep, true, false, new BindListener(promise))
                .d(false)
                .b(mDrawableCheckBoxImgPath)
                .g(mDrawableCheckBoxImgUncheckPath)
                .b(16, 16)
                .c(0, 0)
                .J(10)
                .a(Color.parseColor("#000000"), Color.parseColor("#000000"))
                .b("用户协议", userAgreementUrl)
                .d("隐私政策", privacyPolicyUrl)
                .a("同意", "和", "", "", "并授权获取本机号码").a();

        // As in the other factories, the promise is left for BindListener to settle.
        return mRealNameDialogConfig;
    }

}
