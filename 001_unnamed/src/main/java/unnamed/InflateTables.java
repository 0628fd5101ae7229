/*
 * Builds two-level canonical Huffman lookup tables in a flat int array, for a decoder that reads
 * rootBits bits at a time. Each entry packs a length in the high 16 bits and a symbol, or in the
 * root a sub-table offset, in the low 16 bits. buildTable sorts symbols by code length and fills
 * root entries with fillTable. It steps through the codes in bit-reversed order with nextKey and
 * sizes each second-level table with subtableBits.
 */
package unnamed;

public final class InflateTables {

    // Builds a root lookup table with second-level sub-tables from the given code lengths.
    public static void buildTable(int[] rootTable, int tableOffset, int rootBits, int[] codeLengths, int codeLengthsSize) {
        int[] sorted = new int[codeLengthsSize];
        // count and offset are indexed by code length, so every entry of codeLengths must be
        // between 0 and 15.
        int[] count = new int[16];
        int[] offset = new int[16];
        int fillIndex = 0;
        int symbol = 0;
        while (symbol < codeLengthsSize) {
            int codeLength = codeLengths[symbol];
            // Unused symbols with length 0 are counted too, in count[0], which no later loop
            // reads.
            count[codeLength] = count[codeLength] + 1;
            symbol++;
        }
        offset[1] = 0;
        int length = 1;
        // offset[n] becomes the first slot in sorted for length-n symbols, the sum of the counts
        // of shorter lengths; e.g. counts 2 and 1 for lengths 1 and 2 give offset[2]=2 and
        // offset[3]=3.
        while (length < 15) {
            int nextLength = length + 1;
            offset[nextLength] = offset[length] + count[length];
            length = nextLength;
        }
        int sortIndex = 0;
        // Symbols of equal length land in ascending symbol order, which canonical code assignment
        // depends on.
        while (sortIndex < codeLengthsSize) {
            int codeLength = codeLengths[sortIndex];
            if (codeLength != 0) {
                int position = offset[codeLength];
                offset[codeLength] = position + 1;
                sorted[position] = sortIndex;
            }
            sortIndex++;
        }
        int tableSize = 1 << rootBits;
        // After placement offset[15] has moved past every used symbol, so it equals their number;
        // with exactly one, every root entry maps to that symbol with length 0.
        if (offset[15] == 1) {
            while (fillIndex < tableSize) {
                rootTable[tableOffset + fillIndex] = sorted[0];
                fillIndex++;
            }
            return;
        }
        // key is the current code in bit-reversed form; step is the stride between root entries
        // that share a code, 2 for length 1 and doubling per length, since a length-n code owns
        // every 2^n-th entry.
        int subStep = 2;
        int key = 0;
        int step = 2;
        int symbolIndex = 0;
        int rootLength = 1;
        while (rootLength <= rootBits) {
            int currentKey = key;
            while (count[rootLength] > 0) {
                fillTable(rootTable, tableOffset + currentKey, step, tableSize, sorted[symbolIndex] | (rootLength << 16));
                currentKey = nextKey(currentKey, rootLength);
                count[rootLength] = count[rootLength] - 1;
                symbolIndex++;
            }
            rootLength++;
            step <<= 1;
            key = currentKey;
        }
        // Codes longer than rootBits share a root slot through their low rootBits bits, and a new
        // sub-table starts whenever that prefix changes.
        int mask = tableSize - 1;
        int low = -1;
        int subLength = rootBits + 1;
        int currentOffset = tableOffset;
        while (subLength <= 15) {
            int currentKey = key;
            while (count[subLength] > 0) {
                int keyLow = currentKey & mask;
                if (keyLow != low) {
                    int nextOffset = currentOffset + tableSize;
                    // The sub-table is sized for the codes still left in count, which buildTable
                    // has been decrementing as it places them.
                    int subtableBits = subtableBits(count, subLength, rootBits);
                    // Root entry points to the new sub-table: bit width in the high half, relative offset in the low half.
                    rootTable[tableOffset + keyLow] = ((rootBits + subtableBits) << 16) | ((nextOffset - tableOffset) - keyLow);
                    // From here tableSize is the current sub-table's size, used as the fill end
                    // for its entries and as the distance to the next sub-table.
                    tableSize = 1 << subtableBits;
                    currentOffset = nextOffset;
                    low = keyLow;
                }
                // Inside the sub-table the index is the code's bits above the root prefix, and the
                // stored length counts only those extra bits.
                fillTable(rootTable, currentOffset + (currentKey >> rootBits), subStep, tableSize, ((subLength - rootBits) << 16) | sorted[symbolIndex]);
                currentKey = nextKey(currentKey, subLength);
                count[subLength] = count[subLength] - 1;
                symbolIndex++;
            }
            subLength++;
            subStep <<= 1;
            key = currentKey;
        }
    }

    /**
     * Steps to the next bit-reversed code: finds the highest clear bit at or below bit length-1,
     * sets it and drops the set bits above it; e.g. key 1 with length 2 gives step 2, key&2 is 0,
     * result (1&1)+2 = 3.
     */
    public static int nextKey(int key, int length) {
        int step = 1 << (length - 1);
        while ((key & step) != 0) {
            step >>= 1;
        }
        return (key & (step - 1)) + step;
    }

    /**
     * Starts with 2^(length-rootBits) free slots, subtracts the codes of each length and doubles
     * what is left until the codes fill it or length reaches 15; e.g. rootBits 8, count[9]=1,
     * count[10]=2: left 2, remaining 1, left 2 at length 10, remaining 0, result 2.
     */
    public static int subtableBits(int[] count, int length, int rootBits) {
        int left = 1 << (length - rootBits);
        while (length < 15) {
            int remaining = left - count[length];
            if (remaining <= 0) {
                break;
            }
            length++;
            left = remaining << 1;
        }
        return length - rootBits;
    }

    /**
     * Writes item at offset+end-step, offset+end-2*step and so on; when end is a multiple of step
     * the last write lands on offset itself, e.g. step 4 and end 16 write indices 12, 8, 4, 0.
     */
    public static void fillTable(int[] table, int offset, int step, int end, int item) {
        do {
            end -= step;
            table[offset + end] = item;
        } while (end > 0);
    }
}
