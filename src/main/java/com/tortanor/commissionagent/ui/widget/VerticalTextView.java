package com.tortanor.commissionagent.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One-line notice ticker: shows the texts of setTextList one after another, each for the still
 * time, rolling the next one in from below. A click reports the position of the text shown.
 */
public class VerticalTextView extends TextSwitcher {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ArrayList<String> textList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentId = -1;
    private long stillTime = 3000;
    private OnItemClickListener onItemClickListener;

    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            if (!textList.isEmpty()) {
                currentId = (currentId + 1) % textList.size();
                setText(textList.get(currentId));
            }
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                TextView view = new TextView(getContext());
                view.setSingleLine();
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setTextColor(Color.parseColor("#333333"));
                view.setTextSize(13);
                return view;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && currentId >= 0 && currentId < textList.size()) {
                    onItemClickListener.onItemClick(currentId);
                }
            }
        });
    }

    /**
     * Replaces the texts; the next roll starts again from the first.
     */
    public void setTextList(ArrayList<String> texts) {
        textList.clear();
        textList.addAll(texts);
        currentId = -1;
    }

    public ArrayList<String> getTextList() {
        return textList;
    }

    public void setTextStillTime(int millis) {
        stillTime = millis;
    }

    public void setAnimTime(int millis) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(millis);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(millis);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Shows the first text at once, or, when one already shows, the next after the still time.
     */
    public void startScroll() {
        handler.removeCallbacks(showNext);
        if (currentId < 0) handler.post(showNext);
        else handler.postDelayed(showNext, stillTime);
    }

    public void stopScroll() {
        handler.removeCallbacks(showNext);
    }

    /**
     * Position in the text list of the text shown, or -1 before the first.
     */
    public int getCurrentId() {
        return currentId;
    }
}
