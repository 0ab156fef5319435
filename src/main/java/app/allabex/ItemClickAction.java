/*
 * Turns a click on one frame item into a no-argument action: invoke reads the item's product GUID
 * at call time, passes it to onSelected, and returns Unit.
 */
package app.allabex;

public final class ItemClickAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 onSelected;
    public final AllaBexFrameUiModel item;

    public ItemClickAction(kotlin.jvm.functions.Function1 onSelected, 
            AllaBexFrameUiModel item) {
        
        this.onSelected = onSelected;
        this.item = item;
    }
    
    @Override
    public final Object invoke() {
        onSelected.invoke(item.getProductGuid());
         return kotlin.Unit.INSTANCE;
    }
}
