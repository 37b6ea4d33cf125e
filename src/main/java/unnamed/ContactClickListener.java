/*
 * Click handler for one contact entry. A type "1" contact with a non-empty url opens that url in a
 * viewing activity. Any other contact has its content copied to the clipboard, followed by a short
 * toast.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.bean.ContactInfos;

/**
 * A business contact on the AI place pages: a link contact (type "1") opens its url, any other
 * contact is copied.
 */
public final class ContactClickListener implements View.OnClickListener {
    public final ContactInfos contact;
    public final int kind;
    public final Fragment fragment;

    public ContactClickListener(ContactInfos contact, int kind, Fragment fragment) {
        this.contact = contact;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A type "1" contact with an empty url falls through to the copy branch.
        if ("1".equals(contact.getType()) && !contact.getUrl().isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contact.getUrl()));
            // requireActivity throws when the fragment is detached, and startActivity throws
            // ActivityNotFoundException when no app can handle the url.
            fragment.requireActivity().startActivity(intent);
            return;
        }
        ClipboardUtils.copyText(contact.getContent());
        // The copy-success toast is shown only on the copy branch, never after opening a url.
        ToastUtils.showShort("复制成功");
    }
}
