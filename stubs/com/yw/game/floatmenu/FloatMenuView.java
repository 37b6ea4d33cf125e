// Stand-in for FloatMenu (com.yw.game.floatmenu), which no registry here serves: only what the app calls.
package com.yw.game.floatmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** The opened menu: the logo, then one button per item; a tap on the logo closes it. */
public class FloatMenuView extends LinearLayout {
    public FloatMenuView(Context context, FloatLogoMenu.Builder builder, Runnable close) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(builder.bgDrawable);

        ImageView logo = new ImageView(context);
        logo.setImageBitmap(builder.logo);
        if (builder.drawCicleMenuBg) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(builder.backMenuColor);
            logo.setBackground(circle);
        }
        logo.setOnClickListener(v -> close.run());
        addView(logo);

        List<FloatItem> items = builder.floatItems;
        for (int i = 0; i < items.size(); i++) {
            FloatItem item = items.get(i);
            int position = i;
            LinearLayout button = new LinearLayout(context);
            button.setOrientation(VERTICAL);
            button.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            icon.setImageBitmap(item.icon);
            button.addView(icon);
            TextView title = new TextView(context);
            title.setText(item.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            title.setTextColor(Color.WHITE);
            button.addView(title);
            if (builder.drawRedPointNum && item.dotNum != null && !item.dotNum.isEmpty()) {
                TextView dot = new TextView(context);
                dot.setText(item.dotNum);
                dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                dot.setTextColor(Color.WHITE);
                dot.setBackgroundColor(Color.RED);
                button.addView(dot, 0);
            }
            button.setOnClickListener(v -> {
                close.run();
                if (builder.onMenuClickListener != null) {
                    builder.onMenuClickListener.onItemClick(position, item.title);
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public interface OnMenuClickListener {
        void onItemClick(int position, String title);

        void dismiss();
    }
}
