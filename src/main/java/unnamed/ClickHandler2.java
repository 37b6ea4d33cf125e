package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.search.SearchView;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.bean.ConfigEntity;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.OpenAIConfigBean;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.dialog.base.BaseDialogFragment;
import com.ralrenia.cache.ui.ai.main.face.AITempImageActivity;
import com.ralrenia.cache.ui.ai.main.face.AITempSelfActivity;
import com.ralrenia.cache.ui.ai.main.imagine.AIImagineFragment;
import com.ralrenia.cache.ui.ai.main.undress.AIUndressFragment;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragment;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragmentNew;
import com.ralrenia.cache.ui.ai.place.AiRechargeCenter;
import com.ralrenia.cache.ui.ai2.AIMainActivity;
import com.ralrenia.cache.ui.ai2.main.face.AIFaceVideoFragment;
import com.ralrenia.cache.ui.ai2.main.face.AITempVideoActivity;
import com.ralrenia.cache.ui.ai2.main.scenes.AIScenesFragment;
import com.ralrenia.cache.ui.fragment.HomeFragment;
import com.ralrenia.cache.ui.fragment.RechargeHistoryFragment;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.ui.page.ai.AIPresenter$openAIConfig$1;
import com.ralrenia.cache.ui.page.mine.AIMyShareActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * One click listener shared by many screens. Kind picks the action, and each case casts target to
 * the type it expects. A kind with no matching case falls to the default, which treats target as a
 * RechargeHistoryFragment.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = null;
        int i = 0;
        // The two creation-list cases use this route unless the channel check switches it to the
        // /ai/ route.
        String str2 = "/ai2/creationList";
        switch (this.kind) {
            case 0:
                com.google.android.material.datepicker.g gVar = (com.google.android.material.datepicker.g) this.target;
                gVar.A.setEnabled(gVar.v().Z());
                gVar.y.toggle();
                // n flips between the two modes: 1 becomes 0, and any other value becomes 1.
                int i2 = gVar.n;
                if (i2 != 1) {
                    i = 1;
                }
                gVar.n = i;
                // The description is picked from the new value of n.
                String string = gVar.y.getContext().getString(i == 1 ? R.string.mtrl_picker_toggle_to_calendar_input_mode : R.string.mtrl_picker_toggle_to_text_input_mode);
                gVar.y.setContentDescription(string);
                // Called only after n and the content description are updated.
                gVar.z();
                return;
            case 1:
                SearchView searchView = (SearchView) this.target;
                int i3 = SearchView.D;
                searchView.g();
                return;
            case 2:
                Movies movies = (Movies) this.target;
                n41.f(movies, "$movies");
                // A user without VIP is sent to the purchase page, and this movie is recorded as
                // the page source. A VIP user gets no action here.
                if (!PlayerApplication.appContext.isAnyVip()) {
                    Router.navigateTo("/pay/buyVip");
                    PrefsStore.getInstance().put("page_source", "1", true);
                    PrefsStore.getInstance().put("page_source_id", movies.getId(), true);
                    return;
                }
                return;
            case 3:
                AppActivity.reloadOnClick((AppActivity) this.target, view);
                return;
            case 4:
                BaseDialogFragment baseDialogFragment = (BuySuccessDialog) this.target;
                int i4 = BuySuccessDialog.DEFAULT_CODE;
                n41.f(baseDialogFragment, "this$0");
                baseDialogFragment.dismiss();
                return;
            case 5:
                BaseDialogFragment baseDialogFragment2 = (CommonDialog) this.target;
                int i5 = CommonDialog.ID;
                baseDialogFragment2.dismiss();
                return;
            case 6:
                FolderSheet folderSheet2 = (FolderSheet) this.target;
                n41.f(folderSheet2, "this$0");
                // The tap is ignored on rapid repeats, while the sheet is busy, or when there is
                // no movie id.
                if (!ListUtils.isRapidCall() && !folderSheet2.busy && !StringUtils.isEmpty(folderSheet2.movieId)) {
                    ArrayList<SheetFolder> arrayList = folderSheet2.folders;
                    ArrayList selectedIds = new ArrayList();
                    // Collects the folders the user has checked.
                    for (Object obj : arrayList) {
                        if (((SheetFolder) obj).isCheck()) {
                            selectedIds.add(obj);
                        }
                    }
                    // At least one checked folder is needed. With none, a toast asks the user to
                    // pick a collected list first.
                    if (selectedIds.isEmpty()) {
                        ToastUtil.show(PlayerApplication.appContext, "请先选择已收藏的片单");
                        return;
                    }
                    ArrayList ids = new ArrayList(CollectionUtils.z1(selectedIds));
                    Iterator it = selectedIds.iterator();
                    while (it.hasNext()) {
                        ids.add(((SheetFolder) it.next()).getId());
                    }
                    // filtered keeps the folders whose id is not among the checked ids. For
                    // folders A (checked), B and C, filtered is [B, C].
                    Set still = CollectionUtilsKt.U1(ids);
                    ArrayList filtered = new ArrayList();
                    for (Object obj2 : arrayList) {
                        if (!still.contains(((SheetFolder) obj2).getId())) {
                            filtered.add(obj2);
                        }
                    }
                    // A confirm callback supplied by the caller takes precedence. The built-in
                    // picker opens only when none is set.
                    oq0 function2 = folderSheet2.onConfirm;
                    if (function2 != null) {
                        function2.invoke(filtered, new FolderClickHandler(folderSheet2));
                        return;
                    }
                    RxAppCompatActivity rxAppCompatActivity = folderSheet2.activity;
                    // The picker is not opened if the activity is finishing or either
                    // fragment-manager check fails. The lookup uses the same tag the dialog is
                    // shown with.
                    if (rxAppCompatActivity.isFinishing() || rxAppCompatActivity.getSupportFragmentManager().L() || rxAppCompatActivity.getSupportFragmentManager().C("collectFolderPick") != null) {
                        return;
                    }
                    // The preselected folder is defaultFolder when set. Otherwise one is looked up
                    // among all folders, not only the filtered ones.
                    BaseDialogFragment folderPickDialog = new FolderPickDialog(folderSheet2.activity, "", filtered, FolderPickDialog.Mode.PICK, new FolderHandler(folderSheet2), folderSheet2.defaultFolder != null ? folderSheet2.defaultFolder : FolderSheet.DefaultFolderFinder.findDefaultFolder(null, arrayList));
                    folderPickDialog.show(rxAppCompatActivity.getSupportFragmentManager(), "collectFolderPick");
                    return;
                }
                return;
            case 7:
                BaseDialogFragment baseDialogFragment3 = (PromptDialog) this.target;
                int i6 = PromptDialog.DEFAULT_CODE;
                baseDialogFragment3.dismiss();
                return;
            case 8:
                // This acts as if the copy item had been chosen. The dialog's listener must be a
                // DialogItemListener whose target is an AIMyShareActivity, or the cast throws.
                AIMyShareActivity.onDialogItemSelected((AIMyShareActivity) ((DialogItemListener) ((ShareDialog) this.target).listener).target, ResourceHelper.getString(R.string.dialog_share_copy));
                return;
            case 9:
                BaseDialogFragment baseDialogFragment4 = (CaptchaVerifyDialog) this.target;
                int i7 = CaptchaVerifyDialog.DEFAULT_VALUE;
                n41.f(baseDialogFragment4, "this$0");
                baseDialogFragment4.dismiss();
                return;
            case 10:
                BaseDialogFragment baseDialogFragment5 = (TipDialog) this.target;
                int i8 = TipDialog.CODE;
                baseDialogFragment5.dismiss();
                return;
            case 11:
                AITempImageActivity.onCreationPresenterClick((AITempImageActivity) this.target, view);
                return;
            case 12:
                AITempSelfActivity.onTempARefreshClick((AITempSelfActivity) this.target, view);
                return;
            case 13:
                AIImagineFragment aIImagineFragment = (AIImagineFragment) this.target;
                int i9 = AIImagineFragment.defaultIndex;
                n41.f(aIImagineFragment, "this$0");
                aIImagineFragment.submitDraw();
                return;
            case 14:
                AIUndressFragment aIUndressFragment = (AIUndressFragment) this.target;
                int i10 = AIUndressFragment.zeroIndex;
                n41.f(aIUndressFragment, "this$0");
                ImagePickUploader imagePickUploader = aIUndressFragment.presenter;
                if (imagePickUploader == null) {
                    n41.l("presenter");
                    throw null;
                }
                imagePickUploader.pickAndUpload();
                return;
            case 15:
                InviteDialog.verifyInviteCode((InviteDialog) this.target);
                return;
            case 16:
                AIPlaceFragment aIPlaceFragment = (AIPlaceFragment) this.target;
                int i11 = AIPlaceFragment.initialIndex;
                n41.f(aIPlaceFragment, "this$0");
                AdNavigator.openMain(aIPlaceFragment.getActivity());
                return;
            case 17:
                AIPlaceFragmentNew aIPlaceFragmentNew = (AIPlaceFragmentNew) this.target;
                int i12 = AIPlaceFragmentNew.defaultIndex;
                n41.f(aIPlaceFragmentNew, "this$0");
                aIPlaceFragmentNew.refresh();
                return;
            case 18:
                AiRechargeCenter.onServiceClick((AiRechargeCenter) this.target, view);
                return;
            case 19:
                AIMainActivity.onGiftClick((AIMainActivity) this.target, view);
                return;
            case 20:
                AIFaceVideoFragment aIFaceVideoFragment = (AIFaceVideoFragment) this.target;
                int i13 = AIFaceVideoFragment.DEFAULT_INDEX;
                n41.f(aIFaceVideoFragment, "this$0");
                FragmentActivity requireActivity = aIFaceVideoFragment.requireActivity();
                n41.e(requireActivity, "requireActivity()");
                ActivityInjector activityInjector = ActivityInjector.getInstance();
                // Special channels keep the /ai2/ route and all others use /ai/. The scenes case
                // repeats this check with position 5 instead of 3.
                if (!AppConfig.isSpecialChannel()) {
                    str2 = "/ai/creationList";
                }
                activityInjector.getClass();
                ActivityInjector.build(str2).withInt("position", 3).navigation(requireActivity);
                return;
            case 21:
                com.ralrenia.cache.ui.ai2.main.face.AITempSelfActivity.onCreationPresenterAClick((com.ralrenia.cache.ui.ai2.main.face.AITempSelfActivity) this.target, view);
                return;
            case 22:
                AITempVideoActivity.onRecyclerReady((AITempVideoActivity) this.target, view);
                return;
            case 23:
                AIScenesFragment aIScenesFragment = (AIScenesFragment) this.target;
                int i14 = AIScenesFragment.DEFAULT_TAG;
                n41.f(aIScenesFragment, "this$0");
                FragmentActivity requireActivity2 = aIScenesFragment.requireActivity();
                n41.e(requireActivity2, "requireActivity()");
                ActivityInjector activityInjector2 = ActivityInjector.getInstance();
                if (!AppConfig.isSpecialChannel()) {
                    str2 = "/ai/creationList";
                }
                activityInjector2.getClass();
                ActivityInjector.build(str2).withInt("position", 5).navigation(requireActivity2);
                return;
            case 24:
                com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment aIUndressFragment2 = (com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment) this.target;
                int i15 = com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment.START_INDEX;
                n41.f(aIUndressFragment2, "this$0");
                FragmentActivity requireActivity3 = aIUndressFragment2.requireActivity();
                RulesDialog rulesDialog = new RulesDialog(requireActivity3);
                rulesDialog.setContent(aIUndressFragment2.rulesText);
                rulesDialog.show();
                return;
            case 25:
                DebugCodeDialog.verifyInviteCode((DebugCodeDialog) this.target);
                return;
            case 26:
                PayTypeDialog payTypeDialog = (PayTypeDialog) this.target;
                int i16 = PayTypeDialog.INITIAL_PAY_TYPE;
                n41.f(payTypeDialog, "this$0");
                CustomerServiceAction customerServiceAction = new CustomerServiceAction(payTypeDialog);
                // Use the cached config if present, otherwise fetch it first
                OpenAIConfigBean openAIConfigBean = AIPresenter.cachedConfig;
                if (openAIConfigBean != null) {
                    customerServiceAction.invoke(openAIConfigBean);
                    return;
                }
                // With no cached config, the same action runs through the presenter callback once
                // the config request answers.
                AIPresenter$openAIConfig$1 aIPresenter$openAIConfig$1 = new AIPresenter$openAIConfig$1(customerServiceAction);
                AppAIClient appAIClient = AppAIClient.INSTANCE;
                ApiRequest.INSTANCE.post(appAIClient, payTypeDialog, "/ai/openapi/config/v4", aIPresenter$openAIConfig$1);
                return;
            case 27:
                AiGiftDialog aiGiftDialog = (AiGiftDialog) this.target;
                n41.f(aiGiftDialog, "this$0");
                aiGiftDialog.dismissDialog();
                return;
            case 28:
                HomeFragment homeFragment = (HomeFragment) this.target;
                int i17 = HomeFragment.DEFAULT_POSITION;
                n41.f(homeFragment, "this$0");
                // Does nothing until a config has loaded, and ignores rapid repeat taps.
                if (AppCache.getConfig() == null || !ListUtils.isNotRapidCall()) {
                    return;
                }
                Context context = homeFragment.getContext();
                ConfigEntity configEntity = AppCache.getConfig();
                // The config is read a second time, and the null fallback passes str, which is
                // always null at this point.
                AdNavigator.openPayQq(context, configEntity != null ? configEntity.getPayqq() : str, "100");
                return;
            default:
                RechargeHistoryFragment rechargeHistoryFragment = (RechargeHistoryFragment) this.target;
                int i18 = RechargeHistoryFragment.DEFAULT_VALUE;
                n41.f(rechargeHistoryFragment, "this$0");
                rechargeHistoryFragment.loadData();
                return;
        }
    }

    public ClickHandler2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
