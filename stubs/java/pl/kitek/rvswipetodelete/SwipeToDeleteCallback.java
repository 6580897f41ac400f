// Stand-in for the unserved library pl.kitek.rvswipetodelete: a RecyclerView row swiped to the left
// through ItemTouchHelper is handed to onSwiped, which the caller implements to delete it.
package pl.kitek.rvswipetodelete;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    public SwipeToDeleteCallback(Context context) {
        super(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }
}
