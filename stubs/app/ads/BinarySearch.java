// Stand-in for the media library's binary search over a sorted long[], used by SampleIndex.
package app.ads;

public final class BinarySearch {

    /**
     * Index of the last entry at or below value. When every entry is above it: -1, or 0 if
     * stayInBounds.
     */
    public static int searchFloor(long[] array, long value, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (array[mid] <= value) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        // high is now the last index whose entry is at or below value.
        return stayInBounds ? Math.max(0, high) : high;
    }

    /**
     * Index of the first entry at or above value (strictly above it unless inclusive). When every
     * entry is below it: array.length, or the last index if stayInBounds.
     */
    public static int searchCeil(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (!inclusive && array[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        // low is now the first index whose entry is not passed over.
        return stayInBounds ? Math.min(array.length - 1, low) : low;
    }
}
