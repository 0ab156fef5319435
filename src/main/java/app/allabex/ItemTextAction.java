package app.allabex;

public final class ItemTextAction implements mm.a_2 {
    public final mm.l_2 onSelected;
    public final AllaBexFrameUiModel item;

    public ItemTextAction(mm.l_2 onSelected, 
            AllaBexFrameUiModel item) {
        
        this.onSelected = onSelected;
        this.item = item;
    }
    
    @Override
    public final Object invoke() {
        // Only the item's product GUID reaches the callback, not the item itself.
        onSelected.invoke(item.productGuid);
         return xl.d0_2.a;
    }
}
