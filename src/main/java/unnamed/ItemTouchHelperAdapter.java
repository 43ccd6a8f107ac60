package unnamed;

/** An adapter whose rows can be dragged to a new place or swiped away. */
public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPos, int toPos);

    void onItemDismiss(int adapterPosition);
}
