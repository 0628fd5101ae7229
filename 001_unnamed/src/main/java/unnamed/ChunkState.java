/*
 * Holds mutable, public state for one chunk: a window into an int array given by offset and
 * length, a list of child nodes, a parent node and several position and size fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChunkState {
    public int[] values = null;
    public int offset = 0;
    public int length = 0;
    public final List<ChunkNode> children = new ArrayList<>();
    public ChunkNode parentNode;
    /**
     * index starts at -1, while the other int fields start at zero.
     */
    public int index = -1;
    public int size;
    public int start;
    public int end;
    public int count;
    public int left;
    public int width;
    public boolean flag;

    public int getWidth() {
        return this.width;
    }

    public int getLength() {
        return this.length;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getLeft() {
        return this.left;
    }
}
