package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollAnchor {
  public RecyclerView recyclerView;
  public int position;
  public int coordinate;
  public boolean fromEnd;
  public int extraSpace;
}
