package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

import f4bzgksh10.onci.q6l5agx.R;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in ClickHandler2.java: Material's date-picker input-mode toggle and SearchView's
// back click; with them the app clicks that no code in the tree routes here (only ShareDialog
// constructs ClickHandler2, with kind 8): their screens set the listeners inline, or the dialogs
// and static entry points they name are not in the tree. Kinds 2, 16, 20 and 23 went back into
// CloseClickListener, the name the app's callers give this dispatcher (see build/excluded.txt).
final class ClickHandler2LibraryParts {
    public final int kind;
    public final Object target;

    ClickHandler2LibraryParts(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        String str = null;
        int i = 0;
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
            case 3:
                AppActivity.reloadOnClick((AppActivity) this.target, view);
                return;
            case 4:
                BaseDialogFragment baseDialogFragment = (BuySuccessDialog) this.target;
                int i4 = BuySuccessDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(baseDialogFragment, "this$0");
                baseDialogFragment.dismiss();
                return;
            case 5:
                BaseDialogFragment baseDialogFragment2 = (CommonDialog) this.target;
                int i5 = CommonDialog.ID;
                baseDialogFragment2.dismiss();
                return;
            case 6:
                FolderSheet folderSheet2 = (FolderSheet) this.target;
                Intrinsics.checkNotNullParameter(folderSheet2, "this$0");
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
                    ArrayList ids = new ArrayList(selectedIds.size());
                    Iterator it = selectedIds.iterator();
                    while (it.hasNext()) {
                        ids.add(((SheetFolder) it.next()).getId());
                    }
                    // filtered keeps the folders whose id is not among the checked ids. For
                    // folders A (checked), B and C, filtered is [B, C].
                    Set still = kotlin.collections.CollectionsKt.toSet(ids);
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
            case 9:
                BaseDialogFragment baseDialogFragment4 = (CaptchaVerifyDialog) this.target;
                int i7 = CaptchaVerifyDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(baseDialogFragment4, "this$0");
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
                Intrinsics.checkNotNullParameter(aIImagineFragment, "this$0");
                aIImagineFragment.submitDraw();
                return;
            case 14:
                AIUndressFragment aIUndressFragment = (AIUndressFragment) this.target;
                int i10 = AIUndressFragment.zeroIndex;
                Intrinsics.checkNotNullParameter(aIUndressFragment, "this$0");
                ImagePickUploader imagePickUploader = aIUndressFragment.presenter;
                if (imagePickUploader == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                imagePickUploader.pickAndUpload();
                return;
            case 15:
                InviteDialog.verifyInviteCode((InviteDialog) this.target);
                return;
            case 17:
                AIPlaceFragmentNew aIPlaceFragmentNew = (AIPlaceFragmentNew) this.target;
                int i12 = AIPlaceFragmentNew.defaultIndex;
                Intrinsics.checkNotNullParameter(aIPlaceFragmentNew, "this$0");
                aIPlaceFragmentNew.refresh();
                return;
            case 18:
                AiRechargeCenter.onServiceClick((AiRechargeCenter) this.target, view);
                return;
            case 19:
                AIMainActivity.onGiftClick((AIMainActivity) this.target, view);
                return;
            case 21:
                com.ralrenia.cache.ui.ai2.main.face.AITempSelfActivity.onCreationPresenterAClick((com.ralrenia.cache.ui.ai2.main.face.AITempSelfActivity) this.target, view);
                return;
            case 22:
                AITempVideoActivity.onRecyclerReady((AITempVideoActivity) this.target, view);
                return;
            case 24:
                com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment aIUndressFragment2 = (com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment) this.target;
                int i15 = com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(aIUndressFragment2, "this$0");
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
                Intrinsics.checkNotNullParameter(payTypeDialog, "this$0");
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
                Intrinsics.checkNotNullParameter(aiGiftDialog, "this$0");
                aiGiftDialog.dismissDialog();
                return;
            case 28:
                HomeFragment homeFragment = (HomeFragment) this.target;
                int i17 = HomeFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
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
                Intrinsics.checkNotNullParameter(rechargeHistoryFragment, "this$0");
                rechargeHistoryFragment.loadData();
                return;

        }
    }
}
