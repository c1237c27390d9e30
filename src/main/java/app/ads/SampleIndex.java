/*
 * Stores per-sample times and flags in parallel arrays and finds a sync sample around a given
 * time: a binary search in timesUs picks a start index, then flags are scanned from it until one
 * has bit 1 set.
 */
package app.ads;

public final class SampleIndex {

  public final int trackType;

  public final long[] syncTimes;
  public final int[] sampleFlags;
  public final long[] timesUs;
  public final int[] flags;
  public final int sampleCount;

  public SampleIndex(long[] syncTimes, int[] sampleFlags, int trackType, long[] timesUs, int[] flags) {
    int sampleCount = timesUs.length;
    ArgChecks.require(sampleFlags.length == sampleCount);
    // Taken from syncTimes, but the next check forces it to equal timesUs.length.
    this.sampleCount = syncTimes.length;
    ArgChecks.require(this.sampleCount == sampleCount);
    ArgChecks.require(flags.length == sampleCount);

    this.syncTimes = syncTimes;
    this.sampleFlags = sampleFlags;
    this.trackType = trackType;
    this.timesUs = timesUs;
    this.flags = flags;
  }

  public int previousSyncSample(long timeUs) {
    // Scans backward, so -1 means no sync sample at or before the start index.
    for (int offset = BinarySearch.searchFloor(timesUs, timeUs, false);
        offset >= 0;
        offset--) {
      // Flag bit 1 marks a sync sample.
      if ((flags[offset] & 1) != 0) {
        return offset;
      }
    }
    return -1;
  }

  public int nextSyncSample(long timeUs) {
    for (int offset = BinarySearch.searchCeil(timesUs, timeUs, true, false);
        offset < timesUs.length;
        offset++) {
      if ((flags[offset] & 1) != 0) {
        return offset;
      }
    }
    return -1;
  }
}
