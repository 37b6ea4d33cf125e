/*
 * Draws a rounded outline around the currently selected tab of a CommonTabLayout. The constructor
 * reads the border width, radius and color from styled attributes into one shared Paint, then uses
 * reflection to take the parent's private tab container and selected index. onDraw reads the
 * selected index again on every frame, so the outline follows selection changes made inside the
 * parent. Each setter updates the field and the Paint together, then calls invalidate so the next
 * onDraw uses the new value.
 */
package com.ralrenia.cache.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.CommonTabLayout;
import f4bzgksh10.onci.q6l5agx.R;
import java.lang.reflect.Field;

public final class BorderCommonTabLayout extends CommonTabLayout {
    public float borderWidth;
    public float borderRadius;
    public int borderColor;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF borderRect = new RectF();
    public LinearLayout tabsContainer;
    public int currentTab;

    public BorderCommonTabLayout(Context context) {
        this(context, null);
    }

    public BorderCommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderCommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 初始化默认值
        this.borderWidth = dp2px(1.0F);
        this.borderColor = Color.parseColor("#FF1761");
        // A value of -1 means no fixed radius. Any value at or below zero makes onDraw use half
        // the outline's height, which gives fully rounded ends.
        this.borderRadius = -1;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BorderCommonTabLayout);
        try {
            // Indices 2, 1 and 0 are positions in the styleable array. Width falls back to the 1dp
            // default and radius falls back to -1 when the attribute is absent.
            borderWidth = ta.getDimension(2, borderWidth);
            borderRadius = ta.getDimension(1, -1.0F);
            borderColor = ta.getColor(0, borderColor);
        } finally {
            ta.recycle();
        }

        // 初始化画笔
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(borderWidth);
        strokePaint.setColor(borderColor);

        // 反射获取父类的私有字段
        try {
            // If either field lookup fails, the stack trace is printed and the constructor carries
            // on. When the container lookup fails, tabsContainer stays null and onDraw draws no
            // border.
            Field tabsContainerField = CommonTabLayout.class.getDeclaredField("mTabsContainer");
            tabsContainerField.setAccessible(true);
            Object tabsContainerObj = tabsContainerField.get(this);
            // Anything that is not a LinearLayout becomes null, which turns the border off.
            tabsContainer = tabsContainerObj instanceof LinearLayout ? (LinearLayout) tabsContainerObj : null;

            Field currentTabField = CommonTabLayout.class.getDeclaredField("mCurrentTab");
            currentTabField.setAccessible(true);
            currentTab = currentTabField.getInt(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setBorderWidthDp(float dp) {
        this.borderWidth = dp2px(dp);
        strokePaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public final void setBorderColor(int color) {
        this.borderColor = color;
        strokePaint.setColor(color);
        invalidate();
    }

    public final void setBorderColorString(String colorStr) {
        // Color.parseColor throws on an unparseable string before the assignment happens, so the
        // field and the Paint stay unchanged.
        this.borderColor = Color.parseColor(colorStr);
        strokePaint.setColor(borderColor);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            // The parent changes its selected index without telling this class, so the value is
            // fetched again here. If reflection fails, the last cached index is used.
            Field currentTabField = CommonTabLayout.class.getDeclaredField("mCurrentTab");
            currentTabField.setAccessible(true);
            currentTab = currentTabField.getInt(this);
        } catch (Exception ignore) {}

        if (tabsContainer == null) return;
        // Before any tabs exist the child count is 0, so every index is rejected and nothing is
        // drawn.
        if (currentTab < 0 || currentTab >= tabsContainer.getChildCount()) return;

        View currentTabView = tabsContainer.getChildAt(currentTab);
        if (currentTabView == null) return;

        // A stroke is centred on its path, so the rect is inset by half the stroke width to keep
        // it inside the tab. With a 3px stroke, a tab spanning 0 to 100 gives 1.5 to 98.5.
        float left = currentTabView.getLeft() + borderWidth / 2;
        float top = currentTabView.getTop() + borderWidth / 2;
        float right = currentTabView.getRight() - borderWidth / 2;
        float bottom = currentTabView.getBottom() - borderWidth / 2;

        borderRect.set(left, top, right, bottom);

        // With a tab 40px high and a 2px stroke, the radius is (40 - 2) / 2 = 19. That is half the
        // inset rect's height, so the ends become semicircles. A positive borderRadius replaces
        // this value.
        float radius = currentTabView.getHeight() - borderWidth;
        if (borderRadius > 0) {
            radius = borderRadius;
        } else {
            radius = radius / 2;
        }

        canvas.drawRoundRect(borderRect, radius, radius, strokePaint);
    }
}
