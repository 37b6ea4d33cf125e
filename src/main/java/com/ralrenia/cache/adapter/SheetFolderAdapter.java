/*
 * Renders folders for a folder picker: the default root folder gets a hint line and a
 * primary-coloured name, other folders show their film count, and the check icon follows each
 * item's own check flag, shown only while checkMode is true.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.SheetFolder;

import f4bzgksh10.onci.q6l5agx.R;

public class SheetFolderAdapter extends BaseQuickAdapter<SheetFolder, BaseViewHolder> {

    /**
     * Read only inside convert, so after changing it the caller has to rebind the rows before the
     * icons appear or hide.
     */
    public boolean checkMode;

    public SheetFolderAdapter() {
        super(R.layout.item_folder);
    }

    @Override
    public final void convert(BaseViewHolder helper, SheetFolder item) {
        helper.setText(R.id.tv_name, item.getTitle());
        String title = item.getTitle() == null ? "" : item.getTitle();

        // A folder counts as the root if its id is "__root__", null or empty, or if its title
        // contains the root-directory text; the null test comes before isEmpty, so isEmpty never
        // runs on a null id.
        boolean isDefault = "__root__".equals(item.getId())
                || item.getId() == null
                || item.getId().isEmpty()
                || title.contains("根目录")
                ;

        if (isDefault) {
            // 根目录显示提示文案
            helper.setText(R.id.tv_num, "不选文件夹时保存到这里");
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            helper.setText(R.id.tv_num, item.getVideo_num() + "部影片");
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.txt_color_1));
        }

        if (checkMode) {
            helper.setGone(R.id.iv_check, true);
        } else {
            helper.setGone(R.id.iv_check, false);
        }
        //判断是否选中
        helper.setBackgroundRes(R.id.iv_check, item.isCheck() ? R.drawable.icon_checked : R.drawable.icon_uncheck);
    }
}
