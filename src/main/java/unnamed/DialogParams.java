/*
 * Mutable settings holder for a dialog window, filled with defaults; width is the only value
 * computed, taken from the display's pixel width for the given context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

import f4bzgksh10.onci.q6l5agx.R;

final public class DialogParams {
  public int width; // 宽度
  /**
   * -2 is the value of Android's WRAP_CONTENT layout constant.
   */
  public int height = -2; // 高度
  public int gravity = Gravity.CENTER; // 显示位置
  public int animationStyle = R.style.AnimDialogAlpha; // 进入和退出的动画
  public final int cornerRadius = 8; // 窗口圆角力度
  public float dimAmount = 0.85f; // 弹窗外部的背景图透明度
  /**
   * Parsed once per instance; opaque white.
   */
  public final int backgroundColor = Color.parseColor("#ffffff"); // 窗口背景色
  public Drawable background; // 或者直接设置背景图
  public boolean dimEnabled = false; // 是否背景变灰色
  public boolean cancelable = true; // 窗口可否被取消
  public boolean canceledOnTouchOutside = true; // 是否点击空白处可否取消
  public boolean hasShadow = true; // 是否添加阴影
  public boolean isFullScreen = false; // 是否全屏
  public boolean isFocusable = false; // 窗口否可获得焦点

    /**
     * Text and click-listener entries keyed by int, created empty for each instance.
     */
    public final SparseArray<CharSequence> texts = new SparseArray<CharSequence>();
    public final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();

  public int contentWidth;
  public int layoutId; // 内容布局
  public boolean hasBackground = false; // 是否设置窗口背景
  public float widthRatio = 1f; // 宽度占比
  public boolean matchParentWidth = false; // 宽度铺满
  public boolean matchParentHeight = false; // 高度铺满


  public DialogParams(Context context) {
      // widthPixels is already an int, so the floor leaves it unchanged; the dialog starts as wide
      // as the display.
      this.width = (int) Math.floor(context.getResources().getDisplayMetrics().widthPixels);

  }
}
