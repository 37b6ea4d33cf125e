/*
 * One click listener serves four adapters and picks its action from kind: 0 and 1 move a single
 * selection in ChoiceAdapter or SelectAdapter, 2 hands the bean to
 * AIMaterialAdapter.selectMaterial, and any other value moves the selection in UndressAdapter and
 * reports the bean. Owner and payload are cast according to kind, so the constructor arguments
 * must agree with it. For kinds 0 and 1 the payload is the clicked row's holder, and for the
 * others it is a bean. Position is the adapter position the click stands for.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.bean.AIMaterialBean;
import com.ralrenia.cache.bean.UndressBean;
import kotlin.jvm.functions.Function1;

public final class ClickHandler3 implements View.OnClickListener {
    // Selects which adapter and payload type onClick handles
    public final int kind;
    public final AIGiftListAdapter owner;
    public final int position;
    public final Object payload;

    public ClickHandler3(AIGiftListAdapter owner, int position, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.payload = payload;
    }

    /**
     * Fixes kind to 2, so a handler built this way always goes to selectMaterial.
     */
    public ClickHandler3(AIMaterialAdapter adapter, AIMaterialBean bean, int position) {
        this.kind = 2;
        this.owner = adapter;
        this.payload = bean;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Object payload = this.payload;
        AIGiftListAdapter owner = this.owner;
        switch (kind) {
            case 0:
                ChoiceAdapter choiceAdapter = (ChoiceAdapter) owner;
                ItemViewHolder holder = (ItemViewHolder) payload;
                NullChecks.checkParameterNotNull(choiceAdapter, "this$0");
                NullChecks.checkParameterNotNull(holder, "$holder");
                int previous = choiceAdapter.selectedPosition;
                // Clicking the row that is already selected does nothing. Otherwise, with row 2
                // selected and row 5 clicked, the holder at 2 (if getHolder still has one) is
                // updated with -1, selectedPosition becomes 5, the clicked holder is updated with
                // 5, and onSelected receives 5 when it is set.
                if (previous != position) {
                    ItemViewHolder previousHolder = choiceAdapter.getHolder(previous);
                    if (previousHolder != null) {
                        choiceAdapter.updateSelection(previousHolder, -1);
                    }
                    choiceAdapter.selectedPosition = position;
                    choiceAdapter.updateSelection(holder, position);
                    Function1 errorHandler = choiceAdapter.onSelected;
                    if (errorHandler != null) {
                        errorHandler.invoke(Integer.valueOf(position));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                SelectAdapter selectAdapter = (SelectAdapter) owner;
                ItemViewHolder selectHolder = (ItemViewHolder) payload;
                NullChecks.checkParameterNotNull(selectAdapter, "this$0");
                NullChecks.checkParameterNotNull(selectHolder, "$holder");
                int previousSelected = selectAdapter.selectedPosition;
                // Moves the selection the same way as kind 0, but invokes no callback.
                if (previousSelected != position) {
                    ItemViewHolder previousSelectHolder = selectAdapter.getHolder(previousSelected);
                    if (previousSelectHolder != null) {
                        selectAdapter.updateSelection(previousSelectHolder, -1);
                    }
                    selectAdapter.selectedPosition = position;
                    selectAdapter.updateSelection(selectHolder, position);
                    return;
                }
                return;
            case 2:
                AIMaterialAdapter materialAdapter = (AIMaterialAdapter) owner;
                AIMaterialBean aIMaterialBean = (AIMaterialBean) payload;
                NullChecks.checkParameterNotNull(materialAdapter, "this$0");
                NullChecks.checkParameterNotNull(aIMaterialBean, "$item");
                materialAdapter.selectMaterial(aIMaterialBean, position);
                return;
            default:
                UndressAdapter undressAdapter = (UndressAdapter) owner;
                UndressBean undressBean = (UndressBean) payload;
                NullChecks.checkParameterNotNull(undressAdapter, "this$0");
                NullChecks.checkParameterNotNull(undressBean, "$item");
                // Rather than updating two holders, this kind redraws every row after changing
                // selectedPosition and then passes the bean to onSelected.
                if (undressAdapter.selectedPosition != position) {
                    undressAdapter.selectedPosition = position;
                    undressAdapter.notifyDataSetChanged();
                    undressAdapter.onSelected.invoke(undressBean);
                    return;
                }
                return;
        }
    }
}
