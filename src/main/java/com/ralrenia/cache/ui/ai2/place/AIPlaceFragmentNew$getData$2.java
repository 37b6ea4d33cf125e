/*
 * Handles the success response of the free-times request sent by the AI place fragment. It first
 * fills the membership prompt and date views according to whether the user is a member, then shows
 * the times text with each run of digits colored.
 */
package com.ralrenia.cache.ui.ai2.place;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AITimesBean;

import java.util.Iterator;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import unnamed.HttpClient;

public final class AIPlaceFragmentNew$getData$2 extends BeanCallback<AITimesBean> {
    public final AIPlaceFragmentNew fragment;

    public AIPlaceFragmentNew$getData$2(AIPlaceFragmentNew fragment) {
        super(false, 1, null);
        this.fragment = fragment;
    }

    @Override
    public final void onSucceed(AITimesBean o, HttpClient client) {
        AITimesBean data = (AITimesBean) o;
        TextView dateView;
        String dateText;
        // Members get the renewal prompt, the date label and their effective date. Other users get
        // the open prompt and a not-a-member message in the date view, while tvAiVipPurview keeps
        // whatever it showed before.
        if (data.isVip()) {
            this.fragment.tvOpenVipTips.setText("立即续费AI卡");
            this.fragment.tvAiVipPurview.setText("AI会员日期至：");
            dateView = this.fragment.tvAiVipDate;
            dateText = data.getEffectiveTime();
        } else {
            this.fragment.tvOpenVipTips.setText("立即开通AI卡");
            dateView = this.fragment.tvAiVipDate;
            dateText = "当前未开通AI会员";
        }
        dateView.setText(dateText);

        TextView timeView = this.fragment.tvAiVipTime;
        String timesText = data.timesText();
        SpannableString spannable = new SpannableString(timesText);
        Regex pattern = new Regex("\\d+");
        if (timesText.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + timesText.length());
        }

        // Every number in the text is shown in red.
        Iterator<MatchResult> matches = pattern.findAll(timesText, 0).iterator();

        while (matches.hasNext()) {
            MatchResult match = matches.next();
            // MatchResult ranges are inclusive and setSpan's end is exclusive, hence the +1. For
            // "left 12 times" the match "12" has range 5..6 and the span covers 5..7. Flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            spannable.setSpan(new ForegroundColorSpan(-65536), match.getRange().getFirst(), match.getRange().getLast() + 1, 33);
        }

        timeView.setText(spannable);
    }
}
