/*
 * Lets a RecyclerView's rows be reordered by long-press vertical drag, with swiping turned off,
 * and passes each event to the ItemTouchHelperInterface given at construction. ItemTouchHelper
 * calls onSelectedChanged when a drag starts, onMove for each position the row crosses, and
 * clearView when the drag ends. The interface carries out the actual list and adapter change.
 */
package velnodex.com.notegenda.multi_copy_helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class MultiCopyItemMoveHelper extends ItemTouchHelper.Callback {
    private final ItemTouchHelperInterface mInterface;

    public MultiCopyItemMoveHelper(ItemTouchHelperInterface mInterface) {
        this.mInterface = mInterface;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //Yukarı ve aşağı kaydırma (Up|Down) hareketlerini alır.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Drag is up and down only; swipe flags of 0 mean no row can be swiped.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        //Farklı tipteki item'lar birbirinin yerine taşınmaz
        if (source.getItemViewType() != target.getItemViewType()) {
            // Returning false keeps the row in place, so rows of one view type never trade places
            // with rows of another.
            return false;
        }

        ///Hareket eden iki item'ın pozisyonlarını bulur
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        //Taşıma işini interface metoduna bildiriyoruz
        mInterface.onRowMoved(fromPosition, toPosition);
        // Returning true tells ItemTouchHelper the move happened; the views only follow if
        // onRowMoved updates the adapter.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // In the idle state viewHolder may be null, so only drag and swipe states are passed on.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) { //Seçilen item'ı interface'e bildirir
            mInterface.onRowSelected(viewHolder);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        mInterface.onRowClear(viewHolder); //Etkileşim bitince item'ı interface'e bildirir
    }

    public interface ItemTouchHelperInterface {
        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(RecyclerView.ViewHolder myViewHolder);

        void onRowClear(RecyclerView.ViewHolder myViewHolder);
    }
}
