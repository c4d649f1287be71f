package com.tormevex.app.client.listview.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A tappable part of a row's text: onClick when tapped, then onClickReleased.
 */
abstract class BaseClickListener extends ClickableSpan {
    public abstract void onClickReleased(@NonNull View view);

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
    }
}
