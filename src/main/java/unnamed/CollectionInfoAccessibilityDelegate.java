/*
 * Lets a_4 fill the node first and then clears its collection info; setting null afterwards keeps
 * a_4 from leaving collection info on the node.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionInfoAccessibilityDelegate extends j5 {
	// 初始化节点信息后清除其集合信息
	@Override
	public final void d(View view, h6 accessibilityNodeInfoCompat) {
		AccessibilityNodeInfo info = accessibilityNodeInfoCompat.a;
		a_4.onInitializeAccessibilityNodeInfo(view, info);
		info.setCollectionInfo(null);
	}
}
