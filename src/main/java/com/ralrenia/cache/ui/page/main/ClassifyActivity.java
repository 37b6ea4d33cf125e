/*
 * Category listing screen reached through the "/movie/classify" route. onCreate sets the layout
 * and toolbar, lets ARouter fill id and type from the intent, then builds a ClassifyFragment. The
 * toolbar title is chosen from type, and the fragment receives the parsed category id, title and
 * type as arguments. The back key first leaves full-screen video playback before closing the
 * screen.
 */
package com.ralrenia.cache.ui.page.main;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.Category;
import com.ralrenia.cache.ui.fragment.ClassifyFragment;

import f4bzgksh10.onci.q6l5agx.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

@Route(path = "/movie/classify")
public class ClassifyActivity extends BaseActivity {
    public static final String EXTRA_CATEGORY_ID = "category_id";
    public static final String EXTRA_CATEGORY_TYPE = "type_id";
    /**
     * Filled from the "id" extra by ARouter injection; read as a number in initView.
     */
    @Autowired
    String id;
    /**
     * Filled from the "type" extra by ARouter injection; selects the title and is passed on to the
     * fragment.
     */
    @Autowired
    String type;

    public ClassifyActivity() {
    }

    private void initView() {
        this.findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        Fragment fragment = null;
        String title = null;

        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();

        Category language = new Category();

        // An empty id leaves the Category's own default id. A non-numeric one such as "abc"
        // becomes 0, while "12" becomes 12.
        if (!TextUtils.isEmpty(this.id)) {
            try {
                language.setId(Integer.parseInt(this.id));
            } catch (NumberFormatException unused) {
                language.setId(0);
            }
        }

        // Empty or missing type is normalised to "0", which lands in the default branch of the
        // switch below.
        if (TextUtils.isEmpty(this.type)) {
            this.type = "0";
        }

        //根据类型获得对应标题
        switch (this.type) {
            // Types "1", "2" and "3" each set both the toolbar title and the Category title, so
            // the fragment receives the same name.
            case "1":
                title = "热门视频";
                setToolBarTitle(title);
                language.setTitle(title);
                break;
            case "2":
                title = "最新片源";
                setToolBarTitle(title);
                language.setTitle(title);
                break;
            case "3":
                title = "主编推荐";
                setToolBarTitle(title);
                language.setTitle(title);
                break;
            default:
                // Other types keep whatever title the Category already had, falling back to "分类"
                // on the toolbar when it is empty; categoryName below may then be empty or null.
                setToolBarTitle(TextUtils.isEmpty(language.getTitle()) ? "分类" : language.getTitle());
                break;
        }

        fragment = new ClassifyFragment();
        Bundle bundle = new Bundle();
        // The id is passed as a String, so an unparsed or defaulted id still yields a value such
        // as "0".
        bundle.putString("categoryId", String.valueOf(language.getId()));
        bundle.putString("categoryName", language.getTitle());
        bundle.putString("type", this.type);
        fragment.setArguments(bundle);

        // add the fragment into the container and commit
        transaction.add(R.id.frameLayout, fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it has just left full-screen playback; that press
        // is consumed and the screen stays open.
        boolean b = GSYVideoManager.backFromWindowFull(this);
        if (b) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById calls in initImmersionBar and initView.
        setContentView(R.layout.activity_classify);
        initImmersionBar(findViewById(R.id.toolbar));
        ARouter.getInstance().getClass();
        // Injection must happen before initView, which reads id and type.
        ARouter.getInstance().inject(this);
        initView();
    }
}
